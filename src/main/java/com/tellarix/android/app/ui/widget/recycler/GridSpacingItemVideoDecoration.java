package com.tellarix.android.app.ui.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for video cards: a grid as in GridSpacingItemDecoration, or, with a spanCount below 1,
 * a single horizontal row with the spacing between cards (and at both ends with includeEdge).
 */
public class GridSpacingItemVideoDecoration extends GridSpacingItemDecoration {

    public GridSpacingItemVideoDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount >= 1) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position < 0) return;
        outRect.left = position == 0 && includeEdge ? spacing : 0;
        outRect.right = position < count - 1 || includeEdge ? spacing : 0;
    }
}
