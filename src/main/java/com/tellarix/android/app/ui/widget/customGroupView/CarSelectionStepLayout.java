/*
 * Draws a step progress header of six tappable rows and lets the user revisit steps already
 * reached. The host moves forward with stepViewStatusControler(step, true), which restyles every
 * row and records the step in mMaxStep. Row taps and onBackPress call the same method with back
 * false, which restyles only the new row and the previous one. mCurrentStep and mMaxStep are the
 * shared state, and a tap on row n is ignored until mMaxStep reaches n. Each change of step,
 * whatever its source, is reported to the OnStepSelectedListener.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;

public class CarSelectionStepLayout extends LinearLayout implements View.OnClickListener {
    private LinearLayout mRootLayout;
    private LinearLayout mStep0Layout;
    private LinearLayout mStep1Layout;
    private LinearLayout mStep2Layout;
    private LinearLayout mStep3Layout;
    private LinearLayout mStep4Layout;
    private LinearLayout mStep5Layout;
    /**
     * -1 means no step yet, so a first advancing call to step 0 passes the step > mCurrentStep
     * test; until then only row 0 accepts taps.
     */
    private int mCurrentStep = -1;
    private int mMaxStep = -1;

    private Context mContext;
    public CarSelectionStepLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CarSelectionStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CarSelectionStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_car_selection_step, this);
        // setStep and setBackStep index this root's children by step number, so they must be in
        // step order, each a LinearLayout holding the icon TextView at index 0 and the label
        // TextView at index 1.
        mRootLayout = (LinearLayout) getChildAt(0);

        mStep0Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_0_layout);
        mStep1Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_1_layout);
        mStep2Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_2_layout);
        mStep3Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_3_layout);
        mStep4Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_4_layout);
        mStep5Layout = (LinearLayout) mRootLayout.findViewById(R.id.view_car_selection_step_5_layout);

        mStep0Layout.setOnClickListener(this);
        mStep1Layout.setOnClickListener(this);
        mStep2Layout.setOnClickListener(this);
        mStep3Layout.setOnClickListener(this);
        mStep4Layout.setOnClickListener(this);
        mStep5Layout.setOnClickListener(this);

    }

    /**
     * Rows before step take the blue1 circle and blue text, and rows from step on take the gray
     * border and content color. Only row step gets a bold label, and it is restyled again after
     * the loop.
     */
    private void setStep(int step) {
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) mRootLayout.getChildAt(i);
            TextView tvText = (TextView) childAt.getChildAt(1);

            TextView tvIcon = (TextView) childAt.getChildAt(0);


            if(i >= step) {
                 tvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_border_gray));
                 tvIcon.setTextColor(mContext.getResources().getColor(R.color.font_content));
                 tvText.setTextColor(mContext.getResources().getColor(R.color.font_content));
            }else  if(i < step){
                tvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue1));
                tvIcon.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
                tvText.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
            }
            if(i == step) {
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // step must be a valid child index, because this child is used without a null check.
        // Example: setStep(2) gives rows 0 and 1 the blue1 circle, rows 3 to 5 the gray border,
        // and row 2 the filled blue circle with white icon text.
        LinearLayout childAt = (LinearLayout) mRootLayout.getChildAt(step);
        TextView tvIcon = (TextView) childAt.getChildAt(0);
        TextView tvText = (TextView) childAt.getChildAt(1);
        tvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));

        tvIcon.setTextColor(mContext.getResources().getColor(R.color.font_white));
        tvText.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));

    }

    /**
     * Changes only two rows: the target gets the filled current look, and the row at mCurrentStep,
     * which still holds the old step, gets the blue1 style; every other row keeps its styling.
     */
    private void setBackStep(int step) {
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) mRootLayout.getChildAt(i);
            TextView tvIcon = (TextView) childAt.getChildAt(0);
            TextView tvText = (TextView) childAt.getChildAt(1);

            if(step == i) {
                tvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));
                tvIcon.setTextColor(mContext.getResources().getColor(R.color.font_white));
                tvText.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else if(mCurrentStep == i){
                tvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue1));
                tvIcon.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
                tvText.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * A repeat of the current step returns early, so the listener fires only on a real change.
     * Only back true with a higher step restyles all rows and raises mMaxStep; every other call
     * goes through setBackStep. Example: at step 3 with mMaxStep 3, a tap on row 1 keeps mMaxStep
     * at 3, so rows 2 and 3 stay tappable.
     */
    public void stepViewStatusControler(int step, boolean back) {
        if (mCurrentStep == step) return;

        if (step > mCurrentStep && back) {
            setStep(step);
            mMaxStep = step;
        } else {
            setBackStep(step);
        }
       // Set after restyling because setBackStep reads the old value.
       mCurrentStep = step;
        if (mOnStepSelectedListener != null) {
            mOnStepSelectedListener.onNextStep(step);
        }
    }


    @Override
    public void onClick(View v) {
        // Taps pass back as false, so they never raise mMaxStep.
        switch (v.getId()) {
            case R.id.view_car_selection_step_0_layout:
                stepViewStatusControler(0, false);
                break;
            case R.id.view_car_selection_step_1_layout:
                if (mMaxStep < 1) return;
                stepViewStatusControler(1, false);
                break;
            case R.id.view_car_selection_step_2_layout:
                if (mMaxStep < 2) return;
                stepViewStatusControler(2, false);
                break;
            case R.id.view_car_selection_step_3_layout:
                if (mMaxStep < 3) return;
                stepViewStatusControler(3, false);
                break;
            case R.id.view_car_selection_step_4_layout:
                if (mMaxStep < 4) return;
                stepViewStatusControler(4, false);
                break;
            case R.id.view_car_selection_step_5_layout:
                if (mMaxStep < 5) return;
                stepViewStatusControler(5, false);
                break;
        }

    }

    /**
     * Goes back one row through the same path as a tap, so the listener is notified too.
     */
    public void onBackPress() {
        if (mCurrentStep == 0) return;
        stepViewStatusControler(mCurrentStep - 1, false);
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    public interface OnStepSelectedListener {
        void onNextStep(int step);
    }

    private OnStepSelectedListener mOnStepSelectedListener;

    public void setOnStepSelectedListener(OnStepSelectedListener onStepSelectedListener) {
        mOnStepSelectedListener = onStepSelectedListener;
    }
}
