/*
 * Shows article detail items in a vertical list with nested scrolling off, driven by an
 * ArticleDetailAdapter, with an optional single header and footer. Paging state comes from the
 * last ArticleListPage passed to setData. Every data change is announced through notifyDataChange,
 * so a wrapping adapter, when attached, is told as well. The layout manager is kept in a field and
 * returned by getLayoutManager as a LinearLayoutManager, so callers can query positions without
 * casting.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.ArticleDetailAdapter;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.inter.PaginationInterface;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.List;

public class ArticleRecyclerViewList extends DecorRecyclerView implements PaginationInterface {

    private Context mContext;
    private ArticleDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    private ArticleListPage mPageData;
    private RecyclerView.Adapter mTempAdapter;

    private boolean flagArticle = false;
    private String acticleIds = "";


    public ArticleRecyclerViewList(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ArticleRecyclerViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ArticleRecyclerViewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {

        mAdapter = new ArticleDetailAdapter(mContext);
        mLayoutManger = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        mLayoutManger.setAutoMeasureEnabled(true);
        // This must come before setAdapter, because RecyclerView rejects a change of stable-id
        // mode while observers are registered.
        mAdapter.setHasStableIds(true);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManger);
        // UI_FIXED ：提升UI性能的重要因素
        setHasFixedSize(true);
        // With nested scrolling off, this list does not dispatch nested scroll events to a
        // scrolling parent it sits in.
        setNestedScrollingEnabled(false);
    }

    /**
     * A stored page of "2" returns 3. This needs a prior setData(ArticleListPage, ...) and a
     * numeric page string.
     */
    public int getNextPage() {
        return Integer.parseInt(mPageData.getPage()) + 1;
    }

    /**
     * Every call wraps the inner adapter in a new HeaderAndFooterWrapper and attaches it, even
     * when both views are null. A second call therefore drops the header and footer from the
     * first. Later notifyDataChange calls reach this wrapper.
     */
    public void setHeaderAndFootView(View header, View footer) {
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        if (header != null || footer != null) {
            mTempAdapter = headerAndFooterWrapper;
        }
        if (header != null) {
            headerAndFooterWrapper.addHeaderView(header);
        }
        if (footer != null) {
            headerAndFooterWrapper.addFootView(footer);
        }
        setAdapter(headerAndFooterWrapper);
    }


    public int getCurrentPage() {
        return Integer.parseInt(mPageData.getPage());
    }

    public boolean isFlagArticle() {
        return flagArticle;
    }

    public void setFlagArticle(boolean flagArticle) {
        this.flagArticle = flagArticle;
    }

    public String getActicleIds() {
        return acticleIds;
    }

    public void setActicleIds(String acticleIds) {
        this.acticleIds = acticleIds;
    }

    public void clearData() {
        mAdapter.clearData();
        notifyDataChange();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManger;
    }

    /**
     * The adapter works out the page from the items it holds, using the fixed value 15,
     * independent of mPageData.
     */
    public int getCurrentPageByData() {
        return mAdapter.getCurrentPage(15);
    }

    public List<ArticleItem> getData() {
        return mAdapter.getData();
    }

    public void setData(List<ArticleItem> data, boolean isClear) {
        if (data != null) {
            mAdapter.setData(data, isClear);
            notifyDataChange();
        }
    }

    /**
     * Keeps the page object for getNextPage and getCurrentPage; the list overload above leaves
     * that object unchanged.
     */
    public void setData(ArticleListPage data, boolean isClear) {
        if (data != null) {
            mPageData = data;
            List<ArticleItem> temp = mPageData.getList();
            mAdapter.setData(temp, isClear);
            notifyDataChange();
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    public void setOnItemClickListener(DDBOnItemClickListener<ArticleItem> listener) {
        mAdapter.setmOnItemClickListener(listener);
    }
}
