/*
 * Shows a car series' video articles, 10 per page, in an XNewRecyclerView with load-more on and
 * pull-to-refresh off. loadData requests the current page for the stored series id. Its callback
 * passes the reply to getDateBrand, which stores totalPage, lets setCurrentPageIndex switch
 * load-more and isRefreshData, then fills the adapter. currentPage, totalPage and isRefreshData
 * come from BaseRecyclerViewFragment. onDestroy cancels the request by the same "videoList" string
 * it was sent with.
 */
package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleListAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.List;

public class VideoFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener {

    XNewRecyclerView mRecyclerView;
    private ArticleListAdapter mAdapter;
    private long carId = -1; //车系id


    /**
     * carId is kept in a field and in the arguments bundle, so a fragment rebuilt by the system
     * reads it back in getBundleExtras.
     */
    public static VideoFragment getInstance(long carid) {
        VideoFragment sf = new VideoFragment();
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
        mAdapter = new ArticleListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // A fragment with no series id (still -1) sends no request, so its list stays empty.
        if (carId == -1) return;
        // Page and page size go as strings; for example carId 57 on page 2 sends "57", "2", "10".
        BaseService.getInstance().ArticleListRequest("videoList",
                "" + carId, "" + currentPage, "10",
                new CallBackListener<BaseEntity<ArticleDataBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(BaseEntity<ArticleDataBean> response) {
                        // loadMoreComplete runs before the data is applied, so the footer stops
                        // loading even when getDateBrand returns early. The null check covers a
                        // reply that comes after unbind has cleared the view.
                        if (mRecyclerView != null)
                            mRecyclerView.loadMoreComplete();
                        ArticleDataBean data = response.getData();
                        getDateBrand(data);
                    }


                    @Override
                    public void onFail(BaseEntity<ArticleDataBean> response) {

                        if (mRecyclerView != null)
                            mRecyclerView.loadMoreComplete();
                        // A failed page is given back by stepping currentPage down one, but never
                        // below 1; page 3 failing leaves currentPage at 2.
                        if (currentPage > 1) currentPage--;
                    }
                }
        );
    }

    /**
     * totalPage and load-more are set before the list is checked, so a reply with a null or empty
     * list still updates paging but leaves the adapter as it was. Page 1 replaces the data through
     * setData(list); later pages use setData(list, false).
     */
    private void getDateBrand(ArticleDataBean data) {
        if (data == null) return;
        totalPage = data.getTotal_page();
        setCurrentPageIndex();
        if (data.getList() != null) {
            List<ArticleDataBean.ListBean> darticleList = data.getList();
            if (darticleList.size() > 0) {
                if (currentPage == 1) {
                    mAdapter.setData(darticleList);
                } else {
                    mAdapter.setData(darticleList, false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyCancleRequest("videoList");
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
    public void onRefresh() {
        loadOnRefresh();
    }

    @Override
    public void onLoadMore() {
        loadNextData();
    }
}
