/*
 * Shows a paged list of favorite articles for the id given to getInstance, loaded through
 * BaseService with the login token from preferences. initViewsAndEvents creates the adapter and
 * layout, and setListener wires pull-to-refresh, load-more and the error view's retry click.
 * loadData requests one page of 20 items using the inherited currentPage. On success, getDateBrand
 * hands the list to the adapter, updates totalPage, toggles load-more in setCurrentPageIndex and
 * switches between the list and the empty page.
 */
package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleCollectionVideoAdapter;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionVideoToArticleFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener{

    XNewRecyclerView mRecyclerView;

    LinearLayout empty_page;
    LinearLayout layout_error;

    /**
     * Starts empty and is replaced by getInstance; loadData sends it as the ftype parameter.
     */
    private String carId="";
    private String token;
    private List<ArticleItem> serierListBeanList =new ArrayList<>();
    private ArticleCollectionVideoAdapter mAdapter;

    /**
     * Sets carId directly on the new instance, so create the fragment through this method rather
     * than the constructor.
     */
    public static CollectionVideoToArticleFragment getInstance(String id){
        CollectionVideoToArticleFragment sf = new CollectionVideoToArticleFragment();
        sf.carId =id;
        return sf;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_collection_over_view;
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
        setListView(layout_error);
        // Read once here with an empty default; every later loadData sends this stored value.
        token = PreferenceUtil.getInstance().getString("TOKEN","");
        mAdapter = new ArticleCollectionVideoAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ftype",carId);
        params.put("loginToken",token);
        // currentPage and totalPage are inherited, and the page size is fixed at 20.
        params.put("page",""+currentPage);
        params.put("size","20");
        BaseService.getInstance().UserFavoriteArticleListRequestPost(params, new CallBackListener<BaseEntity<ArticleListPage>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<ArticleListPage> response) {
                // Both the refresh and load-more indicators are stopped, whichever one started the
                // request.
                hideNetError();
                if(mRecyclerView!=null){
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                ArticleListPage articledatas = response.getData();
                getDateBrand(articledatas);
            }

            // On failure the page number is stepped back only when the error view is not showing.
            // For example, a failed page 3 with the error view hidden leaves currentPage at 2,
            // while page 1 is never decremented.
            @Override
            public void onFail(BaseEntity<ArticleListPage> fail) {
                if(mRecyclerView!=null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if(currentPage>1&&(layout_error==null||layout_error.getVisibility()!=View.VISIBLE))
                    currentPage--;
            }
        });

    }

    private void getDateBrand(ArticleListPage articledatas){
        if(articledatas!=null){
            // pageTotal arrives as a string and is converted before setCurrentPageIndex compares
            // it with currentPage.
            totalPage = Utils.getStringToInt(articledatas.getPageTotal());
            List<ArticleItem> list= articledatas.getList();
            // A null list leaves the adapter untouched, but paging and the empty-page state are
            // still updated below.
            if(list!=null){
                // Page 1 calls setData with true and later pages call it with false.
                if(currentPage==1){
                    mAdapter.setData(list,true,"");
                }else{
                    mAdapter.setData(list,false,"");
                }
                mAdapter.notifyDataSetChanged();
            }
            setCurrentPageIndex();
            notifyDataDelete();

        }else{
            // Null page data still runs the empty check, so an empty adapter shows the empty page.
            notifyDataDelete();
        }
    }

    /**
     * Chooses between the list and the empty page by the adapter's item count. If either view is
     * unbound, nothing changes.
     */
    public void notifyDataDelete() {
        if (mAdapter.getData().size()==0) {
            if(mRecyclerView != null && empty_page != null){
                mRecyclerView.setVisibility(View.GONE);
                empty_page.setVisibility(View.VISIBLE);
            }
        }else{
            if(mRecyclerView != null && empty_page != null){
                mRecyclerView.setVisibility(View.VISIBLE);
                empty_page.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListener() {
        if(layout_error!=null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The error view is hidden before the reload, so onFail keeps currentPage
                    // unchanged and the same page is requested again.
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
        if(mRecyclerView!=null) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setLoadingListener(this);
        }
    }

    @Override
    protected void setCurrentPageIndex() {
        // With currentPage 2 and totalPage 5, load-more stays on; at page 5 of 5 it is turned off.
        if (currentPage < totalPage) {
            isRefreshData = false;
            if(mRecyclerView!=null)
                mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            isRefreshData = true;
            if(mRecyclerView!=null)
                mRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the base class to cancel the request tagged UserFavoriteListRequestPost.
        onDestroyCancleRequest("UserFavoriteListRequestPost");
    }

    @Override
    public void onRefresh() {
        // Empties this local list before handing the refresh to the inherited loadOnRefresh.
        serierListBeanList.clear();
        loadOnRefresh();
    }

    @Override
    public void onLoadMore() {
        loadNextData();
    }
}
