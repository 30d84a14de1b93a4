/*
 * Shows a paged list of favourite articles, requested with ftype "article", in a recycler view,
 * with a text view shown in its place when a refresh returns no items. onCreateView inflates the
 * layout, initView creates the loader and wires load-more, and loadData gives the loader a
 * parameter map, three call builders and a result callback. onResume and the load-more listener
 * set mRefreshData before asking the loader for data, and onSuccess reads that flag to choose
 * between replacing and appending and to decide whether an empty page means the whole list is
 * empty.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewArticleRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.ListLoaderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyFavouriteArticleFragment extends BaseFragment {
    private ListLoaderUtil mLoader;
    private NewArticleRecyclerView mArticleRecyclerView;
    private Activity mActivity;
    private TextView mNullView;
    /**
     * True while a refresh is pending and false for a next-page load; it starts false, so the
     * first load from onCreateView is handled like a next page.
     */
    private boolean mRefreshData = false;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mActivity = getActivity();
        setContentView(R.layout.fragment_myfavourite_article);
        initView();
        loadData();


    }

    /**
     * mLoader is only assigned in initView, so the null check skips the refresh until the view has
     * been set up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mLoader!=null) {
            // The flag must be set before refreshPage so the callback treats the result as a
            // replacement of page one.
            mRefreshData=true;
            mLoader.refreshPage();
        }
    }

    private void initView(){
        mLoader=new ListLoaderUtil();
        mNullView=(TextView)findViewById(R.id.activity_my_favorites_article_null);
        mArticleRecyclerView=(NewArticleRecyclerView)findViewById(R.id.activity_my_favorites_article_recycler);
        mArticleRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Cleared so the next page's items are appended rather than replacing the
                        // list.
                        mRefreshData=false;
                        mLoader.nextPage();
                    }
                })
                .build();


    }

    /**
     * Resets the list and empty view to their initial state, then starts loading through the
     * loader.
     */
    private void loadData(){
        mArticleRecyclerView.clearData();
        mArticleRecyclerView.setVisibility(View.VISIBLE);
        mNullView.setVisibility(View.GONE);
        // This map holds ftype for every request; each builder below only overwrites the "page"
        // entry.
        Map<String,String> params=new HashMap<>();
        params.put("ftype", "article");
        mLoader.request(
                params, new ListLoaderUtil.LoadPageConfig() {
                    @Override
                    public Call onInit(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteArticleList(params);
                    }

                    @Override
                    public Call onNext(Map<String, String> params) {
                        // The recycler view supplies the page number, so the request follows
                        // whatever pages it already holds.
                        params.put("page", String.valueOf(mArticleRecyclerView.getNextPage()));
                        return ServiceGenerator.createService().getFavouriteArticleList(params);
                    }

                    @Override
                    public Call onRefresh(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteArticleList(params);
                    }
                }, new BaseHttp.CallBackListener<BaseEntity<ArticleListPage>>() {
                    @Override
                    public void onSuccess(BaseEntity<ArticleListPage> data) throws Exception {

                        ArticleListPage page=data.getData();
                        List<ArticleItem> items=page.getList();
                        // An empty refresh means there are no favourites: loading is marked
                        // finished and the empty text replaces the list.
                        if(mRefreshData && items.size()==0){
                            mLoader.setFinish(true);
                            mNullView.setVisibility(View.VISIBLE);
                            mArticleRecyclerView.setVisibility(View.GONE);
                            return;
                        }
                        // With items, setData replaces the list on a refresh and appends
                        // otherwise, and load-more status 0 is set.
                        if(items.size() != 0) {
                            mArticleRecyclerView.setData(page,mRefreshData);
                            mArticleRecyclerView.changeLoadMoreStatus(0);
                            mArticleRecyclerView.setVisibility(View.VISIBLE);
                            mNullView.setVisibility(View.GONE);
                        }else{
                            mLoader.setFinish(true);
                            mArticleRecyclerView.changeLoadMoreStatus(2);
                        }

                    }

                    @Override
                    public void onFail(Throwable e, String msg) {

                    }
                });
    }

}
