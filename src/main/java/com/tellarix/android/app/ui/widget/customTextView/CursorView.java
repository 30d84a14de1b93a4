/*
 * Draws a caller-supplied string in bold white 14sp text, centred in the view, on top of whatever
 * the underlying TextView draws. setText(String) stores the string and requests a redraw, and
 * onDraw paints it.
 */
package com.tellarix.android.app.ui.widget.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellarix.android.app.util.ScreenUtil;

public class CursorView extends AppCompatTextView {

    private Context mContext;
    /**
     * Stays null until setText gets a non-empty value, and nothing is painted while it is null.
     */
    private String mText;

    public CursorView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
    }


    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        // Empty or null input is ignored, so the previous string stays.
        if (!TextUtils.isEmpty(text)) {
            mText = text;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses each spec's size whatever its mode, so the view fills the offered space instead of
        // wrapping its text.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 画笔
        Paint paint = new Paint();

        if (!TextUtils.isEmpty(mText)) {

            // 画文字
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体加粗
            paint.setTextSize(ScreenUtil.sp2px(mContext, 14));

            Rect rect = new Rect();
            paint.getTextBounds(mText, 0, mText.length(), rect);

            int y = (height - rect.height()) / 2;

            // Centres the ink bounds: a width of 200 with bounds 60 wide and left 2 gives x 70 and
            // a draw start of 68. The vertical offset is added to the TextView's own baseline.
            int x = (width - rect.width()) / 2;
            canvas.drawText(mText, -rect.left + x, y + getBaseline(), paint);
        }
    }
}
