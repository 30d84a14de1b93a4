/*
 * Shows a paged list of the user's favourites of the kind given by carId, loaded twenty per page
 * with the stored login token, with pull-to-refresh and load-more. initView builds the adapter and
 * reads the token. setListener wires the error-layout retry, the list callbacks and item clicks,
 * and loadData posts the request. Results go through getDateBrand, which hands the rows to the
 * adapter and then swaps between the list and the empty page. Tapping an item opens the detail
 * screen for that series.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CollectionListAdapter;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.util.PreferenceUtil;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionCarTypeFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener<SerieListBean.ListBean>, XNewRecyclerView.LoadingListener {
    XNewRecyclerView mRecyclerView;
    LinearLayout empty_page;
    LinearLayout layout_error;

    private LinearLayoutManager mLayoutManger;
    private CollectionListAdapter mAdapter;
    private String token;
    private List<SerieListBean.ListBean> serierListBeanList = new ArrayList<>();
    /**
     * Sent as the "ftype" request parameter; it is set only by getInstance, not through the
     * arguments bundle, which getBundleExtras ignores.
     */
    private String carId = "";

    public static CollectionCarTypeFragment getInstance(String carId) {
        CollectionCarTypeFragment sf = new CollectionCarTypeFragment();
        sf.carId = carId;
        return sf;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view_new_collection;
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
    protected void initView() {
        if (layout_error != null) {
            setListView(layout_error);
        }
        mLayoutManger = new LinearLayoutManager(mContext);
        // Read once here, so loadData sends this value for every page; an empty string is sent
        // when no token was stored.
        token = PreferenceUtil.getInstance().getString("TOKEN", "");
        mAdapter = new CollectionListAdapter(mContext,0);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManger);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }

        if (mRecyclerView != null) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
        }
        // mAdapter is created in initView, so initView must have run before this.
        mAdapter.setOnItemClickListener(this);
    }





    protected void loadData() {

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("ftype", carId);
        stringStringHashMap.put("loginToken", token);
        stringStringHashMap.put("page", currentPage + "");
        stringStringHashMap.put("size", "20");
        BaseService.getInstance().UserFavoriteListRequestPost(stringStringHashMap, new CallBackListener<BaseEntity<SerieListBean>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<SerieListBean> serierListBeanBaseEntity) {
                hideNetError();
                if (mRecyclerView != null) {
                    // Both spinners are stopped because the same callback serves pull-to-refresh
                    // and load-more.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                SerieListBean data = serierListBeanBaseEntity.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<SerieListBean> failResult) {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && (layout_error == null || layout_error.getVisibility() != View.VISIBLE))
                    currentPage--;
            }
        });

    }

    private void getDateBrand(SerieListBean serierListBeanBaseEntity) {
        // With no data the adapter is unchanged, but the list or empty page is still chosen from
        // the rows the adapter already holds.
        if (serierListBeanBaseEntity == null) {
            notifyDataDelete();
            return;
        }
        List<SerieListBean.ListBean> serierBeanList = serierListBeanBaseEntity.getList();
        if (serierListBeanBaseEntity.getList() != null) {
            // Page one goes to the adapter with true and later pages with false; a null list
            // leaves the adapter untouched.
            if (currentPage == 1) {
                mAdapter.setData(serierBeanList, true);
            } else {
                mAdapter.setData(serierBeanList, false);
            }
        }
        // Uses totalPage as the fragment already holds it; this method reads no page count from
        // the response.
        setCurrentPageIndex();
        notifyDataDelete();
    }

    /**
     * Shows the empty page when the adapter holds no rows and the list otherwise; if either view
     * is null, nothing changes.
     */
    public void notifyDataDelete() {
        if (mAdapter.getData().size() == 0) {
            if (mRecyclerView != null && empty_page != null) {
                mRecyclerView.setVisibility(View.GONE);
                empty_page.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRecyclerView != null && empty_page != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
                empty_page.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests BaseService holds under this tag when the view is destroyed.
        onDestroyCancleRequest("UserFavoriteListRequestPost");
    }

    @Override
    public void onRefresh() {
        serierListBeanList.clear();
        loadOnRefresh();
    }

    @Override
    public void onLoadMore() {

        loadNextData();
    }

    protected void setCurrentPageIndex() {
        // Example: currentPage 1 with totalPage 3 keeps load-more on; at page 3 isRefreshData
        // becomes true and load-more is turned off.
        if (currentPage < totalPage) {
            isRefreshData = false;
            if (mRecyclerView != null)
                mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            isRefreshData = true;
            if (mRecyclerView != null)
                mRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void OnItemClick(SerieListBean.ListBean data) {
        Intent mIntent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
        // The cast makes putExtra store a long, so the detail screen must read the id as a long.
        mIntent.putExtra("INTENT_CARSERIES_ID", (long) data.getSerie_id());
        mIntent.putExtra("title_name", data.getSerie_name());
        startActivity(mIntent);
    }

}
