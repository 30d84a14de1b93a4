/*
 * Smooth scroller that, in both directions, scrolls until the target item's leading edge lines up
 * with the container's start. The default behaviour would stop as soon as the item became visible.
 */
package com.tellarix.android.app.ui.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START：将目标item的top与容器的top对齐
        return LinearSmoothScroller.SNAP_TO_START;
    }

    /**
     * 水平方向同样对齐到起始位置
     */
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

}
