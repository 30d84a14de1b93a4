/*
 * Shows a paged list of videos in an XRecyclerView. initView sets up the toolbar, error view and
 * adapter, and setListener hooks up pull-to-refresh, load-more and the error view's retry.
 * loadData asks for page currentPage in pages of 10, and a successful reply goes through
 * getDateBrand. getDateBrand feeds the adapter, and setCurrentPageIndex then decides whether
 * load-more stays on. The paging state (currentPage, totalPage and isRefreshData) belongs to the
 * base class and is shared by these methods.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleListAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class VideoActivity extends BaseNewRecyclerListView implements XRecyclerView.LoadingListener {

    /**
     * Filled in by VideoActivity$$ViewBinder and cleared by its unbind; it is package-private so
     * that the binder can assign it.
     */
    XRecyclerView mRecyclerView;

    TextView toolbarTitle;
    LinearLayout layout_error;

    private ArticleListAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_base_recycler_list_page;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("最新视频");
        if (layout_error != null)
            setListView(layout_error);

        mAdapter = new ArticleListAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void loadData() {
        // Page number and page size are sent as strings, e.g. currentPage 3 goes out as "3" with
        // "10" items per page.
        BaseService.getInstance().HotVideoListRequest(currentPage + "", "10", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> response) {
                hideNetError();
                // Both spinners are stopped because either a pull-to-refresh or a load-more may
                // have started this request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
               ArticleDataBean data = response.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> response) {

                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Worked case: a failure on page 3 while the error view is hidden drops
                // currentPage to 2. Page 1 is never decremented, so the counter does not fall
                // below 1 here.
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && layout_error.getVisibility() != View.VISIBLE) currentPage--;
            }
        });

    }

    /**
     * totalPage is stored even when the list is missing or empty, but those cases return before
     * the adapter or setCurrentPageIndex run, so load-more keeps its previous state. setData
     * receives isRefreshData as it was left after the previous reply, and setCurrentPageIndex then
     * recomputes it.
     */
    private void getDateBrand(ArticleDataBean data) {
        if (data == null) return;
        totalPage = data.getTotal_page();
        if (data.getList() == null) return;
        List<ArticleDataBean.ListBean> list = data.getList();
        if (list.size() <= 0) {
            return;
        }
        mAdapter.setData(list, isRefreshData);
        setCurrentPageIndex();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_toolbar_image_back:
                getfinish();
                break;
        }
    }

    @Override
    protected void setListener() {
        if (layout_error != null)
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_error.setVisibility(View.GONE);
                    //点击网络重新加载
                    loadData();
                }
            });

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    protected void setCurrentPageIndex() {
        // e.g. currentPage 2 of totalPage 5 keeps load-more on; 5 of 5 turns it off and sets
        // isRefreshData.
        if (currentPage < totalPage) {
            isRefreshData = false;
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            isRefreshData = true;
            mRecyclerView.setLoadingMoreEnabled(false);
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
