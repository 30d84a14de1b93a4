/*
 * Lets the list grow to the full height of its content instead of scrolling. onMeasure keeps the
 * width spec the parent gives, but swaps the height spec for a very large AT_MOST limit. The two
 * shorter constructors also turn off the overscroll glow.
 */
package com.tellarix.android.app.ui.widget.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 这个类设置自适应高度，在某些特殊情况下，不需要滚动
 */
public class MyRecycelView extends RecyclerView {
    public MyRecycelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRecycelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public MyRecycelView(@NonNull Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Passing this AT_MOST spec instead of the parent's height constraint makes RecyclerView
        // lay out every item and report their total height; the parent then decides how much is
        // shown.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);//Integer.MAX_VALUE右移2位，即2^29 - 1，是MeasureSpec能表示的最大尺寸（高两位留给测量模式）
        super.onMeasure(widthSpec, expandSpec);
    }
}
