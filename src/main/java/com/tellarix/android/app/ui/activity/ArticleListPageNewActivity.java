/*
 * Shows a paged article list with swipe-to-refresh and a load-more footer, requesting ten items
 * per page by typeId and id. setListener connects the refresh gesture to loadOnRefresh, the footer
 * to loadNextData and the back arrow to finish. Each non-empty page is passed to the list view
 * together with isRefreshData, and then setCurrentPageIndex updates the footer and that flag for
 * the next page.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleListRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;

import java.util.List;

public class ArticleListPageNewActivity extends BaseNewRecyclerListView{
    ArticleListRecyclerView mRecyclerView;
    ImageView img_back;//返回
    TextView titleName;//标题
    //刷新
    SwipeRefreshLayout mRefreshLayout;

    //文章列表类型
    private String typeId = "";
    //请求使用的id
    private int id = 0;
    @Override
    protected int setLayoutId() {
        return R.layout.layout_article_list_page;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // A request needs both a non-null typeId and a non-zero id.
        if (typeId == null || id == 0) {
            return;
        }
        // The arguments are passed in this order: type, id, page and page size "10".
        BaseService.getInstance().ArticleListRequest(typeId, id + "", currentPage + "", "10", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> bean) {
                mRefreshLayout.setRefreshing(false);
                ArticleDataBean dataBean = bean.getData();
                getDateBrand(dataBean);
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> bean) {
                mRefreshLayout.setRefreshing(false);
                // This undoes a load-more page advance so the same page is asked for again. Page 1
                // is never lowered.
                if (currentPage > 1) currentPage--;
            }
        });
    }

    @Override
    public void setListener() {
        //绑定一个刷新的监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOnRefresh();
            }
        });

        mRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadNextData();
                    }
                })
                .build();
        //返回
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 是否自动加载更多
     */
    @Override
    protected void setCurrentPageIndex() {
        // For example, with currentPage 1 of 4 the footer status becomes 0 and isRefreshData
        // becomes false. At page 4 of 4 the status becomes 2 and the flag becomes true.
        if (currentPage < totalPage) {
            isRefreshData = false;
            mRecyclerView.changeLoadMoreStatus(0);
        } else {
            isRefreshData = true;
            mRecyclerView.changeLoadMoreStatus(2);
        }
    }

    private void getDateBrand(ArticleDataBean listBean) {
        if (listBean == null) {
            return;
        }
        if (listBean.getList() != null) {
            List<ArticleDataBean.ListBean> list = listBean.getList();
            if (list.size() > 0) {
                // totalPage changes only for non-empty pages. setCurrentPageIndex runs after
                // setData, so the flag it sets governs the next page's setData call.
                totalPage = listBean.getTotal_page();
                mRecyclerView.setData(list, isRefreshData);
                setCurrentPageIndex();
            }
        }
    }
}
