package com.tellarix.android.app.ui.widget.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin loading bar of a web page: fills progress percent of its width from the left.
 */
public class WebProgressView extends View {
    private final Paint mPaint = new Paint();
    private int mProgress;

    public WebProgressView(Context context) {
        super(context);
    }

    public WebProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(0xFF657AFE);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
