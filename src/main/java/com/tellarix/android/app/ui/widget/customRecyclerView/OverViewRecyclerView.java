/*
 * Shows article entries in a plain vertical list, with an optional header and footer added by
 * wrapping the list's adapter. The rows always live in the ArticleListAdapter.
 * setHeaderAndFootView puts a HeaderAndFooterWrapper around it and makes the wrapper the displayed
 * adapter. The two setData overloads differ only in the refresh flag and in whether
 * notifyDataChange or the adapter's own notifyDataSetChanged is called.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.ArticleListAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.List;

public class OverViewRecyclerView extends DecorRecyclerView {

    private ArticleListAdapter mAdapter;

    private Context mContext;

    /**
     * Non-null only after setHeaderAndFootView has received a header or a footer.
     */
    private RecyclerView.Adapter mTempAdapter;//临时Adapter


    public OverViewRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public OverViewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public OverViewRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView(){

        mAdapter = new ArticleListAdapter(mContext);

        setAdapter(mAdapter);

        // The layout manager is left untuned here, unlike the question-and-answer list, which sets
        // smooth scrollbar and auto-measure.
        setLayoutManager(new LinearLayoutManager(mContext));

    }

    /**
     * 获得数据源
     */
    public List<ArticleDataBean.ListBean> getData(){
        return mAdapter.getData();
    }

    public void clearData(){
        mAdapter.clearData();
        notifyDataChange();
    }

    /**
     * 设置头和脚布局
     */
    public void setHeaderAndFootView(View headView,View footView){
        // Each call wraps the original adapter afresh, so views passed in an earlier call are not
        // kept.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);

        if(headView != null || footView != null){
            mTempAdapter = headerAndFooterWrapper;
        }
        if(headView != null){
            headerAndFooterWrapper.addHeaderView(headView);
        }
        if(footView != null){
            headerAndFooterWrapper.addFootView(footView);
        }

        // The adapter is replaced even when both views are null.
        setAdapter(headerAndFooterWrapper);

    }

    /**
     * Ignores a null list; isRefresh is handed to the adapter unchanged.
     */
    public void setData(List<ArticleDataBean.ListBean> items, boolean isRefresh){
        if(items != null){
            mAdapter.setData(items,isRefresh);
            notifyDataChange();
        }
    }

    /**
     * Always passes true as the refresh flag and notifies the adapter directly.
     */
    public void setData(List<ArticleDataBean.ListBean> items){
        if(items != null){
            mAdapter.setData(items,true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts only the inner adapter, so the wrapper's header and footer rows are not included.
     */
    public int getItemCount(){
        return mAdapter.getItemCount();
    }







}
