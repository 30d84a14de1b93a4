/*
 * Supplies a flow layout with selectable chips, one TextView per ConditionItem, each styled from a
 * value-to-checked map. setData registers item values as unchecked, and chip clicks, setChecked
 * and clearChecked change the map. Each of these calls notifyDatachange so the chips are rebuilt
 * from the map. Clicks enforce a limit from mMaxSelect and report the whole map to
 * mOnCheckedListener.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ConditionItem;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConditionCheckedAdapter extends FlowLayout.FlowLayoutAdapter {
    private Context mContext;
    private List<ConditionItem> mList = new ArrayList<>();
    private ArrayMap<String, Boolean> mCheckedArray = new ArrayMap<>();

    public ConditionCheckedAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Null data is ignored entirely. Keys from earlier data stay in the map, and items that share
     * a value share one checked flag.
     */
    public void setData(List<ConditionItem> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);

            for (int i = 0; i < mList.size(); i++) {
                ConditionItem conditionItem = mList.get(i);
                mCheckedArray.put(conditionItem.getValue(), false);
            }

            notifyDatachange();
        }
    }

    @Override
    public View getView(int position) {
        ConditionItem reduction = mList.get(position);
        final String value = reduction.getValue();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(mContext);

        int margin = ScreenUtil.dp2px(mContext, 1);
        int paddingTopBottom = ScreenUtil.dp2px(mContext, 4);
        int paddingLeftRight = ScreenUtil.dp2px(mContext, 12);
        layoutParams.leftMargin = ScreenUtil.dp2px(mContext, margin);
        layoutParams.rightMargin = ScreenUtil.dp2px(mContext, margin);
        layoutParams.topMargin = ScreenUtil.dp2px(mContext, margin);
        layoutParams.bottomMargin = ScreenUtil.dp2px(mContext, margin);

        textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        textView.setText(reduction.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The map entry is unboxed, so the item's value must already be a key, as setData ensures.
        // checked is captured for the click handler and stays accurate only because every state
        // change rebuilds all chips.
        final boolean checked = mCheckedArray.get(value);
        if (checked) {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));
            textView.setTextColor(mContext.getResources().getColor(R.color.font_white));
        } else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_border_gray));
            textView.setTextColor(mContext.getResources().getColor(R.color.font_content));
        }

        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While mOnCheckedListener is null, taps change nothing.
                if (mOnCheckedListener != null) {
                    if (checked) {
                        mCheckedArray.put(value, false);
                    } else {
                        int checkedCount = 0;
                        for (int i = 0; i < mList.size(); i++) {
                            ConditionItem conditionItem = mList.get(i);
                            final String thisValue = conditionItem.getValue();
                            boolean itemChecked = mCheckedArray.get(thisValue);
                            // With a limit of one, checkedCount stays 0, so the limit test below
                            // always passes and the tapped chip replaces the earlier choice.
                            if (mMaxSelect == 1) {
                                // single selection: uncheck every other item
                                if (!TextUtils.equals(thisValue, value)) {
                                    mCheckedArray.put(thisValue, false);
                                }

                                continue;
                            }

                            if (itemChecked) checkedCount++;
                        }

                        // Example: with mMaxSelect 3 and two chips checked, a third tap checks its
                        // chip. A fourth tap counts 3, shows the limit toast and returns without
                        // changing the map or notifying.
                        if (checkedCount >= mMaxSelect) {
                            ToastUtil.show("最多只能选择" + mMaxSelect + "项");
                            return;
                        }
                        mCheckedArray.put(value, true);
                    }
                    mOnCheckedListener.onChecked(mCheckedArray);
                    notifyDatachange();
                }
            }
        });

        return textView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    /**
     * Every flag is reset first, then each value in data is marked checked; values not yet in the
     * map are added. No limit applies and the listener is not called.
     */
    public void setChecked(List<ConditionItem> data) {
        if (data == null || data.size() == 0) {
            for (String key : mCheckedArray.keySet()) {
                mCheckedArray.put(key, false);
            }
        } else {
            for (String key : mCheckedArray.keySet()) {
                mCheckedArray.put(key, false);
            }

            for (int i = 0; i < data.size(); i++) {
                ConditionItem reductionBean = data.get(i);
                String value = reductionBean.getValue();
                mCheckedArray.put(value, true);
            }
        }
        notifyDatachange();
    }

    /**
     * This is the adapter's own map, so a caller's edits change the chip state and show after the
     * next refresh.
     */
    public ArrayMap<String, Boolean> getChecked() {
        return mCheckedArray;
    }

    /**
     * Unlike a chip tap, this does not notify mOnCheckedListener.
     */
    public void clearChecked() {
        for (String key : mCheckedArray.keySet()) {
            mCheckedArray.put(key, false);
        }
        notifyDatachange();
    }


}
