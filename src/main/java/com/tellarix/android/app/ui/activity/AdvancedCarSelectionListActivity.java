/*
 * Lists car series for the series ids passed in the intent, page by page, sorted by heat, range,
 * price or level. initView reads the ids and the stored token and attaches the adapter, and
 * setListener wires refresh, load-more, retry and item taps. loadData sends the ids as one
 * dash-joined string with the sort fields and the inherited currentPage. Each successful page is
 * appended to serieListBeanList and the whole list is handed to the adapter. A sort tap clears
 * that list, restyles the headers and reloads, so type, baseType and the two direction flags
 * persist across pages until the next sort or refresh.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CollectionListAdapter;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.tellarix.android.app.util.PreferenceUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级选车列表页面
 */

public class AdvancedCarSelectionListActivity extends BaseNewRecyclerListView implements XRecyclerView.LoadingListener, DDBOnItemClickListener<SerieListBean.ListBean> {
    /**
     * These fields are package-private and not private because the ViewBinder assigns them from
     * outside the class.
     */
    XRecyclerView mRecyclerView;
    TextView toolbarTitle;
    //价格
    TextView text_price_sort;
    //热度
    TextView text_hot_sort;
    //续航
    TextView text_endurance_sort;
    //等级
    TextView text_level_sort;

    /**
     * Price-sort direction arrow. Only the price click switches it away from advance_arrow; every
     * other sort resets it.
     */
    ImageView advanced_car_price_draw;
    /**
     * Level-sort direction arrow. The level click alone toggles it, and the price, hot and range
     * sorts reset it to advance_arrow.
     */
    ImageView advanced_car_draw;
    //网络错误页面
    LinearLayout layout_error;

    private CollectionListAdapter mAdapter;//列表适配器
    private LinearLayoutManager mLayoutManger;//线性布局
    /**
     * Taken from the "serieIdList" extra. A null value makes every loadData call return without a
     * request.
     */
    private List<Integer> listSerieId;
    /**
     * Defaults to "" when no TOKEN is stored, and is sent as loginToken.
     */
    private String token;
    //排序类型
    private String type = "hot";
    //价格排序类型
    private String priceType = "asc";
    //等级排序类型
    private String levelType = "asc";
    //是否是点击了价格排序升序
    private boolean priceflag = false;
    //是否是点击了等级排序升序
    private boolean levelflag = false;
    //传给接口的type
    private String baseType = "asc";

    //集合
    private List<SerieListBean.ListBean> serieListBeanList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.layout_advanced_car_selection_list;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("高级选车");
        if (layout_error != null) {//失败页面
            setListView(layout_error);
        }
        // intent and context are inherited fields, filled before initView runs.
        listSerieId = intent.getIntegerArrayListExtra("serieIdList");

        token = PreferenceUtil.getInstance().getString("TOKEN", "");

