/*
 * Callback contract for drag gestures on a RecyclerView: an item moving between positions, a swipe
 * at a position, selection-state changes and view clearing.
 */
package com.tellarix.android.app.ui.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface OnDragCallBackListener {
	void onMove(int fromPosition, int toPosition);

	void onSwipe(int position);

	void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

	void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder);
}
