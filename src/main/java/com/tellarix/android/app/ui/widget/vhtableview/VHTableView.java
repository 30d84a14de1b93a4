/*
 * Builds a table from a VHBaseAdapter whose first column stays fixed. setAdapter measures each
 * header title to fix the column widths. RowAdapter then builds every row with cells of those
 * widths: column 0 outside a horizontal scroll view, the rest inside it. All these scroll views,
 * the header's included, sit in mScrollViews. The one last touched leads, and its horizontal
 * offset is copied to the others. setAdapter must run before the list shows rows.
 */
package com.tellarix.android.app.ui.widget.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table with a header row of column titles and a list of content rows. Column 0 stays fixed on
 * the left; the other columns of the header and of every row scroll sideways together. A row may
 * have a row title view above it. A floating title layout lies over the top of the list.
 */
public class VHTableView extends LinearLayout {
    private final LinearLayout mHeaderRow;
    private final ListView mListView;
    private final FrameLayout mTitleLayout;
    /**
     * Holds every scroll view made by newScrollView: the header's plus one per row view built. It
     * is cleared only in setAdapter.
     */
    private final List<SyncScrollView> mScrollViews = new ArrayList<>();
    private SyncScrollView mFirstScrollView;
    /**
     * The leader of the sideways sync. Only scroll changes from this view are copied, which stops
     * the copies from echoing back.
     */
    private View mCurrentTouchView;
    private VHBaseAdapter mAdapter;
    /**
     * Width in pixels of each column, from its measured header title, reused for the cells of
     * every row.
     */
    private int[] mColumnWidths = new int[0];

    public VHTableView(Context context) {
        this(context, null);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderRow = new LinearLayout(context);
        addView(mHeaderRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        // Height 0 with weight 1 lets the body take all the height left under the header row.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mListView = new ListView(context);
        mListView.setDivider(null);
        body.addView(mListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleLayout = new FrameLayout(context);
        // Added after the list, so it is drawn on top of it at the top of the body.
        body.addView(mTitleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(VHBaseAdapter adapter) {
        mAdapter = adapter;
        mScrollViews.clear();
        mHeaderRow.removeAllViews();
        // Total column count, including the fixed column 0.
        int columns = adapter.getContentColumn();
        mColumnWidths = new int[columns];
        LinearLayout scrolled = new LinearLayout(getContext());
        for (int col = 0; col < columns; col++) {
            View title = adapter.getTitleView(col, mHeaderRow);
            // Measured without limits, so each column is as wide as its title wants. The cells are
            // then forced to that width whatever their content.
            title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mColumnWidths[col] = title.getMeasuredWidth();
            LayoutParams lp = new LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT);
            if (col == 0) {
                mHeaderRow.addView(title, lp);
            } else {
                scrolled.addView(title, lp);
            }
        }
        // On the first call mFirstScrollView is still null, so newScrollView schedules no catch-up
        // scroll for the header.
        mFirstScrollView = newScrollView(scrolled);
        mHeaderRow.addView(mFirstScrollView);
        // The header leads until some row's scroll view is touched.
        mCurrentTouchView = mFirstScrollView;
        mListView.setAdapter(new RowAdapter());
    }

    public HorizontalScrollView getFirstHListViewScrollView() {
        return mFirstScrollView;
    }

    /** The scroll view whose sideways scrolling the others follow. */
    public void setCurrentTouchView(View view) {
        mCurrentTouchView = view;
    }

    public ListView getListView() {
        return mListView;
    }

    public FrameLayout getTitleLayout() {
        return mTitleLayout;
    }

    public void addTitleLayout(View view) {
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(view);
    }

    /** Scrolls row position to y pixels below the top of the list. */
    public void setSelection(int position, int y) {
        mListView.setSelectionFromTop(position, y);
    }

    private SyncScrollView newScrollView(View content) {
        SyncScrollView scrollView = new SyncScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(content);
        if (mFirstScrollView != null) {
            // Posted so it runs after layout and aligns a new row with the header's current
            // offset. Before layout, HorizontalScrollView clamps scrollTo to 0.
            scrollView.post(() -> scrollView.scrollTo(mFirstScrollView.getScrollX(), 0));
        }
        mScrollViews.add(scrollView);
        return scrollView;
    }

    private class SyncScrollView extends HorizontalScrollView {
        SyncScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The touched view becomes the leader before the scroll it causes reaches
            // onScrollChanged.
            mCurrentTouchView = this;
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Only the leader passes its offset on. The followers' own onScrollChanged calls,
            // triggered by scrollTo, stop here.
            if (mCurrentTouchView != this) return;
            for (SyncScrollView other : mScrollViews) {
                if (other != this) other.scrollTo(l, 0);
            }
        }
    }

    private static class RowHolder {
        View rowTitle;
        View[] cells;
        SyncScrollView scrollView;
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAdapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout rowView = (LinearLayout) convertView;
            RowHolder holder;
            if (rowView == null) {
                holder = new RowHolder();
                rowView = new LinearLayout(getContext());
                rowView.setOrientation(VERTICAL);
                rowView.setTag(holder);
                // Created once per row view. On reuse the same view is handed back to the adapter
                // to be refilled.
                holder.rowTitle = mAdapter.getTableRowTitlrView(position, null);
                rowView.addView(holder.rowTitle);
                LinearLayout cellRow = new LinearLayout(getContext());
                LinearLayout scrolled = new LinearLayout(getContext());
                holder.cells = new View[mColumnWidths.length];
                for (int col = 0; col < holder.cells.length; col++) {
                    // The parent given is the container the cell will join, so the adapter can
                    // inflate it with matching layout params.
                    View cell = mAdapter.getTableCellView(position, col, null, col == 0 ? cellRow : scrolled);
                    holder.cells[col] = cell;
                    LayoutParams lp = new LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT);
                    (col == 0 ? cellRow : scrolled).addView(cell, lp);
                }
                holder.scrollView = newScrollView(scrolled);
                cellRow.addView(holder.scrollView);
                rowView.addView(cellRow);
            } else {
                holder = (RowHolder) rowView.getTag();
                // On reuse the adapter's return values are ignored, so it must update the passed
                // views in place.
                mAdapter.getTableRowTitlrView(position, holder.rowTitle);
                for (int col = 0; col < holder.cells.length; col++) {
                    mAdapter.getTableCellView(position, col, holder.cells[col], (ViewGroup) holder.cells[col].getParent());
                }
                // A recycled row may keep the offset it had before, so it is realigned with the
                // header at once.
                holder.scrollView.scrollTo(mFirstScrollView.getScrollX(), 0);
            }
            final View clicked = rowView;
            // Set again on every bind, so a click reports the row's current position, not the one
            // it was first built for.
            rowView.setOnClickListener(v -> mAdapter.OnClickContentRowItem(position, clicked));
            return rowView;
        }
    }
}
