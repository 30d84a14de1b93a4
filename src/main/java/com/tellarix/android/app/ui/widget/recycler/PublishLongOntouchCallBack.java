/*
 * Sets the rules for an ItemTouchHelper: only vertical drags, with no swipe directions. Each
 * accepted move step is reported to the listener. The selection and clear callbacks pass the
 * holder on after the default handling. Position 0 can neither be picked up nor be a drop target.
 */
package com.tellarix.android.app.ui.widget.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the modules of a long post be reordered by long-press dragging up or down. The header at
 * position 0 does not move. Moves and selection changes go to the listener.
 */
public class PublishLongOntouchCallBack extends ItemTouchHelper.Callback {
    private final OnDragCallBackListener mListener;

    public PublishLongOntouchCallBack(OnDragCallBackListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean the header row cannot be dragged at all.
        if (viewHolder.getAdapterPosition() == 0) return 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing position 0 as a target keeps the header first. Returning true lets the helper
        // treat the step as done and continue the drag from the new place.
        if (target.getAdapterPosition() == 0) return false;
        mListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mListener.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The helper's default handling runs before the listener. actionState is ACTION_STATE_DRAG
        // on pickup and ACTION_STATE_IDLE, with a null holder, on release.
        mListener.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called when the drag or its settle animation ends. The default reset of the view runs
        // before the listener.
        mListener.clearView(recyclerView, viewHolder);
    }
}
