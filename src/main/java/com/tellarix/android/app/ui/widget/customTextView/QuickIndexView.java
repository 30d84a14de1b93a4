/*
 * Vertical index strip that paints each string of a list in its own row and reports the row under
 * the finger while dragging. setData supplies the rows, and onMeasure gives each row 18dp. onDraw
 * highlights the row at mSelected, and onTouchEvent maps touch y to a row, updates mSelected and
 * notifies the listener.
 */
package com.tellarix.android.app.ui.widget.customTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickIndexView extends AppCompatTextView {
    private Context mContext;
    private int mSelected = -1; // 选中状态下标记， -1：非选中状态
    /**
     * Held by reference, so later changes to the caller's list appear on the next measure and
     * draw.
     */
    private List<String> mData = new ArrayList<>();

    // 背景色
    private int mBackgroundColor = 0xFFF6F6F6;
    // 当前背景颜色
    private int mCurrBackgroundColor = 0x00000000;
    // 选中颜色
    private int mSelectedColor = 0xFF3399FF;
    // 未选中颜色
    private int mUnselectedColor = 0xFF8B8B8B;

    public QuickIndexView(Context context) {
        super(context);
        mContext = context;
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<String> list) {
        if (list != null) {
            this.mData = list;
            requestLayout(); // 重新计算，以适应屏幕
            invalidate(); //重新绘制
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        // 画笔
        Paint paint = new Paint();

        // With no rows there is nothing to draw, and returning here also avoids dividing by zero
        // below.
        if (mData.size() == 0) {
            return;
        }
        // 基于当前屏幕高度的元素高度
        int itemHeight = height / mData.size();

        if (mData == null || mData.size() == 0) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            String text = mData.get(i);

            // 画文字
            if (i == mSelected) {
                paint.setColor(mSelectedColor);

            } else {
                paint.setColor(mUnselectedColor);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体加粗
            paint.setTextSize(ScreenUtil.sp2px(mContext, 12));

            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);

            // x centres the text in a square cell whose side is itemHeight. Subtracting rect.top
            // drops the baseline so the glyph top sits at y: a 27px row with bounds 10px tall and
            // top -10 gives y 8 and a baseline of 18 + 27 * i.
            int y = (itemHeight - rect.height()) / 2;
            int x = (itemHeight - rect.width()) / 2;
            canvas.drawText(text, -rect.left + x, -rect.top + y + itemHeight * i, paint);

            // Reset clears colour, size and typeface, so they are set again for every row.
            paint.reset();// 重置画笔
        }

    }

    private OnItemChangedClickListener mItemChangedistener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width =ScreenUtil.dp2px(mContext,18);
        // 宽度设为18dp, 高度设为 元素个数*18dp + paddingTop + paddingBottom
        setMeasuredDimension(width , mData.size() * ScreenUtil.dp2px(mContext,18) + getPaddingBottom() + getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requires the grandparent to be a ViewGroup; it stays disabled from down until up.
        ViewGroup parentLayout = (ViewGroup) getParent().getParent();
        int action = event.getActionMasked();

        // 将y坐标转化为字母集合的下标
        int index = (int) ((event.getY() / getHeight()) * mData.size());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                parentLayout.setEnabled(false); // 触摸期间禁用外层布局
                setBackground(mContext.getResources().getDrawable(R.drawable.quick_index_view_bg));

                break;
            case MotionEvent.ACTION_MOVE:
                // Out-of-range moves keep the current selection and never reach the release code.
                if(index >= 0 && index < mData.size()) {
                    mSelected = index;

                    if(mItemChangedistener != null) {
                        mItemChangedistener.onAction(mData.get(index));
                    }
                    invalidate();
                    break;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_UP:
                parentLayout.setEnabled(true);
                setBackground(null);

                mSelected = -1;
        }

        return true;
    }


    public void setItemChangedListener(OnItemChangedClickListener listener) {
        this.mItemChangedistener = listener;
    }

    public interface OnItemChangedClickListener{
        void onAction(String item);
    }
}
