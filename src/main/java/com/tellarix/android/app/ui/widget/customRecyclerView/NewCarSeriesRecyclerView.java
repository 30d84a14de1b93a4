/*
 * Shows car series in a vertical list with dividers and forwards item clicks to a caller's
 * listener. Paging state lives in the adapter. setData passes the page index along with the items,
 * and getCurrentPage asks the adapter to work the page out from a fixed size of 20. Every data
 * change is followed by notifyDataChange.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CarSeriesAdapter;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;

import java.util.List;

public class NewCarSeriesRecyclerView extends DecorRecyclerView {

    private Context mContext;

    private CarSeriesAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private DDBDividerItemDecoration mItemdecoration;

    /**
     * The page size used by getCurrentPage; if it differs from how many series each request
     * returns, the derived page will be wrong.
     */
    private static final int mPageSize = 20;

    public NewCarSeriesRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NewCarSeriesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NewCarSeriesRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView(){

        mAdapter = new CarSeriesAdapter(mContext);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        // The 2 is a raw number rather than a dimension resource, so unlike the resource-based
        // sizes in the sibling lists it gets no density conversion here.
        mItemdecoration = new DDBDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 2, R.color.line_deep);

        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
        addItemDecoration(mItemdecoration);
    }

    /**
     * 设置整型的数据
     * @param items 数据list
     * @param pageIndex 数据当前是第几页
     * @param isCanLoadMore 是否可以加载更多
     */
    public void setData(List<CarSeries> items, int pageIndex, boolean isCanLoadMore){
        // Unlike the other lists there is no null check, so a null list reaches the adapter as-is.
        mAdapter.setData(items,pageIndex,isCanLoadMore);
        notifyDataChange();
    }

    public List<CarSeries> getData(){
        return mAdapter.getData();
    }

    //获取当前页数
    public int getCurrentPage(){
        return mAdapter.getCurrentPage(mPageSize);
    }

    public void clearData(){
        mAdapter.clearData();
        notifyDataChange();
    }

    /**
     * The listener is forwarded to the adapter; this view keeps no reference to it.
     */
    public void setOnItemClickListener(DDBOnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * Counts the adapter's data list directly, so any extra non-data rows the adapter might show
     * would not be included.
     */
    public int getItemCount(){
        return mAdapter.getData().size();
    }

}
