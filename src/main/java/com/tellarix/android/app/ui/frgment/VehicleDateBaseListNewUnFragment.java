/*
 * Shows vehicle series for typeID page by page, keeping only entries whose sale_status_sort is not
 * 1. loadData requests currentPage with 100 rows a page. On success, getDateBrand stores the total
 * page count, setSelectionBeanList filters the rows and replaces or appends them, and
 * setCurrentPageIndex turns load-more off once the last page is reached. Swipe refresh and
 * load-more call base-class helpers. Taps are debounced and routed by type to a comparison screen,
 * an event, or a detail screen.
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

public class VehicleDateBaseListNewUnFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener<SerieListBean.ListBean> {
    private CollectionNewListAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefrsh;
    LinearLayout layout_error;
    LinearLayout empty_page_over_view;

    /**
     * Routing code matched against fixed strings in setSelectionBeanList and OnItemClick; only
     * getInstance assigns it.
     */
    private String type;
    /**
     * Passed as a string as the first argument of the series-list request.
     */
    private int typeID;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_vehicle_database_new_list_page;
    }

    /**
     * Writes typeID and type straight onto the instance; getBundleExtras reads nothing, so these
     * fields are the only source of both.
     */
    public static VehicleDateBaseListNewUnFragment getInstance(int typeID, String type) {
        VehicleDateBaseListNewUnFragment mFragment = new VehicleDateBaseListNewUnFragment();
        mFragment.typeID = typeID;
        mFragment.type = type;
        return mFragment;
    }

    @Override
    protected void initViewsAndEvents() {
        if (layout_error != null) {
            setListView(layout_error);
        }
        // mAdapter is used without a null check in setListener and in every loadData callback, so
        // those depend on this having run first.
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
        // Requests page currentPage of typeID's series at 100 rows a page, with each number
        // converted to a string.
        BaseService.getInstance().PostSerieList(typeID + "", currentPage + "", "100",
                new CallBackListener<BaseEntity<SerieListBean>>() {
                    @Override
                    public void onStart() {
                        showNetError();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SerieListBean> result) {
                        // The spinner and the load-more footer are stopped before the body is
                        // read, so both end even when it is empty; a null data yields a total of
                        // 0, which getDateBrand never uses.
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
                        // With the error view hidden, the counter drops back to the last loaded
                        // page, so a failed page 4 leaves currentPage at 3; page 1 stays at 1.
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
                    // Hides the error view and reloads the page currentPage names, which onFail
                    // kept while that view was visible.
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        mSwipeRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike a tap on the error view, this path goes through the base-class refresh
                // helper rather than calling loadData directly.
                loadOnRefresh();

            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextData();
            }
        }, mRecyclerView);
        // Row taps are delivered to OnItemClick through DDBOnItemClickListener.
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void setCurrentPageIndex() {
        // For example, with totalPage 2, page 1 keeps load-more enabled and page 2 disables it;
        // nothing in this class re-enables it.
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
        // A null body, null list or empty list returns before totalPage, the adapter or the empty
        // view change, so earlier rows remain.
        if (result == null) {
            return;
        }
        if (result.getList() != null) {
            List<SerieListBean.ListBean> itemList = result.getList();
            if (itemList.size() > 0) {
                // A non-empty page only updates totalPage and the list; no event is posted from
                // here.
                totalPage = total_page;
                setSelectionBeanList(itemList);
                setCurrentPageIndex();
            }
        }
    }

    //区分在售停售车辆数量
    private void setSelectionBeanList(List<SerieListBean.ListBean> list) {
        // Every branch keeps rows whose sale_status_sort is anything other than 1, so a page with
        // statuses 1, 2 and 0 adds the last two. Page 1 replaces the adapter data and later pages
        // append.
        if (TextUtils.equals("2", type) || TextUtils.equals("3", type) || TextUtils.equals("1", type)) {
            List<SerieListBean.ListBean> selectionLevel = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSale_status_sort() != 1) {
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
                if (list.get(i).getSale_status_sort() != 1) {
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
                if (list.get(i).getSale_status_sort() != 1) {
                    selectionLevel.add(list.get(i));
                }
            }
            if (currentPage == 1) {
                mAdapter.setNewData(selectionLevel);
            } else {
                mAdapter.addData(selectionLevel);
            }
        }
        // Visibility depends on all rows accumulated so far: an empty later page keeps the empty
        // view hidden if earlier pages had rows.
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
        // After the base class releases the view, the pending series request is cancelled by name.
        onDestroyCancleRequest("PostSerieList");
    }


    @Override
    public void OnItemClick(SerieListBean.ListBean item) {
        // Drops a tap arriving within 500 ms of the previous accepted one, using lastClickTime
        // from the base class.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // A null or empty type ignores the tap. Codes 2, 3, 6 and 52 open the comparison picker, 1
        // posts the series id as event 101010, and any other code opens the detail screen.
        if (!TextUtils.equals("", type)) {
            if (type != null) {
                if (TextUtils.equals("2", type) || TextUtils.equals("3", type) || TextUtils.equals("6", type) || TextUtils.equals("52", type)
                ) {
                    Intent mIntent = new Intent(mContext, ComparisonChoiceActivity.class);
                    mIntent.putExtra("INTENT_CARSERIES_ID", (long) item.getSerie_id());
                    mIntent.putExtra("title_name", item.getSerie_name());
                    // The series image is added only for codes 6 and 52.
                    if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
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
