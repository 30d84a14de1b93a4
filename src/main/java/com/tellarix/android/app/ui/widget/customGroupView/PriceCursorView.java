/*
 * Draggable price marker: a text label in the top half and a cursor icon in the bottom half,
 * stacked by this ViewGroup. Dragging moves the whole view horizontally through setTranslationX,
 * within a range tied to mUnit. Each accepted move turns the new x position into a whole price
 * from 0 to 100, shown as "<n>万". setUnit must first be given the pixel width of one price step.
 * After each accepted move, the OnCursorSlideListener is told and can read getPriceText.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellarix.android.app.R;

public class PriceCursorView extends ViewGroup {

    public interface OnCursorSlideListener {
        void onSlide(View view);
    }

    private Context mContext;
    private TextView mPriceTextView;
    /**
     * Pixels per price step; it scales both the drag limit and the price conversion.
     */
    private int mUnit = 0;
    private boolean mIsSlide = false;

    /**
     * Finger x inside this view at ACTION_DOWN. Each move shifts the view by how far the finger
     * has since drifted from that point.
     */
    private float mMoveX;
    private String mPriceText;
    private OnCursorSlideListener mOnCursorSlideListener;

    public PriceCursorView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PriceCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PriceCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Child order matters: the label is child 0 and the icon child 1, and onMeasure and onLayout
     * read them by index.
     */
    private void initView() {
        createPriceText();
        createCursorImage();
    }

    private void createPriceText() {
        mPriceTextView = new TextView(mContext);
        mPriceTextView.setBackground(mContext.getResources().getDrawable(R.drawable.price_cursor_view_bg));
        mPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        // Placeholder until the first calculateScale; getPriceText returns null until then.
        mPriceTextView.setText("0万");
        mPriceTextView.setTextColor(mContext.getResources().getColor(R.color.font_white));
        mPriceTextView.setGravity(Gravity.CENTER);
        addView(mPriceTextView);
    }

    private void createCursorImage() {
        ImageView iconImageView = new ImageView(mContext);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconImageView.setImageResource(R.mipmap.ic_price_cursor);
        addView(iconImageView);
    }

    public void setUnit(int unit) {
        mUnit = unit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as its own size whatever the mode. The label gets height / 2, so a
        // 61 px height gives 30 for the label and 31 for the icon.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        TextView priceText = (TextView) getChildAt(0);
        ImageView priceIcon = (ImageView) getChildAt(1);
        priceText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY));
        // The icon takes the height left below the label, so the two children fill the view
        // exactly.
        priceIcon.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - height / 2, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        TextView priceText = (TextView) getChildAt(0);
        ImageView priceIcon = (ImageView) getChildAt(1);
        int priceTextWidth = priceText.getMeasuredWidth();
        int priceTextHeight = priceText.getMeasuredHeight();
        // Stacks the label at the top and the icon directly below it, both left-aligned at their
        // measured widths.
        priceText.layout(0, 0, priceTextWidth, priceTextHeight);
        priceIcon.layout(0, priceTextHeight,
                priceIcon.getMeasuredWidth(), priceTextHeight + priceIcon.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mMoveX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mIsSlide = true;

                // 限制游标的触摸范围在最大最小值之间
                float lastX = getX() + (event.getX() - mMoveX);
                // Both bounds test the same candidate x. With unit 10, a move is accepted only
                // while the new x stays in [0, 1010), since nextX + 20 must be under 1030.
                // Rejected moves leave the view and the price unchanged.
                float nextX = getX() + (event.getX() - mMoveX);
                int unit = mUnit;
                if (lastX >= 0 && (nextX + unit * 2) < (unit * 103)) {
                    setTranslationX(getX() + (event.getX() - mMoveX));
                    // Reads getX after the translation, so the label matches where the view now
                    // is.
                    calculateScale((int) getX());
                    if (mOnCursorSlideListener != null) {
                        mOnCursorSlideListener.onSlide(this);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
            default:
        }
        // Returns true for every event, ACTION_DOWN included, so this view keeps receiving the
        // moves of the gesture.
        return true;
    }

    public void calculateScale(int positionPixel) {
        // Float division keeps the fraction, so 235 px at unit 10 rounds to 24. setUnit must be
        // given a nonzero value first, because a zero unit gives no meaningful price.
        int touchPosition = (int) ((float) positionPixel / mUnit + 0.5f);
        // Clamps at 100: at unit 10, x = 1008 rounds to 101 and is shown as 100.
        mPriceText = String.valueOf(touchPosition > 100 ? 100 : touchPosition);
        mPriceTextView.setText(mPriceText + "万");
    }

    public String getPriceText() {
        return mPriceText;
    }

    public void setOnCursorSlideListener(OnCursorSlideListener listener) {
        mOnCursorSlideListener = listener;
    }
}
