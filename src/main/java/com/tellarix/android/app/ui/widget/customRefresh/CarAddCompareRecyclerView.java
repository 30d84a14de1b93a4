/*
 * List of car configurations to choose from for a comparison, with pull-to-refresh switched off.
 * The base constructor calls the factory methods here, which build a plain RecyclerView, a
 * vertical layout manager and a CarAddCompareAdapter, with no decoration or scroll listener. The
 * remaining public methods work through that adapter.
 */
package com.tellarix.android.app.ui.widget.customRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.CarAddCompareAdapter;
import com.tellarix.android.app.data.entity.CarConfigBean;

import java.util.List;

/**
 * 添加对比车型列表，不可下拉刷新
 */
public class CarAddCompareRecyclerView extends BaseSwipeRefreshLayout {
    /**
     * Has no initializer, so the value onCreateAdapter assigns during the base constructor
     * survives; an initializer would run after super() and overwrite it. It shadows the base
     * field, so methods here keep using this adapter even after the base wraps its own.
     */
    private CarAddCompareAdapter mAdapter;

    public CarAddCompareRecyclerView(Context context) {
        super(context);
    }

    public CarAddCompareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    RecyclerView onCreateRecyclerView(Context context) {
        // Runs during the base constructor; disabling the layout turns off the pull-down refresh
        // gesture.
        this.setEnabled(false);
        return new RecyclerView(context);
    }

    @Override
    RecyclerView.Adapter onCreateAdapter(Context context) {
        mAdapter = new CarAddCompareAdapter(context);
        return mAdapter;
    }

    @Override
    RecyclerView.ItemDecoration onCreateItemDecoration(Context context) {
        return null;
    }

    @Override
    LinearLayoutManager onCreateLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    RecyclerView.OnScrollListener onCreateOnScrollListener(Context context) {
        return null;
    }

    public void setData(List<CarConfigBean> obj, String status) {
        // A null list is ignored; status goes to the adapter unchanged.
        if (obj != null) {
            mAdapter.setData(obj, status);
        }
    }

    public List<CarConfigBean> getChecked(){
        return mAdapter.getChecked();

    }

    /**
     * 返回已选中的数量
     */
    public int getCheckedSize(){
        return getChecked().size();
    }

    /**
     * 返回当前页数赋值
     */
    public int getPageIndex() {
        return  mAdapter.getPageIndex();
    }

    /**
     * 当前车型库大小
     */
    public int getDataSize() {
        return  mAdapter.getDataSize();
    }

    /**
     * 按钮回调
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener){
        mAdapter.setOnItemCheckedListener(listener);
    }

    public interface OnItemCheckedListener{
        void onChecked();
    }

    @Override
    void  initView(Context context){

    }
}
