/*
 * Shows the search condition level options as cells of an icon over a label, and tracks which
 * option values are checked. mCheckedArray maps each option value to its checked flag. setData
 * resets the flags for the new options, setChecked and clearChecked rewrite them, and a tap flips
 * one flag. When a listener is set, each tap passes the whole map to it and redraws only that
 * cell, and getChecked hands out the same map the adapter draws from.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ConditionItem;
import com.tellarix.android.app.ui.widget.customRecyclerView.ConditionLevelRecyclerView;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索条件界面 的 显示级别 数据适配器
 */

public class ConditionLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ConditionItem> mData = new ArrayList<>();
    private ConditionLevelRecyclerView.OnCheckedListener mOnCheckedListener;
    /**
     * Keyed by option value, so two options with the same value share one flag. Keys from earlier
     * setData calls are not removed.
     */
    private ArrayMap<String, Boolean> mCheckedArray = new ArrayMap<>();

    public ConditionLevelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ConditionItem> data) {
        // A null list leaves the current data and flags unchanged.
        if (data == null) {
            return;
        }
        mData.clear();
        mData.addAll(data);

        // Every new option starts unchecked.
        for (int i = 0; i < data.size(); i++) {
            mCheckedArray.put(mData.get(i).getValue(), false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code, not from XML: a vertical LinearLayout 30dp square with weight
        // 1, padded on all sides, holding an image above a text.
        int spacing = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding_0_5x);
        int width = ScreenUtil.dp2px(mContext, 30f);

        //item的布局
        LinearLayout sonLayout = new LinearLayout(mContext);    //整个布局采用线性布局
        sonLayout.setPadding(spacing, spacing, spacing, spacing);
        sonLayout.setGravity(Gravity.CENTER_HORIZONTAL);          //子控件居中
        sonLayout.setOrientation(LinearLayout.VERTICAL);        //设置 线性布局 的 方向 为 垂直
        LinearLayout.LayoutParams sonLayoutParams = new LinearLayout.LayoutParams(width, width);
        sonLayoutParams.weight = 1f;
        sonLayout.setLayoutParams(sonLayoutParams);

        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(imgLayoutParams);

        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The text view gets the same params object as the cell, so it is also 30dp square with
        // weight 1.
        textView.setLayoutParams(sonLayoutParams);

        sonLayout.addView(imageView);
        sonLayout.addView(textView);

        return new LevelViewHolder(sonLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LevelViewHolder vh = (LevelViewHolder) holder;
        final ConditionItem item = mData.get(position);

        final String value = item.getValue();

        // A checked option gets the blue icon and blue text; an unchecked one gets the normal icon
        // and content text color.
        final boolean checked = mCheckedArray.get(value);
        if (checked) {
            vh.tv.setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
            ImageLoaderUtil.loadImage(mContext, item.getIconBlue(), vh.iv);
        } else {
            vh.tv.setTextColor(mContext.getResources().getColor(R.color.font_content));
            ImageLoaderUtil.loadImage(mContext, item.getIcon(), vh.iv);
        }
        vh.tv.setText(item.getText());

        // The captured checked value is the flag at bind time. notifyItemChanged rebinds the cell,
        // so the next tap sees the flipped value.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps change nothing.
                if (mOnCheckedListener != null) {
                    if (checked) {
                        mCheckedArray.put(value, false);
                    } else {
                        mCheckedArray.put(value, true);
                    }
                    mOnCheckedListener.onChecked(mCheckedArray);

                    notifyItemChanged(position);
                }
            }
        });
    }

    public void setOnCheckedListener(ConditionLevelRecyclerView.OnCheckedListener onCheckedListener) {
        mOnCheckedListener = onCheckedListener;
    }


    /**
     * Clears every flag, then checks each value in data, adding keys that were not there before;
     * null or empty data only clears. Both cases redraw all cells.
     */
    public void setChecked(List<ConditionItem> data) {
        if (data != null && data.size() != 0) {
            Set<String> set = mCheckedArray.keySet();
            for (String key : set) {
                mCheckedArray.put(key, false);
            }

            for (int i = 0; i < data.size(); i++) {
                String value = data.get(i).getValue();
                mCheckedArray.put(value, true);
            }
        } else {
            Set<String> set = mCheckedArray.keySet();
            for (String key : set) {
                mCheckedArray.put(key, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so writes by the caller change what the next bind draws.
     */
    public ArrayMap<String, Boolean> getChecked() {
        return mCheckedArray;
    }

    public void clearChecked() {
        Set<String> set = mCheckedArray.keySet();
        for (String key : set) {
            mCheckedArray.put(key, false);
        }

        notifyDataSetChanged();
    }


    /**
     * Relies on the child order set in onCreateViewHolder, with the image at index 0 and the text
     * at index 1.
     */
    class LevelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        LinearLayout rootView;

        public LevelViewHolder(View itemView) {
            super(itemView);
            ViewGroup vg = (ViewGroup) itemView;
            iv = (ImageView) vg.getChildAt(0);
            tv = (TextView) vg.getChildAt(1);

            this.rootView = (LinearLayout) itemView;
        }
    }
}
