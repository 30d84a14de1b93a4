/*
 * Shows the video list for one item whose id arrives in the starting Intent under
 * "INTENT_ARTICLE_ID_KEY". initView reads that id and sets up the list, loadData requests page
 * currentPage of that id's "videoList" in pages of 10, and getDateBrand feeds the reply to the
 * adapter. Pull-to-refresh and load-more from XRecyclerView go through the base class's
 * loadOnRefresh and loadNextData. setCurrentPageIndex turns load-more off once currentPage reaches
 * totalPage.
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

/**
 * 视频列表
 */

public class VideoNewCarveriesActivity extends BaseNewRecyclerListView implements XRecyclerView.LoadingListener {


    XRecyclerView mRecyclerView;

    TextView toolbarTitle;
    LinearLayout layout_error;

    private ArticleListAdapter mAdapter;

    /**
     * The value -1 marks that no id is known yet; loadData sends nothing while carId holds it.
     */
    private long carId = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_base_recycler_list_page;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("视频");
        if (layout_error != null)
            setListView(layout_error);

        // A missing extra yields 0, not -1, so the request is still made, with carId sent as "0".
        carId = intent.getLongExtra("INTENT_ARTICLE_ID_KEY", 0);

        mAdapter = new ArticleListAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void loadData() {
        // Skips the request if loadData runs before initView has read the id, or if the Intent
        // carried -1 itself.
        if (carId == -1) return;

        BaseService.getInstance().ArticleListRequest("videoList", carId + "", currentPage + "", "10", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> response) {
                hideNetError();
                // The null checks cover a reply that arrives while the view field is null, for
                // example after the binder's unbind.
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }

                com.tellarix.android.app.data.bean.ArticleDataBean data = response.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> response) {
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
                // Here a null error view also counts as hidden, so a failure on page 4 with no
                // error view rolls back to 3.
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && (layout_error == null || layout_error.getVisibility() != View.VISIBLE))
                    currentPage--;
            }
        });


    }


    /**
     * 视频列表数据，第一页替换，其余页追加
     */
    private void getDateBrand(ArticleDataBean data) {

        // setCurrentPageIndex runs before the list checks, so load-more follows the new totalPage
        // even when the list is missing or empty.
        if (data == null) return;
        totalPage = data.getTotal_page();
        setCurrentPageIndex();
        if (data.getList() == null) return;
        List<ArticleDataBean.ListBean> list = data.getList();
        if (list.size() <= 0) {
            return;
        }
        // On page 1 the one-argument setData is used; any later page passes false.
        if (currentPage == 1) {
            mAdapter.setData(list);
        } else {
            mAdapter.setData(list, false);
        }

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
        // e.g. currentPage 1 of totalPage 1 disables load-more at once; 1 of 3 leaves it on.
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
