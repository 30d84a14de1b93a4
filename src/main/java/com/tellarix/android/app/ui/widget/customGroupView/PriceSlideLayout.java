/*
 * Shows a rule of 50 cells labelled 0 to "50+" and two ImageView cursors, the first two children,
 * which the user drags sideways through ViewDragHelper. onMeasure sets one unit to a 54th of the
 * width, and onLayout places the cursors at mPrice1 and mPrice2 units and stores those positions
 * in their tags. onDraw reads the tags to paint the cells between the cursors blue. While a cursor
 * is dragged, the callback clamps it, writes its new position to its tag and reports it through
 * OnCursorSlideListener.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;

import com.tellarix.android.app.util.ScreenUtil;

/**
 * 两个button拖动的layout
 */
public class PriceSlideLayout extends ViewGroup {
    private ViewDragHelper.Callback callback;
    /**
     * Handles capture, clamping and movement of the cursors; onInterceptTouchEvent and
     * onTouchEvent route touches to it.
     */
    private ViewDragHelper mDragger;

    private Context mContext ;

    private View mCursorView1 ;
    private View mCursorView2 ;
    private int mRuleWidth = 0 ;
    private int mUnit = 0 ;
    private int mNumberWidth = 0 ;
    private int mRuleStartY = 0;
    private int mRuleEndY = 0 ;
    private int mNumberStartY = 0 ;

    /**
     * Cursor positions in units, applied on every layout pass; dragging changes only the tags and
     * the view positions, not these fields.
     */
    private int mPrice1 = 10 ;
    private int mPrice2 = 30 ;

    public PriceSlideLayout(Context context) {
        super(context);
        this.mContext = context ;
        initView() ;
    }

