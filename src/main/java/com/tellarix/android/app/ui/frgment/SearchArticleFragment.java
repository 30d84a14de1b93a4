/*
 * Lists article-only search results with paged loading. A keyword from the event bus clears the
 * list, re-enables the loader and starts a ListLoaderUtil request with type "article". The loader
 * config builds calls for the first page without a page key, for the next page (the list's current
 * page plus one), and for a refresh from page 1. Each success turns OldArticleItem entries into
 * ArticleItem rows for the list. The response then either shows the empty view or marks the loader
 * finished when a page comes back empty. Reaching the end of the list calls mLoader.nextPage
 * through the load-more listener built in setListener.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleItemImage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.OldArticleItem;
import com.tellarix.android.app.data.entity.SearchEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewArticleRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ListLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SearchArticleFragment extends BaseLazyFragment {

    RelativeLayout mNullLayout;
    NewArticleRecyclerView mArticleRecyclerView;
    LinearLayout layout_error;


    private Activity mActivity;
    /**
     * One loader per fragment. searchDataByKeyword calls setFinish(false) so paging works again
     * after an earlier search has finished.
     */
    private ListLoaderUtil mLoader = new ListLoaderUtil();
    /**
     * Read once at setup and sent as city_id with every page request.
     */
    private int mCityid;
    private String keyword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        EventBusUtils.register(this);
        mCityid = Utils.getLocationCity(mActivity).getId();
        if (layout_error != null) {
            setListView(layout_error);
        }
    }


    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadDate();
                }
            });
        }
        // The list's adapter is built here with a load-more listener, so it must run after the
        // views are bound and before results arrive.
        mArticleRecyclerView.getAdapterBuilder().setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mLoader.nextPage();
            }
        }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // Only messages whose id equals 3355443 are handled, and their object is cast to String
        // without a check.
        if (msg.getId() == 3355443) {
            keyword = (String) msg.getObj();
            searchDataByKeyword(keyword);
        }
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

    protected void loadDate() {
        searchDataByKeyword(keyword);
    }

    public void searchDataByKeyword(String searchContent) {
        // Clearing first matters: onSuccess treats an empty list plus an empty page as no results
        // at all and shows the empty view.
        mArticleRecyclerView.clearData();
        mLoader.setFinish(false);

        mArticleRecyclerView.setVisibility(View.VISIBLE);
        mNullLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchContent);
        params.put("city_id", String.valueOf(mCityid));
        params.put("type", "article");

        mLoader.request(params, new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> params) {
                // The first request carries no page key.
                return ServiceGenerator.createService().searchByKeyWord(params);
            }

            @Override
            public Call onNext(Map<String, String> params) {
                // For example, if the list's data amounts to page 2, page 3 is requested. The key
                // is written into the shared params map, so it stays there.
                params.put("page", String.valueOf(mArticleRecyclerView.getCurrentPageByData() + 1));
                return ServiceGenerator.createService().searchByKeyWord(params);
            }

            @Override
            public Call onRefresh(Map<String, String> params) {
                showNetError();
                // A refresh always starts again from page 1.
                params.put("page", "1");
                return ServiceGenerator.createService().searchByKeyWord(params);
            }
        }, new BaseHttp.CallBackListener<BaseEntity<SearchEntity>>() {

            @Override
            public void onSuccess(BaseEntity<SearchEntity> bean) throws Exception {
                // Each item keeps only the first image URL, and its feedShow value becomes the
                // row's view type.
                hideNetError();
                SearchEntity searchEntity = bean.getData();
                List<OldArticleItem> items = searchEntity.getOldArticleItemList();
                List<ArticleItem> itemList = new ArrayList<>();
                for (OldArticleItem item : items) {
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.setArticleId(item.getSourceid());
                    articleItem.setReadCount(item.getPv());
                    articleItem.setSourceName(item.getSource().getName());
                    articleItem.setPublishedDate(item.getShowTime());
                    List<String> imgUrl = new ArrayList<>();
                    imgUrl.add(item.getImgs().get(0).getImgUrl());
                    articleItem.setImgs(imgUrl);
                    articleItem.setViewType(item.getFeedShow());
                    articleItem.setTitle(item.getTitle());
                    itemList.add(articleItem);
                }
                //判断列表是否有内容
                if (mArticleRecyclerView.getData().size() == 0 && items.size() == 0) {
                    //如果列表中没有内容并且返回数据的内容列表是没有的 则变为空页面加载
                    mLoader.setFinish(true);
                    // With no rows at all, the list is replaced by the empty view.
                    mNullLayout.setVisibility(View.VISIBLE);
                    mArticleRecyclerView.setVisibility(View.GONE);
                } else {
                    // A non-empty page goes to the list with setData(itemList, false) and
                    // load-more status 0. An empty page after earlier rows marks the loader
                    // finished and sets status 2.
                    if (items.size() != 0) {
                        mArticleRecyclerView.setData(itemList, false);
                        mArticleRecyclerView.changeLoadMoreStatus(0);
                    } else {
                        mLoader.setFinish(true);
                        mArticleRecyclerView.changeLoadMoreStatus(2);
                    }
                }
            }

            @Override
            public void onFail(Throwable throwable, String message) {
                // Shows the error layout; clicking it hides the layout and runs loadDate.
                showNetError();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Undoes the register made in initViewsAndEvents.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }
}
