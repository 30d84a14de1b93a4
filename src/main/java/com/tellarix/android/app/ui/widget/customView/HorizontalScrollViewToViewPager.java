/*
 * Makes a horizontal scroll view hand its gestures back to an enclosing container once the content
 * is scrolled to either end. During a move, onTouchEvent checks the edge helpers and, at an edge,
 * asks the parent to let its ancestors intercept again. Every call to
 * requestDisallowInterceptTouchEvent here passes false, and every event still reaches the normal
 * scrolling behaviour.
 */
package com.tellarix.android.app.ui.widget.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.tellarix.android.app.util.Logger;

public class HorizontalScrollViewToViewPager extends HorizontalScrollView {
    private static final String TAG = "HorizontalScrollViewToViewPager";

    public HorizontalScrollViewToViewPager(Context context) {
        super(context);
    }

    public HorizontalScrollViewToViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewToViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the gesture, so the parent is told it may intercept the
                // next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Both helpers use exact pixel equality, so this only triggers when the scroll
                // position sits exactly on an edge, not when it is merely near one.
                if (isScrollToLeft() || isScrollToRight()) {
                    Logger.e(TAG, "滑到" + (isScrollToLeft() ? "左边" : "右边"));
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture releases the parent in the same way as ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 是否滑到最右边
     */
    private boolean isScrollToRight() {
        // Compares the last child's right edge with the right edge of the visible window; for
        // example, with a child ending at 1000 and a width of 400, this is true only when
        // getScrollX() is 600.
        return getChildAt(getChildCount() - 1).getRight() == getScrollX() + getWidth();
    }

    /**
     * 是否滑到最左边
     */
    private boolean isScrollToLeft() {
        // Zero scroll offset means the first pixel of content is at the left edge of the view.
        return getScrollX() == 0;
    }
}
