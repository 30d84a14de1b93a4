/*
 * Lists question-and-answer entries and can wrap them so a header and footer view scroll with
 * them. Data always enters through mAdapter. setHeaderAndFootView then builds a
 * HeaderAndFooterWrapper around that same adapter instance and makes it the displayed one.
 * clearData empties the list by handing the adapter a fresh empty list rather than calling a clear
 * method.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.OverViewQuestionsAndAnswerAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class OverViewQuestionsAndAnswersRecyclerView extends DecorRecyclerView {

    private OverViewQuestionsAndAnswerAdapter mAdapter;

    private Context mContext;

    /**
     * Assigned only when setHeaderAndFootView receives at least one non-null view.
     */
    private RecyclerView.Adapter mTempAdapter;//临时Adapter


    public OverViewQuestionsAndAnswersRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public OverViewQuestionsAndAnswersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public OverViewQuestionsAndAnswersRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView(){

        mAdapter = new OverViewQuestionsAndAnswerAdapter(mContext);

        setAdapter(mAdapter);

        // The default LinearLayoutManager constructor gives a vertical, top-to-bottom list.
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(mContext);
        mLayoutManger.setSmoothScrollbarEnabled(true);
        // Auto-measure is off here while the article list turns it on; changing it affects how a
        // wrap_content height is measured.
        mLayoutManger.setAutoMeasureEnabled(false);
        setLayoutManager(mLayoutManger);

    }

    /**
     * 获得数据源
     */
    public List<ArticleDataBean.ListBean> getData(){
        return mAdapter.getData();
    }

    public void clearData(){
        // Replaces the adapter's list with an empty one, then notifies.
        mAdapter.setData(new ArrayList<ArticleDataBean.ListBean>(),true);
        notifyDataChange();
    }

    /**
     * 设置头和脚布局
     */
    public void setHeaderAndFootView(View headView,View footView){
        // Each call builds a new wrapper around the unwrapped adapter, so a second call drops the
        // header and footer from the first call rather than adding to them.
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

        // The wrapper is installed even when both views are null, so it is displayed with nothing
        // added.
        setAdapter(headerAndFooterWrapper);

    }

    /**
     * A null list is ignored; isRefresh is passed to the adapter unchanged.
     */
    public void setData(List<ArticleDataBean.ListBean> items,boolean isRefresh){
        if(items != null){
            mAdapter.setData(items,isRefresh);
            notifyDataChange();
        }
    }

    /**
     * Behaves like setData(items, true) but notifies the inner adapter directly instead of going
     * through notifyDataChange.
     */
    public void setData(List<ArticleDataBean.ListBean> items){
        if(items != null){
            mAdapter.setData(items,true);
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getItemCount(){
        return mAdapter.getItemCount();
    }
}
