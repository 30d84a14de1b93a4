/*
 * Extends PopupWindow so it can place itself below or above an anchor from the anchor's on-screen
 * position, and so it can notify an optional listener after each dismissal. showAsDropDown chooses
 * manual placement by API level; on API 25 and up it also sets the height to the space below the
 * anchor. Below API 23 it falls back to showWindow.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SupportPopupWindow extends PopupWindow {

    private OnItemClickListener mOnItemClickListener;

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Measure specs of 0 mean MeasureSpec UNSPECIFIED, so the result is the content's
     * unconstrained height, measured again on each call.
     */
    public int getMeasuredHeight() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public void PopupWindowList() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // From API 23 the window is placed at absolute screen coordinates instead of through the
        // platform's drop-down logic.
        if (Build.VERSION.SDK_INT >= 23) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT >= 25) {
                Display defaultDisplay = ((WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // Example: with a display height of 1920, an anchor top of 300, an anchor height
                // of 100 and yoff 0, h is 1520, so the window fills the screen from the anchor's
                // bottom at y 400; yoff shrinks the height but is not added to the y position.
                int h = defaultDisplay.getHeight() - location[1] - anchor.getHeight() - yoff;
                setHeight(h);
            }
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight());
        } else {
            // Below API 23, xoff and yoff are dropped: showWindow places the window at x 0
            // directly under the anchor.
            showWindow(anchor, xoff, yoff);
        }
    }

    public void showWindowAbove(View anchor, int xoff, int yoff) {
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor top of 500, a height of 200 and yoff 10 put the top edge at 290, so
        // the bottom sits 10 px above the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, (location[1] - this.getHeight()) - yoff);
    }

    public void showWindow(View anchor, int xoff, int yoff) {
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called after the platform dismissal, so the window is already closed when the listener
        // runs.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.dismissPopupWindow();
        }
    }

    public interface OnItemClickListener {
        /**
         * dismiss PopupWindow
         */
        void dismissPopupWindow();
    }
}
