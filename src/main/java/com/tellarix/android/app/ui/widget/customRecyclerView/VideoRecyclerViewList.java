/*
 * Vertical list of article items for a video detail screen. Each constructor stores the context
 * and then runs initView, which builds a VideoDetailAdapter and a vertical LinearLayoutManager and
 * attaches them. setData hands either a plain list or a page object to that adapter and then calls
 * notifyDataChange; only the page form keeps the page object that getCurrentPage reads.
 * setHeaderAndFootView puts a wrapper on the view, but getData and getCurrentPageByData still go
 * to the inner adapter. flagArticle and acticleIds are stored only for callers to read back.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.VideoDetailAdapter;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.List;

/**
 * 视频详情列表
 */
public class VideoRecyclerViewList extends DecorRecyclerView {
    /**
     * Never reassigned after initView, so it stays the inner VideoDetailAdapter even once a
     * header/footer wrapper is on the view.
     */
    private VideoDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManger;
    private ArticleListPage mPageData;
    private RecyclerView.Adapter mTempAdapter;
    private boolean flagArticle = false;
    private String acticleIds = "";
    private Context mContext;

    public VideoRecyclerViewList(Context context) {
        super(context);
        mContext = context;
        // mContext must be assigned before this call because initView builds the adapter and
        // layout manager from it.
        initView();
    }

    public VideoRecyclerViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VideoRecyclerViewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView() {
        mAdapter = new VideoDetailAdapter(mContext);
        mLayoutManger = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        mLayoutManger.setAutoMeasureEnabled(true);
        // Set before setAdapter because RecyclerView throws IllegalStateException when stable ids
        // change on an adapter that already has observers registered.
        mAdapter.setHasStableIds(true);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManger);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }

    public void setHeaderAndFootView(View headView, View footView) {
        // Each call wraps the inner mAdapter afresh, so a second call replaces the earlier wrapper
        // instead of nesting inside it, and a call with both views null still puts an empty
        // wrapper on the view.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        if (headView != null || footView != null) {
            mTempAdapter = headerAndFooterWrapper;
        }
        if (headView != null) {
            headerAndFooterWrapper.addHeaderView(headView);
        }
        if (footView != null) {
            headerAndFooterWrapper.addFootView(footView);
        }
        setAdapter(headerAndFooterWrapper);
    }

    /**
     * 当前第几页数据
     */
    public int getCurrentPage() {
        // mPageData is set only by setData(ArticleListPage, boolean), so calling this first throws
        // NullPointerException, and a page string that is not a whole number throws
        // NumberFormatException.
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

    /**
     * 获取布局管理器
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        // Covariant override returning the manager built in initView, so callers get
        // LinearLayoutManager methods without a cast.
        return mLayoutManger;
    }

    /**
     * 根据已有数据计算当前页数
     */
    public int getCurrentPageByData() {
        return mAdapter.getCurrentPage(15);
    }

    /**
     * 获取所有数据列表
     */
    public List<ArticleItem> getData() {
        return mAdapter.getData();
    }

    public void setData(List<ArticleItem> obj, boolean isRefresh) {
        // A null list is ignored: adapter data stays as it was and no change is notified.
        if (obj != null) {
            mAdapter.setData(obj, isRefresh);
            notifyDataChange();
        }
    }

    public void setData(ArticleListPage obj, boolean isRefresh) {
        if (obj != null) {
            // Stored before the adapter is updated so getCurrentPage reflects the most recently
            // delivered page.
            mPageData = obj;
            List<ArticleItem> list = obj.getList();
            mAdapter.setData(list, isRefresh);
            notifyDataChange();
        }
    }
}