        // The adapter must exist before setListener, which registers this activity as its
        // item-click listener.
        mAdapter = new CollectionListAdapter(context, 0);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManger = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManger);
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {//失败页面
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }

        // Load-more starts enabled. setCurrentPageIndex turns it off once the last page has
        // arrived.
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 网络请求
     */
    @Override
    protected void loadData() {
        // Without ids no request is sent, and the list stays empty.
        if (listSerieId == null) {
            return;
        }
        // Joins the ids with "-". For example, [12, 7, 30] gives "12-7-30", [5] gives "5", and an
        // empty list sends "0".
        StringBuilder stringBuilder = new StringBuilder();
        if (listSerieId.size() > 0) {
            for (int i = 0; i < listSerieId.size(); i++) {
                //拼接
                if (i == listSerieId.size() - 1) {
                    stringBuilder.append("" + String.valueOf(listSerieId.get(i)));
                } else {
                    stringBuilder.append("" + String.valueOf(listSerieId.get(i)));
                    stringBuilder.append("-");
                }
            }
        } else {
            stringBuilder.append("0");
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", "2");
        params.put("loginToken", token + "");
        //排序类型
        params.put("order_type", type);
        // currentPage comes from the base class. onLoadMore raises it before calling here.
        params.put("page", currentPage + "");
        params.put("serie_id", stringBuilder.toString());
        // Twenty items are requested per page. This page size, together with total_page from the
        // response, decides when load-more stops.
        params.put("size", "20");
        // baseType carries the direction: "asc" for heat and range, and the toggled priceType or
        // levelType after those clicks.
        params.put("sort", baseType);
        // onDestroy cancels by the string "PostAdvancedCarSerieList", which matches this call's
        // name.
        BaseService.getInstance().PostAdvancedCarSerieList(params, new CallBackListener<BaseEntity<SerieListBean>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<SerieListBean> bean) {
                hideNetError();
                if (mRecyclerView != null) {
                    // Both spinners are stopped because the same callback serves a pull-refresh
                    // and a load-more.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
                // A null data body is passed on. getDateBrand returns on null, leaving the list
                // and paging unchanged.
                SerieListBean dateBrand = bean.getData();
                getDateBrand(dateBrand);
            }

            @Override
            public void onFail(BaseEntity<SerieListBean> bean) {
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
                // The visibility check below reads layout_error after showNetError has run.
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && (layout_error == null || layout_error.getVisibility() != View.VISIBLE))
                    currentPage--;
            }
        });

    }

    /**
     * The response's total_page is stored first, because setCurrentPageIndex compares currentPage
     * against it.
     */
    private void getDateBrand(SerieListBean listBean) {
        if (listBean == null) {
            return;
        }
        totalPage = listBean.getTotal_page();
        setCurrentPageIndex();
        // Pages accumulate in serieListBeanList; a sort click or a refresh clears it. An empty or
        // null page leaves the adapter unchanged.
        if (listBean.getList() != null && listBean.getList().size() > 0) {
            serieListBeanList.addAll(listBean.getList());
            // The adapter always gets the full accumulated list plus the inherited isRefreshData
            // flag, never the new page alone.
            mAdapter.setData(serieListBeanList, isRefreshData);
        }
    }


    /**
     * 是否自动加载更多
     */
    @Override
    protected void setCurrentPageIndex() {
        // For example, page 2 of 3 keeps load-more on, while page 3 of 3, or a page beyond
        // total_page, turns it off.
        if (currentPage < totalPage) {
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    /**
     * The binder's listeners call this for back, hot, range and the price and level containers.
     * Each sort branch clears the accumulated list before loadOnRefresh, because getDateBrand
     * appends. The chosen header is shown at 18sp bold in _FF333333 and the rest at 15sp normal in
     * _66000000.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_toolbar_image_back://返回s
                getfinish();
                break;
            // Repeated price taps alternate direction. With priceflag false the arrow becomes
            // advance_arrow and the sort is "asc" (flag set to true). The next tap shows
            // advanced_car_selection_img and sorts "desc" (flag back to false).
            case R.id.text_price_sort_linear://价格排序
                type = "price";
                advanced_car_price_draw.setImageResource(!priceflag ? R.mipmap.advance_arrow : R.mipmap.advanced_car_selection_img);
                if (!priceflag) {
                    priceflag = true;
                    priceType = "asc";

                } else {
                    priceflag = false;
                    priceType = "desc";
                }
                // Clearing levelflag means a later level tap starts again at ascending.
                levelflag = false;
                serieListBeanList.clear();
                advanced_car_draw.setImageResource(R.mipmap.advance_arrow);
                baseType = priceType;

                text_hot_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_hot_sort.setTextSize(15.0F);
                text_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_price_sort.setTextColor(context.getResources().getColor(R.color._FF333333));
                text_price_sort.setTextSize(18.0F);
                text_price_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                text_endurance_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_endurance_sort.setTextSize(15.0F);
                text_endurance_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_level_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_level_sort.setTextSize(15.0F);
                text_level_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                loadOnRefresh();
                break;
            // Heat and range always sort "asc" and reset both flags and arrows, so the next price
            // or level tap begins at ascending.
            case R.id.text_hot_sort://热度
                type = "hot";
                baseType = "asc";
                priceflag = false;
                levelflag = false;
                serieListBeanList.clear();
                advanced_car_draw.setImageResource(R.mipmap.advance_arrow);
                advanced_car_price_draw.setImageResource(R.mipmap.advance_arrow);
                text_hot_sort.setTextColor(context.getResources().getColor(R.color._FF333333));
                text_hot_sort.setTextSize(18.0F);
                text_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                text_price_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_price_sort.setTextSize(15.0F);
                text_price_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_endurance_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_endurance_sort.setTextSize(15.0F);
                text_endurance_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_level_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_level_sort.setTextSize(15.0F);
                text_level_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                loadOnRefresh();
                break;
            case R.id.text_endurance_sort://续航
                type = "range";
                baseType = "asc";
                priceflag = false;
                levelflag = false;
                serieListBeanList.clear();
                advanced_car_draw.setImageResource(R.mipmap.advance_arrow);
                advanced_car_price_draw.setImageResource(R.mipmap.advance_arrow);
                text_hot_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_hot_sort.setTextSize(15.0F);
                text_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_price_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_price_sort.setTextSize(15.0F);
                text_price_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_endurance_sort.setTextColor(context.getResources().getColor(R.color._FF333333));
                text_endurance_sort.setTextSize(18.0F);
                text_endurance_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                text_level_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_level_sort.setTextSize(15.0F);
                text_level_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                loadOnRefresh();
                break;
            // The arrow is chosen from levelflag before it toggles. With false it shows
            // advance_arrow and sends "asc"; with true it shows advanced_car_selection_img and
            // sends "desc".
            case R.id.text_level_sort_linear://等级
                advanced_car_draw.setImageResource(levelflag ?  R.mipmap.advanced_car_selection_img : R.mipmap.advance_arrow);
                type = "level";
                if (!levelflag) {
                    levelflag = true;
                    levelType = "asc";

                } else {
                    levelflag = false;
                    levelType = "desc";
                }
                priceflag = false;
                serieListBeanList.clear();
                advanced_car_price_draw.setImageResource(R.mipmap.advance_arrow);
                baseType = levelType;

                text_hot_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_hot_sort.setTextSize(15.0F);
                text_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_price_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_price_sort.setTextSize(15.0F);
                text_price_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_endurance_sort.setTextColor(context.getResources().getColor(R.color._66000000));
                text_endurance_sort.setTextSize(15.0F);
                text_endurance_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                text_level_sort.setTextColor(context.getResources().getColor(R.color._FF333333));
                text_level_sort.setTextSize(18.0F);
                text_level_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                loadOnRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared before reloading, because pages are appended to it rather than
        // replaced.
        serieListBeanList.clear();
        loadOnRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. onFail lowers it again for pages above 1 unless
        // the error view is showing, so the same page is retried.
        currentPage++;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyCancleRequest("PostAdvancedCarSerieList");
    }

    /**
     * 跳转到车系详情页面
     */
    @Override
    public void OnItemClick(SerieListBean.ListBean pos) {
        // This reassigns the inherited intent field. The series id is widened to long for the
        // "INTENT_CARSERIES_ID" extra.
        intent = new Intent(context, NewCarveriesDetailNewActivity.class);
        intent.putExtra("INTENT_CARSERIES_ID", (long) pos.getSerie_id());
        startActivity(intent);
    }
}
