/*
 * Shows a vertical list of brands for a quick-index screen, with optional header and footer views
 * added by wrapping the adapter. setData replaces the brands and notifies the inner adapter.
 * setHeaderAndFootView makes a HeaderAndFooterWrapper around that adapter the displayed one.
 * getLayoutManager is narrowed so callers get LinearLayoutManager methods without a cast, and
 * brand clicks go out through OnQuickIndexItemClickListener on the adapter.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.QuickIndexAdapter;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.ui.widget.recycler.HeaderAndFooterWrapper;

import java.util.List;

public class QuickIndexRecyclerView extends RecyclerView {

    private QuickIndexAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private Context mContext;
    /**
     * Set only when a header or footer view is supplied.
     */
    private RecyclerView.Adapter mTempAdapter;//临时adapter

    public QuickIndexRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public QuickIndexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public QuickIndexRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){

        mAdapter = new QuickIndexAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);

        // Adapter changes are declared not to resize this view, so RecyclerView skips relaying out
        // itself.
        setHasFixedSize(true);
        // Nested scrolling is off so an enclosing scroll container handles the scroll.
        setNestedScrollingEnabled(false);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
    }


    /**
     * A null list is ignored. This class extends RecyclerView directly, so the adapter is notified
     * itself rather than through notifyDataChange.
     */
    public void setData(List<Brand> brands){

        if(brands != null){
            mAdapter.setData(brands);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置头和脚布局
     * @param headView 头布局
     * @param footView 脚布局
     */
    public void setHeaderAndFootView(View headView,View footView){
        // A new wrapper is built on each call, so a second call replaces the first call's header
        // and footer.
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
        // Installed even when both views are null.
        setAdapter(headerAndFooterWrapper);

    }

    /**
     * The covariant return narrows the type to LinearLayoutManager; the field stays null until
     * initView runs.
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }


    /**************************************************Listener***************************************************************************************/
    public void setOnQuickIndexItemClickListener(OnQuickIndexItemClickListener listener){
        // Forwarded to the adapter without a null check, so null is passed through.
        mAdapter.setOnQuickIndexItemClickListener(listener);
    }

    public interface OnQuickIndexItemClickListener{
        /**
         * Receives the clicked Brand object itself rather than its position.
         */
        void onClick(Brand itemData);
    }

}
