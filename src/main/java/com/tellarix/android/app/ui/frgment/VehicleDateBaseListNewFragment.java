/*
 * Shows vehicle series for typeID page by page, keeping only entries whose sale_status_sort is 1.
 * loadData requests currentPage with 100 rows a page. On success, getDateBrand stores the total
 * page count, setSelectionBeanList filters the rows and replaces or appends them, and
 * setCurrentPageIndex turns load-more off at the last page. Swipe refresh and load-more call
 * base-class helpers and also set flag, which stops the on-sale count event that a first page
 * otherwise posts. Taps are debounced and routed by type to a comparison screen, an event, or a
 * detail screen.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CollectionNewListAdapter;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleDateBaseListNewFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener<SerieListBean.ListBean> {
    private CollectionNewListAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefrsh;
    LinearLayout layout_error;
    LinearLayout empty_page_over_view;
    /**
     * Routing code compared against fixed strings in setSelectionBeanList and OnItemClick; only
     * getInstance sets it.
     */
    private String type;
    /**
     * Sent as the first argument of the series-list request, as a string.
     */
    private int typeID;
    /**
     * Set true by swipe refresh or load-more and never cleared in this class; once true, a first
     * page no longer posts the count event.
     */
    private boolean flag;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_vehicle_database_new_list_page;
    }

    /**
     * Stores typeID and type directly on the new instance; getBundleExtras ignores its extras, so
     * these fields are the only source of both values.
     */
    public static VehicleDateBaseListNewFragment getInstance(int typeID, String type) {
        VehicleDateBaseListNewFragment mFragment = new VehicleDateBaseListNewFragment();
        mFragment.typeID = typeID;
        mFragment.type = type;
        return mFragment;
    }

    @Override
    protected void initViewsAndEvents() {
        if (layout_error != null) {
            setListView(layout_error);
        }
        // setListener and every loadData callback dereference mAdapter without a null check, so
        // they depend on this having run first.
        mAdapter = new CollectionNewListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //设置动画效果
        mAdapter.openLoadAnimation(4);
        mLayoutManger = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManger);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void loadData() {
        // Asks for page currentPage of typeID's series with 100 rows a page, passing all three
        // numbers as strings.
        BaseService.getInstance().PostSerieList(typeID + "", currentPage + "", "100",
                new CallBackListener<BaseEntity<SerieListBean>>() {
                    @Override
                    public void onStart() {
                        showNetError();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SerieListBean> result) {
                        // Stops the refresh spinner and the load-more footer before parsing, so
                        // both end even for an empty body; a null data gives a total of 0, but
                        // getDateBrand then returns at once.
                        hideNetError();
                        if (mSwipeRefrsh != null) {
                            mSwipeRefrsh.setRefreshing(false);
                        }
                        mAdapter.loadMoreComplete();
                        SerieListBean data = result.getData();
                        getDateBrand(data, data == null ? 0 : data.getTotal_page());
                    }

                    @Override
                    public void onFail(BaseEntity<SerieListBean> result) {
                        if (mSwipeRefrsh != null) {
                            mSwipeRefrsh.setRefreshing(false);
                        }
                        mAdapter.loadMoreComplete();
                        // When the error view is hidden, the counter steps back to the last page
                        // that loaded, so a failed page 3 leaves currentPage at 2; page 1 is never
                        // decremented.
                        showNetError();
                        // Kept while the error view shows: its retry reloads this page.
                        if (currentPage > 1 && (layout_error == null || layout_error.getVisibility() != View.VISIBLE))
                            currentPage--;
                    }
                });
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the error view, then retries whatever page currentPage names, which
                    // onFail left unchanged while the view was showing.
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        mSwipeRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks that the user has acted, so the next page-1 result skips the count event.
                flag = true;
                loadOnRefresh();

            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                flag = true;
                loadNextData();
            }
        }, mRecyclerView);
        // Row taps reach OnItemClick through DDBOnItemClickListener.
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void setCurrentPageIndex() {
        // For example, with totalPage 3, pages 1 and 2 leave load-more on and page 3 turns it off;
        // nothing in this class turns it back on.
        if (currentPage < totalPage) {
            isRefreshData = false;
        } else {
            isRefreshData = true;
            //设置禁止加载更多
            mAdapter.setEnableLoadMore(false);
        }
    }

    //获取数据
    private void getDateBrand(SerieListBean result, int total_page) {
        // A null body, null list or empty list returns without touching totalPage, the adapter or
        // the empty view, so rows from earlier pages stay on screen.
        if (result == null) {
            return;
        }
        if (result.getList() != null) {
            List<SerieListBean.ListBean> itemList = result.getList();
            if (itemList.size() > 0) {
                totalPage = total_page;
                // Event 1012 carries the on-sale and not-on-sale counts as strings, and is posted
                // only for page 1 before any refresh or load-more.
                if (currentPage == 1) {
                    //刷新在售和停售车辆数量
                    if (!flag) {
                        EventBusUtils.post(new EventMessage(1012, result.getOn_sale_num() + "", result.getUn_sale_num() + ""));
                    }
                }
                setSelectionBeanList(itemList);
                setCurrentPageIndex();
            }
        }
    }

    //区分在售停售车辆数量
    private void setSelectionBeanList(List<SerieListBean.ListBean> list) {
        // Every branch keeps only rows whose sale_status_sort equals 1, so a page of 100 rows may
        // add anywhere from 0 to 100. Page 1 replaces the adapter data and later pages append to
        // it.
        if (TextUtils.equals("2", type) || TextUtils.equals("3", type) || TextUtils.equals("1", type)) {
            List<SerieListBean.ListBean> selectionLevel = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSale_status_sort() == 1) {
                    selectionLevel.add(list.get(i));
                }
            }
            if (currentPage == 1) {
                mAdapter.setNewData(selectionLevel);
            } else {
                mAdapter.addData(selectionLevel);
            }
        } else if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
            List<SerieListBean.ListBean> selectionLevel = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSale_status_sort() == 1) {
                    selectionLevel.add(list.get(i));
                }
            }
            if (currentPage == 1) {
                mAdapter.setNewData(selectionLevel);
            } else {
                mAdapter.addData(selectionLevel);
            }
        } else {
            List<SerieListBean.ListBean> selectionLevel = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSale_status_sort() == 1) {
                    selectionLevel.add(list.get(i));
                }
            }
            if (currentPage == 1) {
                mAdapter.setNewData(selectionLevel);
            } else {
                mAdapter.addData(selectionLevel);
            }
        }
        // The empty view reflects every row held so far, not just this page: a page 2 that adds
        // nothing keeps it hidden if page 1 had rows.
        List<SerieListBean.ListBean> data = mAdapter.getData();
        if (empty_page_over_view != null) {
            if (data.size() > 0) {
                empty_page_over_view.setVisibility(View.GONE);
            } else {
                empty_page_over_view.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending series request by name after the base class has torn down the view.
        onDestroyCancleRequest("PostSerieList");
    }


    @Override
    public void OnItemClick(SerieListBean.ListBean item) {
        // Ignores a tap within 500 ms of the last accepted one; lastClickTime comes from the base
        // class.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // A null or empty type does nothing. Codes 2, 3, 6 and 52 open the comparison picker, 1
        // posts the series id as event 101010, and any other code opens the series detail screen.
        if (!TextUtils.equals("", type)) {
            if (type != null) {
                if (TextUtils.equals("2", type) || TextUtils.equals("3", type) || TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
                    Intent mIntent = new Intent(mContext, ComparisonChoiceActivity.class);
                    mIntent.putExtra("INTENT_CARSERIES_ID", (long) item.getSerie_id());
                    mIntent.putExtra("title_name", item.getSerie_name());
                    if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
                        // Only codes 6 and 52 also pass the series image.
                        mIntent.putExtra("title_img", item.getSerie_img());
                    }
                    mIntent.putExtra("type", type);
                    startActivity(mIntent);
                } else if (TextUtils.equals("1", type)) {
                    EventBusUtils.post(new EventMessage(101010, item.getSerie_id() + ""));
                } else {
                    Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                    mIntent.putExtra("INTENT_CARSERIES_ID", (long) item.getSerie_id());
                    startActivity(mIntent);
                }
            }
        }

    }


}
