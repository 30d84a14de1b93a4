/*
 * Shows the collapsed summary of one filter category. An arrow and a background reflect whether
 * the filter is open, followed by an unlimited label, the single chosen value, or the count of
 * chosen items with the category label. setData and setOpen store state and call notifyDataChange,
 * which rebuilds the whole display from mIsOpen, mConditionSelect, mCurrentType and mIsSingle.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ConditionItem;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.List;

public class ConditionFilterView extends RelativeLayout {
    private Context mContext;
    private ImageView mIvUp;
    private TextView mTvNolimited;
    private TextView mTvCount;
    private TextView mTvText;
    private LinearLayout mSelectLayout;
    private TextView mTvSingleValue;

    private boolean mIsOpen = false;
    private List<ConditionItem> mConditionSelect;
    private String mCurrentType;
    private boolean mIsSingle = false;


    public ConditionFilterView(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }


    public ConditionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ConditionFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_condition_filter, this);

        mIvUp = (ImageView) findViewById(R.id.view_condition_filter_icon_up);
        mTvNolimited = (TextView) findViewById(R.id.activity_condition_filter_unlimited);
        mTvCount = (TextView) findViewById(R.id.activity_condition_filter_count);
        mTvText = (TextView) findViewById(R.id.activity_condition_filter_text);
        mSelectLayout = (LinearLayout) findViewById(R.id.activity_condition_filter_select);

        mTvSingleValue = (TextView) findViewById(R.id.activity_condition_filter_value);
    }

    public void setOpen(boolean isOpen) {
        mIsOpen = isOpen;
        notifyDataChange();
    }
    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Returning true takes every gesture away from the child views, so this view handles touches
     * itself. The refresh on ACTION_DOWN picks up changes made to the stored list since the last
     * update.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            notifyDataChange();
        }
        return true;
    }

    public void setData(List<ConditionItem> data, int type, boolean isSingle) {
        // The list is kept by reference, so later changes made by the caller appear on the next
        // refresh.
        mConditionSelect = data;
        // Only codes 16, 32, 48 and 64 set a category label; any other code keeps the previous
        // one.
        switch (type) {
            case 16:
                mCurrentType = "价格";
                break;
            case 32:
                mCurrentType = "续航";
                break;
            case 48:
                mCurrentType = "类型";
                break;
            case 64:
                mCurrentType = "级别";
                break;
        }
        mIsSingle = isSingle;

        notifyDataChange();
    }

    private void notifyDataChange() {
        if (mIsOpen) {
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_up_blue, mIvUp);
            setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_up_gray, mIvUp);
            setBackgroundColor(mContext.getResources().getColor(R.color.title_background));
        }

        // Null and empty selections look the same: the prefix plus the category label, with the
        // other texts hidden.
        if (mConditionSelect == null || mConditionSelect.size() == 0) {
            mTvText.setVisibility(GONE);
            mTvSingleValue.setVisibility(GONE);
            mSelectLayout.setVisibility(GONE);
            mTvNolimited.setVisibility(VISIBLE);
            mTvNolimited.setText("不限" + mCurrentType);
        } else {
            int count = mConditionSelect.size();
            mTvNolimited.setVisibility(GONE);
            mSelectLayout.setVisibility(VISIBLE);
            // Single mode shows only the first item's value, whatever the list size, and takes it
            // from getValue rather than getText.
            if (mIsSingle) {
                mTvSingleValue.setVisibility(VISIBLE);
                mTvCount.setVisibility(GONE);
                mTvText.setVisibility(GONE);

                mTvSingleValue.setText("" + mConditionSelect.get(0).getValue());
            } else {
                mTvSingleValue.setVisibility(GONE);
                mTvText.setVisibility(VISIBLE);
                mTvCount.setText(String.valueOf(count));
                mTvText.setText(mCurrentType);
            }
        }
    }
}
