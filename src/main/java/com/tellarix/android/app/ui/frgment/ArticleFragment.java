/*
 * Shows a paged list of articles for one car id, twenty per page, in an XNewRecyclerView with
 * pull-to-refresh off and load-more on. loadData requests currentPage under the tag "articleList",
 * which onDestroyView cancels. On success, the response's total page count decides whether
 * load-more stays enabled, and page one replaces the adapter's rows while later pages go through
 * setData(list, false). A failed page rolls currentPage back so the next load-more asks for it
 * again.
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

public class ArticleFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener {


    XNewRecyclerView mRecyclerView;

    private ArticleListAdapter mAdapter;
    /**
     * -1 means no car id; loadData then sends nothing.
     */
    private long carId = -1;


    public static ArticleFragment getInstance(long carId) {
        ArticleFragment f = new ArticleFragment();
        f.carId = carId;
        Bundle args = new Bundle();
        args.putLong("carId", carId);
        // The id is also kept in the arguments, which getBundleExtras reads back with the field as
        // the default.
        f.setArguments(args);
        return f;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        carId = extras.getLong("carId", carId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view;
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
    protected void initViewsAndEvents() {
        mAdapter = new ArticleListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        if (carId == -1)
            return;
        // Page and size travel as strings; the tag must match the one cancelled in onDestroyView.
        BaseService.getInstance().ArticleListRequest("articleList", carId + "", currentPage + "", "20", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> response) {
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                ArticleDataBean data = response.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> failResult) {
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // Example: loading page 3 fails, currentPage returns to 2, and the next onLoadMore
                // asks for page 3 again; page 1 is never lowered.
                if (currentPage > 1) currentPage--;
            }
        });
    }

    private void getDateBrand(ArticleDataBean dataBrand) {
        if (dataBrand == null)
            return;
        totalPage = dataBrand.getTotal_page();
        // Runs before the list is checked, so an empty or null list still updates the load-more
        // state.
        setCurrentPageIndex();
        if (dataBrand.getList() != null) {
            List<ArticleDataBean.ListBean> list = dataBrand.getList();
            // An empty list leaves the adapter's current rows untouched, even on page 1.
            if (list.size() > 0) {
                if (currentPage == 1) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.setData(list, false);
                }
            }
        }
    }


    @Override
    protected void setListener() {
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    protected void setCurrentPageIndex() {
        // Example: with totalPage 2, page 1 keeps load-more on; page 2 sets isRefreshData and
        // turns load-more off, so onLoadMore then does nothing.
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
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyCancleRequest("articleList");
    }


    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the result replace the adapter's rows.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshData) {
            currentPage += 1;
            loadData();
        }
    }
}
