/*
 * Sizes a frame around a player so that its height comes from the width the parent offers, once
 * both ratio setters have been given positive values; until then it measures like a plain
 * FrameLayout.
 */
package com.tellarix.cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a player. When both ratios are set, its height follows its width in that ratio
 * (16 and 9 give a 16:9 box).
 */
public class PlayerContainer extends FrameLayout {

    private int widthRatio;
    private int heightRatio;

    public PlayerContainer(Context context) {
        super(context);
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
        requestLayout();
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic truncates: a width of 1080 with ratios 16 and 9 gives 1080 * 9 /
            // 16 = 607, which is forced as an exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
