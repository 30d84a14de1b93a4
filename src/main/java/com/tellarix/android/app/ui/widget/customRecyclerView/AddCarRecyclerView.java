/*
 * Shows a vertical list of CarConfig entries through a SelectedCarAdapter that every constructor
 * creates and attaches, with a divider between rows. Callers pass the data and the click listener
 * straight through to that adapter. A null value for either is ignored, so the previous data or
 * listener stays in place.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.SelectedCarAdapter;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;

import java.util.List;

public class AddCarRecyclerView extends RecyclerView {

    private Context mContext;
    private SelectedCarAdapter mAdapter;

    public AddCarRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AddCarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AddCarRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mAdapter = new SelectedCarAdapter(mContext);
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        setAdapter(mAdapter);
        // The divider's thickness comes from the whole_lines dimension, converted to whole pixels,
        // and its colour from the line_deep colour resource.
        addItemDecoration(new DDBDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, mContext.getResources().getDimensionPixelOffset(R.dimen.whole_lines), R.color.line_deep));
    }

    /**
     * This view sends no notification of its own, so any redraw depends on what
     * SelectedCarAdapter.setData does.
     */
    public void setData(List<CarConfig> data) {
        if (data != null) {
            mAdapter.setData(data);
        }
    }

    public void setOnItemClickListener(DDBOnItemClickListener listener) {
        if(listener!=null){
            mAdapter.setOnItemClickListener(listener);
        }
    }
}
