package com.tellarix.android.app.ui.widget.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index. The letters share the height evenly; the highlighted one is drawn in the
 * accent colour. Touching or dragging over a letter highlights it and reports it, and the start
 * and end of a touch are reported too.
 */
public class SideBar extends View {
    private List<String> mLetters = new ArrayList<>();
    private int mSelected = -1;
    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(List<String> letters) {
        mLetters = letters == null ? new ArrayList<>() : letters;
        mSelected = -1;
        invalidate();
    }

    /**
     * Highlights letter (show true) or clears the highlight (show false).
     */
    public void setIndexChange(boolean show, String letter) {
        int index = show ? mLetters.indexOf(letter) : -1;
        if (index != mSelected) {
            mSelected = index;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) return;
        float slot = (float) getHeight() / mLetters.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mSelected ? 0xFF657AFE : 0xFF666666);
            float baseline = slot * i + slot / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) return false;
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) mListener.onTouchLetterChangedRefresh(true);
                mSelected = -1;
                // fall through: the touched letter is reported at once
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < mLetters.size() && index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) mListener.onTouchingLetterChanged(mLetters.get(index));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) mListener.onTouchLetterChangedRefresh(false);
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        void onTouchLetterChangedRefresh(Boolean isTouch);
    }
}
