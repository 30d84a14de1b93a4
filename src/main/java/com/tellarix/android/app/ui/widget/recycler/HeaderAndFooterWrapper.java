/*
 * Shows header views, then the wrapped adapter's items, then footer views as one list. A header or
 * footer's view type carries its slot index, so onCreateViewHolder can find the exact view to
 * wrap. All other positions and types go to the inner adapter with the header count taken off.
 * Adding a header or footer sends no notification.
 */
package com.tellarix.android.app.ui.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with fixed header views before its items and footer views after them. Changes
 * notified on the wrapped adapter are passed on as a full refresh.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Inner positions are shifted by the headers, so every inner change becomes a full refresh
        // of this wrapper.
        mInnerAdapter.registerAdapterDataObserver(new WrapperObserver(this));
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers and 3 items, positions 0-1 get types 100000 and 100001.
        // Positions 2-4 map to inner 0-2, and position 5 is footer 0 with type 200000.
        if (position < mHeaderViews.size()) return TYPE_HEADER + position;
        int real = position - mHeaderViews.size();
        if (real >= getRealItemCount()) return TYPE_FOOTER + real - getRealItemCount();
        return mInnerAdapter.getItemViewType(real);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer range is tested first because footer types are larger and would also pass the
        // header test.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFootViews.size()) {
            return new RecyclerView.ViewHolder(mFootViews.get(viewType - TYPE_FOOTER)) { };
        }
        if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaderViews.size()) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) { };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int real = position - mHeaderViews.size();
        // Header and footer views are shown as they are, so only inner positions are forwarded for
        // binding.
        if (real < 0 || real >= getRealItemCount()) return;
        mInnerAdapter.onBindViewHolder(holder, real);
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + getRealItemCount() + mFootViews.size();
    }
}
