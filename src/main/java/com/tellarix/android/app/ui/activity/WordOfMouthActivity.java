/*
 * Shows a paged list of word-of-mouth articles for the car id passed in the intent. loadData asks
 * ArticleListRequest for page currentPage, in pages of 20. The page count in the reply drives
 * setCurrentPageIndex, which turns load-more on or off. Pull-to-refresh and load-more arrive
 * through onRefresh and onLoadMore, which defer to inherited loaders. endRefresh, called from both
 * response paths, stops both spinners. The error layout doubles as a retry control that calls
 * loadData again with the current page.
 */
package com.tellarix.android.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.OverViewWordOfMouthAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 口碑列表
 */
public class WordOfMouthActivity extends BaseNewRecyclerListView implements XRecyclerView.LoadingListener {

    XRecyclerView mRecyclerView;
    TextView title;
    ImageView imageBack;
    LinearLayout layout_error;//失败界面

    private String carId;
    private OverViewWordOfMouthAdapter overViewWordOfMouthAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_base_recycler_list_page;
    }

    @Override
    protected void initView() {
        // Read here because loadData is skipped entirely when this extra is null or empty, so no
        // request is made and the list stays empty.
        carId = intent.getStringExtra("carId");
        title.setText("口碑列表");//设置标题

        if (layout_error != null) {
            setListView(layout_error);
        }

        overViewWordOfMouthAdapter = new OverViewWordOfMouthAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(overViewWordOfMouthAdapter);
    }

    @Override
    protected void loadData() {
        if (carId == null || TextUtils.equals("", carId)) return;

        BaseService.getInstance().ArticleListRequest("wordMouth",
                carId,
                "" + currentPage,
                "20",
                new CallBackListener<BaseEntity<ArticleDataBean>>() {
                    @Override
                    public void onStart() {
                        showNetError();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ArticleDataBean> entity) {
                        hideNetError();
                        endRefresh();
                        ArticleDataBean data = entity.getData();
                        getDateBrand(data);
                    }

                    @Override
                    public void onFail(BaseEntity<ArticleDataBean> entity) {
                        endRefresh();
                        showNetError();
                        // Kept while the error view shows: its retry reloads this page.
                        if (currentPage > 1 && layout_error.getVisibility() != View.VISIBLE) currentPage--;
                    }
                });
    }

    /**
     * Stores the total page count before anything else, so load-more state is updated even when
     * the page brings no rows; a null or empty list then leaves the adapter as it was. Page 1 goes
     * through the one-argument setData, later pages through setData(list, false).
     */
    private void getDateBrand(ArticleDataBean data) {
        if (data == null) return;
        totalPage = data.getTotal_page();
        setCurrentPageIndex();
        if (data.getList() != null) {
            List<ArticleDataBean.ListBean> list = data.getList();
            if (list.size() > 0) {
                if (currentPage == 1) {
                    overViewWordOfMouthAdapter.setData(list);
                } else {
                    overViewWordOfMouthAdapter.setData(list, false);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新加载
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getfinish();
            }
        });
    }

    /**
     * Example: with totalPage 3, pages 1 and 2 leave load-more on and isRefreshData false; on page
     * 3, or when totalPage is 0 for no results, load-more is switched off and isRefreshData set
     * true.
     */
    @Override
    protected void setCurrentPageIndex() {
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

    /**
     * Stops both the pull-to-refresh and the load-more indicators, since the reply handlers do not
     * record which gesture started the request.
     */
    private void endRefresh() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

}
