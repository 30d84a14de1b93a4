/*
 * Inflates a row with a left text, a right text and an optional right entry icon, filled from the
 * OptionView XML attributes. The views exist only when attributes were given, because the
 * code-only constructor skips inflation; notifyDataChange therefore checks each view for null.
 * setRightTxt later replaces the right text through the same refresh.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;

public class OptionView extends LinearLayout {

    private Context mContext;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvLeft;
    private TextView mLine;
    private TextView mLineWide;

    private TextView mTvRight;

    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private String mLeftTxt;
    private String mRightTxt;
    private boolean mShowEntry = false;

    public OptionView(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    /**
     * Attributes are read by index in the styleable's order: left text, right text, then whether
     * to show the entry icon, false when absent. The TypedArray is recycled once the values are
     * copied out.
     */
    private void initView(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.OptionView);
        mLeftTxt = t.getString(0);
        mRightTxt = t.getString(1);
        mShowEntry = t.getBoolean(2, false);
        t.recycle();

        LayoutInflater.from(mContext).inflate(R.layout.view_option, this);

        mTvLeft     = (TextView)  findViewById(R.id.view_option_left_text);
        mTvRight    = (TextView)  findViewById(R.id.view_option_right_text);
        mIvRight    = (ImageView) findViewById(R.id.view_option_right_entry);
        // All three start hidden. notifyDataChange then shows both texts and shows the icon only
        // when mShowEntry is true.
        mTvLeft.setVisibility(GONE);
        mTvRight.setVisibility(GONE);
        mIvRight.setVisibility(GONE);
        notifyDataChange();
    }

    /**
     * Both texts are made visible even when their stored text is null.
     */
    private void notifyDataChange() {
        if (mTvLeft != null) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(mLeftTxt);
        }

        if (mTvRight != null) {
            mTvRight.setText(mRightTxt);
            mTvRight.setVisibility(VISIBLE);
        }

        if (mIvRight != null) {
            if (mShowEntry) {
                mIvRight.setVisibility(VISIBLE);
            } else {
                mIvRight.setVisibility(GONE);
            }
        }
    }

    /**
     * A null or empty string is ignored, so the right text cannot be cleared through this method.
     */
    public void setRightTxt(String rightTxt) {
        if (!TextUtils.isEmpty(rightTxt)) {
            mRightTxt = rightTxt;
            notifyDataChange();
        }
    }
}
