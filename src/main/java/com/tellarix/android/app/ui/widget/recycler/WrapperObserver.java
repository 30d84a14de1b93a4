package com.tellarix.android.app.ui.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Registered on a wrapped adapter: any change of its items redraws the whole wrapper, whose positions are shifted
 * by the rows it adds.
 */
class WrapperObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter mWrapper;

    WrapperObserver(RecyclerView.Adapter wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public void onChanged() {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mWrapper.notifyDataSetChanged();
    }
}
