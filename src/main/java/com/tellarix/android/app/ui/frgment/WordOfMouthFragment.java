/*
 * Shows a car series' word-of-mouth articles, 20 per page, in an XNewRecyclerView with load-more
 * on and pull-to-refresh off. loadData requests currentPage for the stored series id. onLoadMore
 * advances the page and onRefresh restarts at page 1 before calling it. The reply goes through
 * getDateBrand, which stores totalPage and lets setCurrentPageIndex set isRefreshData and
 * load-more before it fills or extends the adapter. isRefreshData in turn gates onLoadMore.
 */
package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.OverViewWordOfMouthAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.List;

/**
 * 车系口碑列表
 */
public class WordOfMouthFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener {

    XNewRecyclerView mRecyclerView;
    private OverViewWordOfMouthAdapter overViewWordOfMouthAdapter;

    /**
     * carId is kept in a field and in the arguments bundle, so a fragment rebuilt by the system
     * reads it back in getBundleExtras.
     */
    private long carId = -1;

    public static WordOfMouthFragment getInstance(long carid) {
        WordOfMouthFragment sf = new WordOfMouthFragment();
        sf.carId = carid;
        Bundle args = new Bundle();
        args.putLong("carId", carid);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        carId = bundle.getLong("carId", carId);
    }

    @Override
    protected void initViewsAndEvents() {
        overViewWordOfMouthAdapter = new OverViewWordOfMouthAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(overViewWordOfMouthAdapter);
    }

    @Override
    protected void loadData() {
        // With no series id (still -1), nothing is requested.
        if (carId == -1) return;
        BaseService.getInstance().ArticleListRequest("wordMouth",
                "" + carId, "" + currentPage, "20",
                new CallBackListener<BaseEntity<ArticleDataBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(BaseEntity<ArticleDataBean> response) {
                        // endRefresh runs first, so the load-more footer stops even if
                        // getDateBrand returns early on a null body.
                        endRefresh();
                        ArticleDataBean data = response.getData();
                        getDateBrand(data);
                    }


                    @Override
                    public void onFail(BaseEntity<ArticleDataBean> response) {
                        endRefresh();
                        // Undoes the step onLoadMore made, so the next load-more asks for the same
                        // page again; page 1 stays at 1.
                        if (currentPage > 1) currentPage--;
                    }
                }
        );
    }

    /**
     * Paging is updated before the list is checked, so a null or empty list leaves the adapter
     * unchanged but still sets totalPage. Page 1 replaces the data; later pages go through
     * setData(list, false).
     */
    private void getDateBrand(ArticleDataBean data) {
        if (data == null) return;
        totalPage = data.getTotal_page();
        setCurrentPageIndex();
        if (data.getList() != null) {
            List<ArticleDataBean.ListBean> darticleList = data.getList();
            if (darticleList.size() > 0) {
                if (currentPage == 1) {
                    overViewWordOfMouthAdapter.setData(darticleList);
                } else {
                    overViewWordOfMouthAdapter.setData(darticleList, false);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        // 下拉刷新不需要
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    protected void setCurrentPageIndex() {
        // With totalPage 3, pages 1 and 2 leave isRefreshData false. Page 3 sets it to true and
        // turns load-more off, after which onLoadMore does nothing.
        if (currentPage < totalPage) {
            isRefreshData = false;
            if (null != mRecyclerView) {
                mRecyclerView.setLoadingMoreEnabled(true);
            }
        } else {
            isRefreshData = true;
            if (null != mRecyclerView) {
                mRecyclerView.setLoadingMoreEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyCancleRequest("ArticleListRequest");
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes getDateBrand replace the adapter's list instead of extending
        // it.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // For example, at 2 of 3 the page becomes 3 and loads; at 3 of 3 isRefreshData is true and
        // the call is ignored.
        if (!isRefreshData) {
            currentPage += 1;
            loadData();
        }
    }

    private void endRefresh() {
        // The null check covers replies that arrive after unbind has cleared mRecyclerView.
        if (null != mRecyclerView) mRecyclerView.loadMoreComplete();
    }

}
