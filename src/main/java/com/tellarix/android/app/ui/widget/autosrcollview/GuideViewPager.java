/*
 * A ViewPager whose touch dispatch drops any move toward larger x, so only leftward drags reach
 * the pager.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GuideViewPager extends ViewPager {

    public GuideViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    private float touchDownX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                // Each accepted leftward move becomes the new reference point, so later moves
                // compare with it; a move with no x change is dropped too.
                if (touchDownX - currentX > 0) {
                    touchDownX = ev.getX();
                    break;
                }
                // 只允许向左滑动，向右滑动不分发
                return false;
        }
        return super.dispatchTouchEvent(ev);
    }

}
