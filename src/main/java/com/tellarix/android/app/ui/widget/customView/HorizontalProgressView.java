package com.tellarix.android.app.ui.widget.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Rounded horizontal bar filled from the left up to endProgress percent with a gradient from the
 * start colour to the end colour. startProgressAnimation grows the fill from 0 over one second;
 * animate type 1 eases it in and out, any other type runs it evenly.
 */
public class HorizontalProgressView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStartColor = 0xFF657AFE;
    private int mEndColor = 0xFF657AFE;
    private float mEndProgress = 100;
    private float mProgress = 100;
    private int mAnimateType;

    public HorizontalProgressView(Context context) {
        super(context);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    public void setEndProgress(float endProgress) {
        mEndProgress = Math.max(0, Math.min(100, endProgress));
        mProgress = mEndProgress;
        invalidate();
    }

    public void setAnimateType(int animateType) {
        mAnimateType = animateType;
    }

    public void startProgressAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        AccelerateDecelerateInterpolator easing = new AccelerateDecelerateInterpolator();
        animator.addUpdateListener(a -> {
            float t = a.getAnimatedFraction();
            mProgress = mEndProgress * (mAnimateType == 1 ? easing.getInterpolation(t) : t);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mTrackPaint.setColor(0xFFEEEEEE);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float right = getWidth() * mProgress / 100f;
        if (right <= 0) return;
        mFillPaint.setShader(new LinearGradient(0, 0, right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        mRect.set(0, 0, right, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
    }
}
