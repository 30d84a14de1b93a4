package com.tellarix.android.app.ui.widget.customImageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows its width in the ratio ratioWidth : ratioHeight (while both are
 * set).
 */
public class RatioImageView extends AppCompatImageView {
    private int mRatioWidth;
    private int mRatioHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioWidth(int ratioWidth) {
        mRatioWidth = ratioWidth;
        requestLayout();
    }

    public void setRatioHeight(int ratioHeight) {
        mRatioHeight = ratioHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatioWidth > 0 && mRatioHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
        }
    }
}
