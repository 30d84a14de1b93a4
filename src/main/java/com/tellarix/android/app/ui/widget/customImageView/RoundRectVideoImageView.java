package com.tellarix.android.app.ui.widget.customImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image for a video frame: unless the layout fixes its height, the height is 9/16 of the
 * width.
 */
public class RoundRectVideoImageView extends RoundRectImageView {

    public RoundRectVideoImageView(Context context) {
        super(context);
    }

    public RoundRectVideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
        }
    }
}
