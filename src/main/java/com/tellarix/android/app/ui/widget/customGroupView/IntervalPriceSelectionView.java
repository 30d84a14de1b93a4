/*
 * Draws a price ruler labelled 0 to 100+ and hosts two cursor child views whose positions mark the
 * selected range. onMeasure derives every coordinate from one unit, a 110th of the inner width,
 * and sizes both cursors from it. onDraw then paints 101 unit-wide segments, using the select
 * colour between the cursors and the unselect colour elsewhere, and adds eleven labels spaced ten
 * segments apart. A cursor slide sets mIsOnSlide and redraws; from then on onLayout no longer puts
 * the cursors back at the origin. getPriceText reads its values from the cursors themselves.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.tellarix.android.app.util.ScreenUtil;

/**
 * 区间价格选择器
 * <p>
 * <p>
 * |-----|
 * ↑
 * 线宽
 */
public class IntervalPriceSelectionView extends ViewGroup {
    private int mSelectColor = 0xff3399FF;
    private int mUnSelectColor = 0xffCCCCCC;

    /**
     * Ruler bounds in pixels, all recomputed on each onMeasure.
     */
    private int mRuleStartX = 0;
    private int mRuleStartY = 0;
    private int mRuleEndX = 0;
    private int mRuleEndY = 0;
    private int mRuleWidth = 0;
    private int mRuleHeight = 0;

    /**
     * Base length in pixels that every size is derived from. It is zero before the first measure,
     * and stays zero when the inner width is under 110 px, which collapses all drawing.
     */
    private int mUnit = 0;
    private int mNumberStartY = 0;
    private int mNumberWidth = 0;

    private int mPrice1 = 0;
    private int mPrice2 = 0;

    private boolean mIsOnSlide = false;
    private ViewDragHelper mViewGragHelper;
    private PriceCursorView mCursorView1;
    private PriceCursorView mCursorView2;
    private Context mContext;

    public IntervalPriceSelectionView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public IntervalPriceSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public IntervalPriceSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default. The two cursors
     * become children 0 and 1, which onMeasure and onLayout cast to PriceCursorView.
     */
    private void initView() {
        setBackgroundColor(0xffffffff);
        setWillNotDraw(false);
        removeAllViews();

        mCursorView1 = createCursor();
        mCursorView2 = createCursor();

        addView(mCursorView1);
        addView(mCursorView2);

        //加载默认值
        resetPriceInterval(new String[]{"10","30"});
    }

    private PriceCursorView createCursor() {
        PriceCursorView view = new PriceCursorView(mContext);
        view.setOnCursorSlideListener(new PriceCursorView.OnCursorSlideListener() {
            @Override
            public void onSlide(View view) {
                // Nothing in this class sets this back to false, so after the first slide onLayout
                // leaves both cursors where they are.
                mIsOnSlide = true;
                invalidate();
            }
        });
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);

        int startx = mRuleStartX;
        int linePadding = 0;
        // Worked example for 1100 px inner width and no padding: the unit is 10, the ruler starts
        // at x 50, and the first label box starts at 30 and is 40 wide. Label 0 is therefore
        // centred at 50, the ruler start.
        int startNumber = mUnit * 3;

        //绘一条线有100个段
        for (int i = 0; i < 101; i++) {
            //确认一条线的x起始坐标
            int x = startx + linePadding;
            //默认指定线段大小
            int w = mUnit;
            //确认颜色
            int cursorX1 = (int) mCursorView1.getX() + 2 * mUnit;
            // The selected span runs from each cursor's x plus two units, taken in either order,
            // so crossed cursors still colour the gap between them. A segment counts as selected
            // when its left x falls inside the span, ends included.
            int cursorX2 = (int) mCursorView2.getX() + 2 * mUnit;

            int startSelectX = Math.min(cursorX1, cursorX2);
            int endSelectX = Math.max(cursorX1, cursorX2);
            if (x < startSelectX || x > endSelectX) {
                paint.setColor(mUnSelectColor);
            }
            if (x >= startSelectX && x <= endSelectX) {
                paint.setColor(mSelectColor);
            }

            Rect rect = new Rect();
            rect.left = x;
            rect.right = rect.left + w;
            rect.top = mRuleStartY;
            rect.bottom = mRuleEndY;
            canvas.drawRect(rect, paint);

            //设置下一段线段的起始坐标偏移
            linePadding += mUnit;
        }

