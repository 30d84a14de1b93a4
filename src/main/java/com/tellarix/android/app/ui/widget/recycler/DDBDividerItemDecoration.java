/*
 * Makes room for a solid divider after each item except the adapter's last and paints it there.
 * getItemOffsets reserves the space and onDraw fills it, using the same orientation, size and
 * paint, so the two must stay in step.
 */
package com.tellarix.android.app.ui.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;

/**
 * Divider of a given size and colour after every item but the last: below it in a vertical list,
 * to its right in a horizontal one. The short form draws a 1px line_deep line.
 */
public class DDBDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    /**
     * Set once in the constructor with the resolved colour; FILL makes drawRect paint a solid
     * band.
     */
    private final Paint mPaint = new Paint();

    public DDBDividerItemDecoration(Context context, int orientation) {
        // Short form: the size is used directly as pixels, since item offsets and draw coordinates
        // are both in pixels.
        this(context, orientation, 1, R.color.line_deep);
    }

    public DDBDividerItemDecoration(Context context, int orientation, int size, int colorRes) {
        mOrientation = orientation;
        mSize = size;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Compares against the adapter's item count, not the visible children, so only the true
        // last item goes without a divider. With no adapter this is false and every child gets
        // one.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Vertical: the gap sits below the item. For example, size 2 leaves 2px between each
            // pair of rows and none under the last.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts past the bottom margin, where the offset from getItemOffsets begins, and
                // spans the list width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // Horizontal: a strip mSize pixels wide just right of the item's margin, spanning
                // the list height inside its padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
