/*
 * Presents ConditionItem choices in a four-column grid backed by a ConditionLevelAdapter that
 * every constructor creates. The data, the clearing of selections and the checked-listener are all
 * forwarded to that adapter. The adapter reports selections through the nested OnCheckedListener
 * as a map from String keys to Boolean states. The class extends RecyclerView directly, so
 * DecorRecyclerView's wrapping and notify helpers are not available here.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.adapter.ConditionLevelAdapter;
import com.tellarix.android.app.data.entity.ConditionItem;

import java.util.List;

public class ConditionLevelRecyclerView extends RecyclerView {

    private Context mContext;
    private ConditionLevelAdapter mAdapter;

    public ConditionLevelRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ConditionLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ConditionLevelRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Gives the view full width and content height from construction onward.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter = new ConditionLevelAdapter(mContext);
        setAdapter(mAdapter);
        setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
    }

    public void setData(List<ConditionItem> data) {
        if (data != null) {
            mAdapter.setData(data);
        }
    }

    public void clearChecked() {
        mAdapter.clearChecked();
    }

    /**
     * A null listener is ignored, so any listener registered earlier stays with the adapter.
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        if (listener != null) {
            mAdapter.setOnCheckedListener(listener);
        }
    }

    public interface OnCheckedListener {
        void onChecked(ArrayMap<String, Boolean> listMap);
    }

}
