/*
 * Shows the user's favorited car series as a paged list from the favorites endpoint, with an
 * empty-state panel and a retryable error panel. initView, setListener and loadData override
 * base-class hooks: the first wires the views and adapter, the second routes pull-to-refresh and
 * load-more back to this class, and the third requests one page of 20 using the inherited
 * currentPage. Each non-empty page is appended to serierListBeanList and handed to the adapter,
 * and setCurrentPageIndex then decides whether another page may load. Refresh and new intents
 * clear the list first, and item taps open a detail or comparison screen depending on the type
 * extra.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CollectionListAdapter;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏选择界面
 *
 */

public class CollectionChoiceActivity extends BaseNewRecyclerListView implements XRecyclerView.LoadingListener, DDBOnItemClickListener<SerieListBean.ListBean> {

    /**
     * Filled by the generated view binder, so these fields stay non-private; the binder's unbind
     * sets them back to null.
     */
    LinearLayout comparison_vehicle_null;
    XRecyclerView mRecyclerView;
    TextView toolbarTitle;

    private LinearLayoutManager mLayoutManger;
    private CollectionListAdapter mAdapter;
    ImageView toolbarImg;
    LinearLayout layout_error;

    private boolean collection = false;

    /**
     * Accumulates every page loaded since the last clear; the adapter receives this whole list
     * each time, and its size alone decides the empty-state view.
     */
    private List<SerieListBean.ListBean> serierListBeanList = new ArrayList<>();
    private String type;
    private String token;

    @Override
    protected int setLayoutId() {
        return com.tellarix.android.app.R.layout.layout_collection_database_list_page;
    }

    private String typeID;

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        // type is sent as the ftype request parameter, while typeID chooses where an item tap goes
        // and whether event 10101 closes the screen.
        type = intent.getStringExtra("car");
        typeID = intent.getStringExtra("type");
        token = PreferenceUtil.getInstance().getString("TOKEN", "");
        toolbarTitle.setText("车型收藏");
        if (layout_error != null) {
            setListView(layout_error);
        }
        mAdapter = new CollectionListAdapter(context, 0);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManger = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManger);
    }

    @Override
    protected void setListener() {
        // Both gestures call back into onRefresh and onLoadMore below, because this activity is
        // the loading listener.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ftype", type);
        params.put("loginToken", token);
        // currentPage is inherited and read when the request is built, so whatever page index is
        // set when loadData runs is the page fetched.
        params.put("page", "" + currentPage);
        params.put("size", "20");
        BaseService.getInstance().UserFavoriteListRequestPost(params, new CallBackListener<BaseEntity<SerieListBean>>() {

            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<SerieListBean> response) {
                hideNetError();
                // Both completion calls run whichever gesture started the request, so both the
                // header and the footer spinner stop.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                SerieListBean result = response.getData();
                getDateBrand(result);
            }

            @Override
            public void onFail(BaseEntity<SerieListBean> response) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && layout_error.getVisibility() != View.VISIBLE) currentPage--;
            }
        });
    }

    /**
     * A null result or an empty page leaves the accumulated list untouched and only re-checks the
     * empty state; only a non-empty page updates totalPage, the adapter and the paging flags.
     */
    private void getDateBrand(SerieListBean result) {
        if (result == null) {
            notifyDataDelete();
        } else {
            if (result.getList() != null && result.getList().size() > 0) {
                List<SerieListBean.ListBean> data = result.getList();
                serierListBeanList.addAll(data);
                if (serierListBeanList.size() > 0) {
                    totalPage = result.getTotal_page();
                    // isRefreshData is read here before setCurrentPageIndex rewrites it for the
                    // following page.
                    mAdapter.setData(serierListBeanList, isRefreshData);
                    setCurrentPageIndex();
                }
            }
            notifyDataDelete();
        }
    }

    /**
     * With zero items the empty panel shows while the list and the right toolbar icon hide; any
     * item reverses all three.
     */
    public void notifyDataDelete() {
        if(serierListBeanList.size() == 0) {
            comparison_vehicle_null.setVisibility(View.VISIBLE);
            toolbarImg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            comparison_vehicle_null.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            toolbarImg.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case com.tellarix.android.app.R.id.view_toolbar_image_back:
                getfinish();
                break;
            // The add button and the right toolbar icon share one path into brand selection,
            // always with type 1.
            case com.tellarix.android.app.R.id.view_add_comparison_vehicle:
            case com.tellarix.android.app.R.id.toolbar_right_img:
                Intent intent = new Intent(this, ChooseBrandActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            // The retry hides the error panel and reloads the same currentPage.
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                loadData();
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // getDateBrand appends to the list, so it is cleared first; without this, earlier rows
        // would appear again after the reload.
        serierListBeanList.clear();
        loadOnRefresh();
    }

    @Override
    public void onRefresh() {
        serierListBeanList.clear();
        showNetError();
        loadOnRefresh();
    }

    @Override
    public void onLoadMore() {
        loadNextData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // Event 10101 closes this screen only when it was opened with type 52; any other type
        // ignores it.
        if (10101 == msg.getId()) {
            if (TextUtils.equals("52", typeID)) {
                finish();
            }
        }
    }

    /**
     * With totalPage 3: after page 2, load more stays on and isRefreshData becomes false for the
     * next setData; after page 3, load more is switched off and isRefreshData becomes true.
     */
    @Override
    protected void setCurrentPageIndex() {
        if (currentPage < totalPage) {//如何当前页小于总页数则可以加载更多
            isRefreshData = false;
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            isRefreshData = true;
            mRecyclerView.setLoadingMoreEnabled(false);
        }

    }

    @Override
    public void OnItemClick(SerieListBean.ListBean listBean) {
        if (TextUtils.equals("1", typeID)) {
            Intent intent = new Intent(context, NewCarveriesDetailNewActivity.class);
            intent.putExtra("INTENT_CARSERIES_ID", (long) listBean.getSerie_id());
            intent.putExtra("title_name", listBean.getSerie_name());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, ComparisonChoiceActivity.class);
            intent.putExtra("INTENT_CARSERIES_ID", (long) listBean.getSerie_id());
            intent.putExtra("title_name", listBean.getSerie_name());
            if(TextUtils.equals("52",typeID)){
                intent.putExtra("title_img", listBean.getSerie_img());
            }
            intent.putExtra("type", typeID);
            startActivity(intent);
        }
    }
}