    public PriceSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context ;
        initView() ;
    }

    public PriceSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context ;
        initView() ;
    }


    private void initView(){
        setBackgroundColor(Color.WHITE);
        callback = new DraggerCallBack();
        // A sensitivity of 4 divides the helper's touch slop by four, so a drag starts after a
        // smaller movement.
        mDragger = ViewDragHelper.create(this, 4F ,callback) ;
    }

    /**
     * 数字 + 刻度线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
        paint.setStyle(Paint.Style.FILL);

        paint.setTypeface(Typeface.DEFAULT);

        float textSize = ScreenUtil.sp2px(mContext, 12) ;
        paint.setTextSize(textSize);

        paint.setAntiAlias(true);

        int leftOffset = 0 ;
        int unit = mUnit ;
        for(int i = 0 ; i < 60 - 6 ; i++){
            paint.setColor(Color.LTGRAY);
            // Only i from 2 to 51 is drawn, giving 50 cells, and cell p starts at p+2 units. A
            // 4-unit cursor at p has its centre at p+2 units, so cell p begins under that centre,
            // ignoring padding.
            if(i > 1 && i < 60 - 8){
                int localPos = i - 2 ;
                // Reads the tags set in onLayout or during a drag, so a layout pass must happen
                // before the first draw.
                int pos1     = (int) mCursorView1.getTag();
                int pos2     = (int) mCursorView2.getTag() ;
                int min      = Math.min(pos1, pos2);
                int max      = Math.max(pos1, pos2) ;
                if(localPos < min || localPos > max){
                    paint.setColor(Color.LTGRAY);
                }
                // Only the cells strictly between the cursors turn blue; the cells at min and max
                // keep the light gray set at the top of the loop.
                if(localPos > min && localPos < max){
                    paint.setColor(0xFF3399FF);
                }
                Rect rect = new Rect();
                rect.left = leftOffset ;
                rect.top    = mRuleStartY ;
                rect.right  = rect.left + unit ;
                rect.bottom = mRuleEndY ;

                canvas.drawRect(rect ,paint);
            }
            leftOffset += unit ;

        }

        leftOffset = 0 ;
        for(int i = 0 ; i < 6; i++){
            paint.setColor(0xff999999);
            String number = String.valueOf(i * 10);
            // Labels are placed every 10 units, each centred in a 4-unit span, so label k is
            // centred at 10k+2 units, over a cursor at 10k; the sixth label reads "50+".
            if(i >= 5){
                number = "50+" ;
            }

            String drawText = String.valueOf(number) ;
            Rect bounds = new Rect();
            paint.getTextBounds(drawText, 0, drawText.length(), bounds);
            int textOffset = (mNumberWidth - bounds.width()) / 2 ;

            // Subtracting bounds.top puts the top of the text at mNumberStartY, one unit below the
            // rule.
            canvas.drawText(drawText, leftOffset + textOffset - bounds.left, -bounds.top + mNumberStartY, paint);
            leftOffset += unit * 10;
        }
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) ;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) ;
        int userWidth = maxWidth - getPaddingLeft() - getPaddingRight() ;
        // Everything is measured in units of a 54th of the usable width. For example, 1080 pixels
        // gives a 20-pixel unit, a view 1080 wide and 200 tall, the rule from y 30 to 50 and the
        // numbers from y 70.
        mUnit = userWidth / 54 ;
        mRuleWidth = mUnit * 54;
        mRuleStartY = (int) (mUnit * 1.5) ;
        mRuleEndY = mRuleStartY + mUnit ;

        mNumberWidth = mUnit * 4 ;
        mNumberStartY = mRuleEndY + mUnit ;
        // Expects the first two children to be ImageViews; each one becomes a square of 4 units.
        ImageView cursorView1 = (ImageView) getChildAt(0);
        ImageView cursorView2 = (ImageView) getChildAt(1);
        int itemW1 = MeasureSpec.makeMeasureSpec(4 * mUnit , MeasureSpec.EXACTLY);
        int itemH1 = MeasureSpec.makeMeasureSpec(4 * mUnit  , MeasureSpec.EXACTLY);
        cursorView1.measure(itemW1, itemH1);
        cursorView2.measure(itemW1, itemH1);
        setMeasuredDimension(mRuleWidth, mUnit * 10);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout pass puts the cursors back at mPrice1 and mPrice2 units past the left
        // padding and rewrites their tags to match.
        mCursorView1 = (ImageView) getChildAt(0);
        mCursorView1.setTag(new Integer(mPrice1));
        int left1 = getPaddingLeft() + mUnit * mPrice1 ;
        int top1  = getPaddingTop()  + 0;
        int right1 = left1 + mCursorView1.getMeasuredWidth();
        int bottom1 = top1 + mCursorView1.getMeasuredHeight();
        mCursorView1.layout(left1, top1, right1, bottom1);

        mCursorView2 = (ImageView) getChildAt(1);
        mCursorView2.setTag(new Integer(mPrice2));
        int left2 = getPaddingLeft() + mUnit * mPrice2 ;
        int top2  = getPaddingTop()  + 0;
        int right2 = left2 + mCursorView2.getMeasuredWidth();
        int bottom2 = top2 + mCursorView2.getMeasuredHeight();
        mCursorView2.layout(left2, top2, right2, bottom2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take the gesture away from the children once it sees a drag.
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    /**
     * 重新刷新
     */
    public void resetPriceInterval(int price1, int price2){
        // The layout requested below places the cursors at these positions; the two can come in
        // either order, since onDraw uses their min and max.
        mPrice1 = price1 ;
        mPrice2 = price2 ;
        invalidate();
        requestLayout();
    }

    /**
     * 动态计算
     */
    class DraggerCallBack extends ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either cursor can be grabbed.
            return true;
        }

        private int convertLocationToScale(int left){
            // Truncates to a whole unit counted from the view's edge, padding included; for
            // example, left 215 with a 20-pixel unit gives 10.
            return left / mUnit;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            int leftBound = getPaddingLeft();
            // Subtracts the left padding from the right limit as well, keeping the cursor's right
            // edge that far from the view's edge.
            int rightBound = getWidth() - child.getWidth() - leftBound;
            int newLeft = Math.min(Math.max(left, leftBound),rightBound);

            Integer scale = convertLocationToScale(newLeft) ;
            // The tag is updated during the drag so the invalidate below can color the new range.
            child.setTag(scale);
            if(mOnCursorSlideListener != null){
                if(mCursorView1 == child){
                    mOnCursorSlideListener.onCursor1Slide(scale);
                } else if(mCursorView2 == child){
                    mOnCursorSlideListener.onCursor2Slide(scale);
                }
                invalidate();
            }
            return newLeft;
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the cursors on the top row while dragging.
            return 0 ;
        }
    }


    public OnCursorSlideListener mOnCursorSlideListener ;
    /**
     * 两个滑块元素变动的监听
     */
    public interface OnCursorSlideListener{
        /**
         * 单一元素的监听
         */
        void onCursor1Slide(int position);
        /**
         * 单一元素的监听
         */
        void onCursor2Slide(int position);
    }
    public void setOnCursorSlideListener(OnCursorSlideListener listener){
        mOnCursorSlideListener = listener ;
    }
}
