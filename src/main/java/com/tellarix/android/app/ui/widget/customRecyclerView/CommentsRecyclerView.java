/*
 * Shows comments through a CommentAdapter, optionally wrapped with a header and footer, and tracks
 * paging through the last CommentItemPage received. Callers load pages with setData, append one
 * comment with addCommentItem and record a like with addCommentItemThumbs. Each of these changes
 * the adapter's data and then notifies the attached adapter, which becomes the wrapper once
 * setHeaderAndFootView has run. getCurrentPage returns the raw page string while getNextPage
 * parses it, so the page must hold a number.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.CommentAdapter;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.inter.PaginationInterface;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.List;

public class CommentsRecyclerView extends DecorRecyclerView implements PaginationInterface {

    private CommentItemPage mCommentItemPage;
    private RecyclerView.Adapter mTempAdapter;
    private CommentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;

    public CommentsRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initRecyclerView();
    }

    public CommentsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initRecyclerView();
    }

    public CommentsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new CommentAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(false);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }

    public void clearData() {
    }

    /**
     * There is no null check here, unlike in addCommentItem: the page and its list are used
     * directly, so data must not be null.
     */
    public void setData(CommentItemPage data, boolean isClear) {
        mCommentItemPage = data;
        List<CommentItem> temp = mCommentItemPage.getList();
        mAdapter.setData(temp, isClear);
        notifyDataChange();
    }

    /**
     * Replaces all comments (isClear is true) but keeps the stored page, so getNextPage still
     * reflects the last page object.
     */
    public void setData(List<CommentItem> data) {
        mAdapter.setData(data, true);
        notifyDataChange();
    }

    public void setTypeComment(int commentId) {
        mAdapter.setTypeCommentId(commentId);
    }

    public String getCurrentPage() {
        return mCommentItemPage.getPage();
    }

    @Override
    public int getNextPage() {
        return Integer.parseInt(mCommentItemPage.getPage()) + 1;
    }

    /**
     * Every call wraps the inner adapter in a new HeaderAndFooterWrapper and attaches it, even
     * with two null views. Views added by an earlier call are therefore not kept.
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

    public void addCommentItem(CommentItem data) {
        if (data != null) {
            mAdapter.addCommentItem(data);
            notifyDataChange();
        }

    }

    /**
     * Finds the first comment whose reply id matches, marks it as liked and adds one to its count
     * string, so "7" becomes "8". It then refreshes the position the caller supplied, not the loop
     * index, so the caller must pass the position as the attached adapter counts it. If nothing
     * matches, nothing changes.
     */
    public void addCommentItemThumbs(long replyid, int position) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            CommentItem mData = mAdapter.getData().get(i);
            if (replyid == mData.getReplyid()) {
                mData.setThumbs(true);
                int thumbs = Integer.parseInt(mData.getThumbsCount()) + 1;
                mData.setThumbsCount(String.valueOf(thumbs));
                notifyItemChanged(position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    public void setOnItemClickListener(CommentAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setOnItemThumbsListener(CommentAdapter.OnThumbsListener listener) {
        mAdapter.setOnThumbsListener(listener);
    }

}
