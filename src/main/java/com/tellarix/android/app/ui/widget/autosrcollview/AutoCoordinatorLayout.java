package com.tellarix.android.app.ui.widget.autosrcollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * CoordinatorLayout that stops the fling of its NestedScrollView when a new touch starts while the
 * observed app bar reports status 0, so the bar and the page stop together under the finger.
 */
public class AutoCoordinatorLayout extends CoordinatorLayout {
    private AppBarLayoutObserved mAppBarLayoutObserved;
    private NestedScrollView mNestedScrollView;

    public AutoCoordinatorLayout(Context context) {
        super(context);
    }

    public AutoCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAppBarLayoutObserved(AppBarLayoutObserved observed) {
        mAppBarLayoutObserved = observed;
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
        mNestedScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mNestedScrollView != null
                && mAppBarLayoutObserved != null && mAppBarLayoutObserved.getAppBarLayoutStatus() == 0) {
            mNestedScrollView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
