/*
 * Shows tag chips, built in code as centered TextViews, and lets the user select up to mMax of
 * them. Each item's own choice flag drives its look, so getChoiceItemCount and getChoiceList
 * always reflect the latest taps. A tap that would select more than mMax items is refused, with a
 * toast only when the limit is 1, 2 or 3. Otherwise the listener hears of the item and its flag
 * flips.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAdapter extends RecyclerView.Adapter {
    private List<MultipleChoiceEntity> mData;
    private Context mContext;
    /**
     * Selection cap; the constructor's value replaces the default 99. A cap of 0 blocks every new
     * selection and shows no toast.
     */
    private int mMax = 99;
    private DDBOnItemClickListener<MultipleChoiceEntity> mOnItemClickListener;

    public MultipleChoiceAdapter(Context context, int max) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mMax = max;
    }

    public void setData(List<MultipleChoiceEntity> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public int getChoiceItemCount() {
        int count = 0;
        for (MultipleChoiceEntity item : mData) {
            if (item.isChoice()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Collects the selected items into a new list, in list order.
     */
    public List<MultipleChoiceEntity> getChoiceList() {
        List<MultipleChoiceEntity> list = new ArrayList<>();
        for (MultipleChoiceEntity item : mData) {
            if (item.isChoice()) {
                list.add(item);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 10dp is converted to pixels once and used for all four sides.
        int padding = ScreenUtil.dp2px(mContext, 10);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(params);
        return new MultipleChoiceViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MultipleChoiceViewHolder viewHolder = (MultipleChoiceViewHolder) holder;
        final MultipleChoiceEntity item = mData.get(position);
        // Selected and unselected chips get different text colors and background drawables. Both
        // branches set both, so a recycled view drops its previous look.
        if (item.isChoice()) {
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.font_white));
            viewHolder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_blue));
        } else {
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.font_content));
            viewHolder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_white_border_gray));
        }
        viewHolder.textView.setText(item.getTagName());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是否是选中状态
                boolean isChoice = item.isChoice();
                // 如果未选中，则判断当前已经选中的个数是否超出最大值 ； 选中则不判断
                if (!isChoice && getChoiceItemCount() >= mMax) {
                    //超过最大值则返回
                    if (mMax == 1) {
                        ToastUtil.show("最多选择一个标签");
                    }
                    if (mMax == 2) {
                        ToastUtil.show("最多选择两个标签");
                    }
                    if (mMax == 3) {
                        ToastUtil.show("最多选择三个标签");
                    }
                    // Example: with mMax 2 and two chips selected, tapping a third chip stops
                    // here. Tapping an already selected chip skips this check and unselects it.
                    return;
                }
                // The listener runs before the flag flips, so it still sees the item's state from
                // before the tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(item);
                }
                item.setChoice(!isChoice);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MultipleChoiceViewHolder extends BaseViewHolder {
        TextView textView;

        public MultipleChoiceViewHolder(View view) {
            super(view);
            // The TextView is the row's whole view, as built in onCreateViewHolder.
            textView = (TextView) view;
        }
    }

    public void setOnItemClickListener(DDBOnItemClickListener<MultipleChoiceEntity> listener) {
        this.mOnItemClickListener = listener;
    }
}
