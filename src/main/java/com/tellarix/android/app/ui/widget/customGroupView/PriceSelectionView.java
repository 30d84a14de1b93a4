/*
 * Draws a horizontal price ruler and places draggable CursorView children on it, with each child's
 * tag holding its integer position in units. onMeasure derives every size from one unit, a 70th of
 * the trimmed width. onLayout places the cursors either from mValueList or, while one is being
 * dragged, one unit at a time. onDraw reads the cursor tags to color the span between them, and
 * onTouchEvent drives dragging by calling requestLayout and reporting positions through
 * PriceSelectionListener. Positions above 50 are shown as "50+".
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
import android.view.ViewParent;

import com.tellarix.android.app.ui.widget.customTextView.CursorView;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PriceSelectionView extends ViewGroup {
    /**
     * Width of the view in units; every size set in onMeasure is a multiple or fraction of mWidth
     * divided by this count.
     */
    private static final int mUnitCount = 70;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mUnitWidth = 0;
    private int mNumberWidth = 0;
    private int mNumberHeight = 0;
    private int mSelectColor = 0xFF3399FF;
    private int mLineWidth = 0;
    private int mLineHeight = 0;
    private int mLineMarginTop = 0;
    private int mCursorWidth = 0;
    private int mCursorHeight = 0;
    private int mCursorMarginTop = 0;
    /**
     * Cursors in the order they were placed from mValueList; filled by the placement branch of
     * onLayout and read by getValue and onDraw.
     */
    private List<View> mCursorList = new ArrayList<>();
    /**
     * Sorted start positions with one entry per child, in child order; this list stays empty until
     * setValue is called.
     */
    private List<Integer> mValueList = new ArrayList<>();
    private Context mContext;
    private PriceSelectionListener mListener ;
    private CursorView mSelectView ;

    public PriceSelectionView(Context context) {
        super(context);
        mContext = context ;
        initView();
    }

    public PriceSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
        initView() ;
    }

    public PriceSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context ;
        initView() ;
    }

    /**
     * When true and no cursor is being dragged, the next onLayout places the children from
     * mValueList; it is cleared once a child has been placed.
     */
    private boolean mInitView = false ;
    private void initView(){
        mInitView = true ;
        // Setting a background also lets this ViewGroup run onDraw, which a group with nothing to
        // draw otherwise skips.
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Returns the cursor positions in ascending order, read from the tags set during layout; the
     * list is empty before the first placement.
     */
    public List<Integer> getValue(){
        List<Integer> list = new ArrayList<>();
        if(mCursorList != null && mCursorList.size() != 0){
            for(int i = 0 ; i < mCursorList.size() ; i++){
                CursorView cursorView = (CursorView) mCursorList.get(i) ;
                Integer value = (Integer) cursorView.getTag();
                if(value != null){
                    list.add(value) ;
                }
            }
        }
        Collections.sort(list) ;
        return list ;
    }

    /**
     * Sorts the caller's list in place, keeps a copy and requests a layout to reposition the
     * cursors. A null list or one with fewer than two entries becomes 0 and 59, the two ends of
     * the track: an 11-unit cursor at 59 reaches the 70-unit edge. Repositioning happens only if
     * no cursor is mid-drag when layout runs.
     */
    public void setValue(List<Integer> list){
        if(list != null && list.size() >= 2){
            Collections.sort(list);
            mValueList.clear();
            mValueList.addAll(list) ;
            mInitView = true ;
            requestLayout();
        } else {
            list = new ArrayList<>();
            list.add(0) ;
            list.add(59) ;
            mValueList.clear();
            mValueList.addAll(list);
            mInitView = true ;
            requestLayout();
        }
    }

    /**
     * 滚动监听
     */
    public interface PriceSelectionListener{
        /**
         * align is false for each step during a drag and true when the finger lifts.
         */
        void onScroll(List<Integer> list, boolean align);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
        // The ruler starts 5.5 units in so that each tick sits under the centre of an 11-unit
        // cursor. A cursor at v spans v to v+11 units, so its centre is v+5.5, the same as the
        // centre of tick v, which spans 5+v to 6+v units for v of 1 or more.
        int leftOffset = mUnitWidth / 2 + mUnitWidth * 5 ;
        List<Integer> local = new ArrayList<>();
        if(mCursorList != null && mCursorList.size() != 0){
            for(int i = 0 ; i < mCursorList.size() ; i++){
                CursorView cursorView = (CursorView) mCursorList.get(i) ;
                Integer value = (Integer) cursorView.getTag();
                if(value != null){
                    local.add(value) ;
                }
            }
        }
        Collections.sort(local);

        int selectedStart   = -1 ;
        int selectedEnd   = -1 ;
        // The selection is colored only when there are exactly two cursors; otherwise start and
        // end stay -1 and no tick matches.
        if(local.size() == 2){
            selectedStart   = local.get(0) ;
            selectedEnd   =  local.get(1);
            // A right cursor past 50 stands for "50+", so the blue range is stretched to the last
            // tick.
            if(selectedEnd > 50){
                selectedEnd = 60 ;
            }
        }
        //paint
        for(int i = 0 ; i < mUnitCount  - 10 ; i++){
            paint.setColor(0xFF8B8B8B);
            if(i >= selectedStart && i < selectedEnd){
                paint.setColor(mSelectColor);
            }

            Rect rect = new Rect();
            if(i == 0){
                rect.left = leftOffset;
                rect.right = rect.left + mLineWidth / 2 ;
            } else {
                rect.left = leftOffset;
                rect.right = rect.left + mLineWidth ;
            }


            rect.top = mLineMarginTop ;
            rect.bottom = rect.top + mLineHeight ;
            canvas.drawRect(rect, paint);
            // Labels go where i+2 is a multiple of 10, so "10" is drawn at i 8 and "50" at i 48.
            // Each label is centred in 5 units from the tick's left edge; for example "10" spans
            // 13 to 18 units with its centre at 15.5, the same as a cursor at 10.
            if(i > 2 && i <= 50){
                int index = i + 2 ;
                if(index % 10 == 0){
                    paint.setStyle(Paint.Style.FILL);

                    paint.setTypeface(Typeface.DEFAULT);

                    float textSize = ScreenUtil.sp2px(mContext, 18) ;
                    paint.setTextSize(textSize);

                    paint.setAntiAlias(true);

                    String drawText = String.valueOf(index) ;
                    Rect bounds = new Rect();
                    paint.getTextBounds(drawText, 0, drawText.length(), bounds);
                    int textOffset = (mNumberWidth - bounds.width()) / 2 ;
                    // Subtracting bounds.top puts the top of the glyphs at y 0, inside the number
                    // band above the line.
                    canvas.drawText(drawText, leftOffset + textOffset - bounds.left, -bounds.top, paint);
                    paint.reset();
                }
            }
            paint.reset();
            // Advances by the width the tick just used, keeping the half-width first tick in step
            // with the rest.
            leftOffset += i == 0 ? mLineWidth / 2 : mLineWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) ;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) ;
        // The usable width is trimmed to a multiple of 70 so the unit divides evenly; for example,
        // 1000 pixels leaves 980 and a 14-pixel unit.
        int userWidth = maxWidth - getPaddingRight() - getPaddingLeft() ;
        int off70 = userWidth % 70 ;
        if(off70 == 0){
            mWidth = userWidth ;
        } else if(off70 != 0) {
            mWidth = userWidth - off70 ;
        }
        mUnitWidth = mWidth / mUnitCount ;
        mNumberWidth = mUnitWidth * 5;
        mNumberHeight = mUnitWidth * 5;
        mLineWidth = mUnitWidth ;
        mLineHeight = mUnitWidth / 3 ;
        mLineMarginTop = mUnitWidth * 5 ;

        mCursorWidth = mUnitWidth * 11 ;
        mCursorHeight = mUnitWidth * 11 ;

        mCursorMarginTop = mUnitWidth * 6 ;
        // With a 14-pixel unit this sums 70 for the numbers, 4 for the line, an 84 gap and 154 for
        // the cursor, 312 in all.
        mHeight = mNumberHeight + mLineHeight + mCursorMarginTop + mCursorHeight;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mCursorWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mCursorHeight, MeasureSpec.EXACTLY);
        // Every child gets the same exact square of 11 units.
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Finger travel since the last one-unit step; its sign tells onLayout which way to move the
     * dragged cursor.
     */
    float mScrollX = 0;
    float mDownX = 0 ;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a listener, touches are consumed but nothing moves.
        if(mListener != null){
            int action = ev.getActionMasked() ;
            float x = ev.getX() ;
            float y = ev.getY() ;

            ViewParent parent = getParent();
            // Stops a scrolling parent from taking the gesture during a drag.
            parent.requestDisallowInterceptTouchEvent(true);
            switch (action){
                case MotionEvent.ACTION_DOWN:{
                    mDownX = x ;
                    for(int i = 0 ; i < getChildCount() ; i++){
                        CursorView child = (CursorView) getChildAt(i);
                        // Picks the cursor under the finger using strict bounds; when cursors
                        // overlap, the last matching child wins.
                        if(child.getLeft() < x && child.getRight() > x && child.getTop() < y && child.getBottom() > y){
                            mSelectView = child ;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    mScrollX = x - mDownX ;
                    // Each half unit of travel (7 pixels with a 14-pixel unit) gives one layout
                    // pass that moves the cursor a whole unit. Resetting mDownX makes the next
                    // step measure from this point.
                    if(mSelectView != null && Math.abs(mScrollX) >= (mUnitWidth / 2)){
                        requestLayout();
                        mDownX = x ;
                        mListener.onScroll(getValue(),false);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    // Ending the drag lets later layouts use the placement branch again.
                    mSelectView = null ;
                    mListener.onScroll(getValue(),true);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(mSelectView != null){
            int cursorH = mSelectView.getMeasuredHeight() ;
            // Once the cursor lies outside the track, nothing moves.
            if(mSelectView.getLeft() >= 0 && mSelectView.getRight() <= mWidth){
                if(mScrollX < 0){
                    // Stops at the left edge; the early return also skips the tag and text update
                    // below.
                    if(mSelectView.getLeft() == 0){
                        return;
                    }
                    mSelectView.layout(mSelectView.getLeft() - mUnitWidth, mCursorMarginTop, mSelectView.getRight() - mUnitWidth, mCursorMarginTop + cursorH);
                } else if(mScrollX > 0){
                    if(mSelectView.getRight() == mWidth){
                        return;
                    }
                    mSelectView.layout(mSelectView.getLeft() + mUnitWidth, mCursorMarginTop, mSelectView.getRight() + mUnitWidth, mCursorMarginTop + cursorH);

                }

                // Rounds the left edge to the nearest unit; for example, left 147 with a 14-pixel
                // unit gives (147+7)/14 = 11.
                int scaleOrigin = mSelectView.getLeft() + mUnitWidth / 2 ;
                int scale = scaleOrigin / mUnitWidth ;
                mSelectView.setTag(scale);
                String scaleY = String.valueOf(scale);
                if(scale > 50){
                    mSelectView.setText("50+");
                } else {
                    mSelectView.setText(scaleY);
                }

            }

        } else {
            // Child i goes mValueList.get(i) units from the left, so once the list is non-empty it
            // needs an entry for each child.
            if(mInitView){
                mCursorList.clear();
                for(int i = 0 ; i < getChildCount() ; i++){
                    CursorView circle = (CursorView) getChildAt(i);
                    int itemW = circle.getMeasuredWidth();
                    int itemH = circle.getMeasuredHeight();
                    if(mValueList.size() != 0){
                        int item = mValueList.get(i) ;
                        int left = item * mUnitWidth ;
                        int top = mCursorMarginTop ;
                        int right = left + itemW ;
                        int bottom = top + itemH ;
                        int priceScale = item ;
                        circle.setTag(priceScale);
                        circle.layout(left , top, right, bottom);
                        mCursorList.add(circle) ;

                        // Uses the same rounding as the drag branch, which gives back item for an
                        // edge that is an exact number of units.
                        int scaleOrigin = circle.getLeft() + mUnitWidth / 2 ;
                        int scale = scaleOrigin / mUnitWidth ;
                        String scaleY = String.valueOf(scale);
                        if(scale > 50){
                            scaleY = "50+";
                        }
                        circle.setText(""+ scaleY);
                        mInitView = false ;
                    }
                }
            }
        }
    }

    /**
     * Touch handling does nothing until a listener is set here.
     */
    public void setOnPriceSelectionListener(PriceSelectionListener listener){
        mListener = listener ;
    }
}
