package com.tellarix.android.app.ui.widget.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator dot: a small circle in the middle of the view, in the accent colour while
 * selected and grey otherwise.
 */
public class SmallDotView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmallDotView(Context context) {
        super(context);
    }

    public SmallDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(isSelected() ? 0xFF657AFE : 0xFFCCCCCC);
        float radius = Math.min(3 * getResources().getDisplayMetrics().density, Math.min(getWidth(), getHeight()) / 2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