        //绘制刻度尺
        for (int i = 0; i < 11; i++) {
            // Labels are 0, 10, ... 90 and 100+, each ten units right of the previous one, so
            // label i sits under segment 10*i.
            String num = String.valueOf(i * 10);
            if (i == 10) {
                num = "100+";
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT);
            int sp = ScreenUtil.sp2px(mContext, 8);
            paint.setColor(0xffCCCCCC);
            // Labels 0, 50 and 100+ are drawn at 12 sp and darker; the rest use 8 sp.
            if (i == 0 || i == 5 || i == 10) {
                sp = ScreenUtil.sp2px(mContext, 12);
                paint.setColor(0xff999999);
            }
            paint.setTextSize(sp);
            paint.setAntiAlias(true);
            String mDrawText = String.valueOf(num);
            Rect targetRect = new Rect();
            paint.getTextBounds(mDrawText, 0, mDrawText.length(), targetRect);
            // Centres the text in a box mNumberWidth wide. Subtracting the bounds' left and top
            // places the glyphs' top-left corner, not the baseline, at (startX, mNumberStartY).
            int startX = startNumber + (mNumberWidth - targetRect.width()) / 2;
            canvas.drawText(mDrawText, -targetRect.left + startX, -targetRect.top + mNumberStartY, paint);

            //下一个数字起写坐标
            startNumber += mUnit * 10;
        }
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //定义父容器的宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = MeasureSpec.getMode(heightMeasureSpec);

        //测量尺子的宽度
        mRuleWidth = width - getPaddingLeft() - getPaddingRight();
        // Spec sizes are used whatever the mode. For example, width 1000 with no padding gives a
        // unit of 9 by integer division, leaving 10 px unused to the right of the ruler.
        mRuleHeight = height - getPaddingBottom() - getPaddingTop();

        //以110为标准，计算最小单位
        mUnit = mRuleWidth / 110;

        //计算尺子的起始坐标,左右各缩进5个单位
        mRuleStartX = getPaddingLeft() + mUnit * 5;
        mRuleEndX = mRuleStartX + mUnit * 100;

        //尺子垂直方向上的坐标y
        mRuleStartY = getPaddingTop() + mUnit * 5 + (mUnit * 4);
        // The bar is two units tall and starts nine units below the top padding. Labels start two
        // units under the bar.
        mRuleEndY = mRuleStartY + mUnit * 2;

        //刻度尺上文字的起始位置
        mNumberStartY = mRuleEndY + 2 * mUnit;

        //单个字体的宽度
        mNumberWidth = 4 * mUnit;

        //游标的宽高
        int cursorWidth = 10 * mUnit;
        int cursorHeigth = 15 * mUnit;

        // Both cursors are forced to exactly 10 by 15 units, after setUnit hands them the unit.
        int widthMes = MeasureSpec.makeMeasureSpec(cursorWidth, MeasureSpec.EXACTLY);
        int heightMes = MeasureSpec.makeMeasureSpec(cursorHeigth, MeasureSpec.EXACTLY);

        //子控件测量
        //游标的宽高
        for (int i = 0; i < getChildCount(); i++) {
            PriceCursorView view = (PriceCursorView) getChildAt(i);
            view.setUnit(mUnit);
            view.measure(widthMes, heightMes);
        }
        // Reports the spec sizes as given, so the parent must supply a real width; with width 0
        // every unit-based length is 0.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Before any slide, each layout pass puts both cursors at the top-left corner at their
        // measured size. After a slide, layout is skipped, so the dragged positions are kept.
        if (!mIsOnSlide) {
            for (int i = 0; i < getChildCount(); i++) {
                PriceCursorView view = (PriceCursorView) getChildAt(i);
                view.layout(0, 0, 0 + view.getMeasuredWidth(), 0 + view.getMeasuredHeight());
            }
        }
    }

    /**
     * 获得选择的价格
     */
    public String[] getPriceText() {
        // Cursor 1's text comes first, whatever the cursors' order on the ruler.
        String[] strings=  new String[]{mCursorView1.getPriceText(),mCursorView2.getPriceText()};
        return strings;

    }

    /**
     * 设置价格区间
     */
    public void resetPriceInterval(String[] price) {
        // Needs at least two entries, each a decimal integer; otherwise the array indexing or
        // Integer.parseInt throws.
        String price1=price[0];
        String price2=price[1];
        mPrice1 = Integer.parseInt(price1);
        mPrice2 = Integer.parseInt(price2);
    }
}
