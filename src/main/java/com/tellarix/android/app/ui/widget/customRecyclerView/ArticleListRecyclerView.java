/*
 * Displays ArticleDataBean.ListBean items in a linear list backed by one ArticleListAdapter, which
 * every constructor builds. DecorRecyclerView's builder can wrap that adapter with headers or a
 * load-more footer. That is why most updates refresh through notifyDataChange, which reaches
 * whatever adapter is currently attached.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.adapter.ArticleListAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;

import java.util.List;

public class ArticleListRecyclerView extends DecorRecyclerView {

    private ArticleListAdapter mAdapter;
    private Context mContext;

    public ArticleListRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ArticleListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ArticleListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {

        mAdapter = new ArticleListAdapter(mContext);
        setAdapter(mAdapter);
        LinearLayoutManager mlayoutManger = new LinearLayoutManager(mContext);
        mlayoutManger.setSmoothScrollbarEnabled(true);
        // With auto-measure turned off, RecyclerView uses its default measuring instead of letting
        // the layout manager measure the children.
        mlayoutManger.setAutoMeasureEnabled(false);
        setLayoutManager(mlayoutManger);
    }

    public List<ArticleDataBean.ListBean> getData() {
        return mAdapter.getData();
    }

    public void clearData() {
        mAdapter.clearData();
        notifyDataChange();
    }

    /**
     * isClear is forwarded to the adapter unchanged, and null data leaves both the list and the
     * display untouched.
     */
    public void setData(List<ArticleDataBean.ListBean> data, boolean isClear) {
        if (data != null) {
            mAdapter.setData(data, isClear);
            notifyDataChange();
        }
    }

    /**
     * Always replaces the contents (isClear is true) and notifies the inner adapter directly
     * rather than the attached one. This differs from the two-argument form once a wrapper adapter
     * is attached.
     */
    public void setData(List<ArticleDataBean.ListBean> data) {
        if (data != null) {
            mAdapter.setData(data, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }

}
