/*
 * Shows a list of tag names as single-line, bordered text chips in a RecyclerView. The caller
 * passes a list to setData, which replaces the adapter's own copy and redraws. Each chip is a
 * TextView built in code rather than inflated from a layout, and binding only sets its text from
 * the entity's tag name.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.MultipleChoiceEntity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonTagAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned list that setData refills. The caller's entries are copied into it, so later changes
     * to the caller's list are not seen until setData is called again.
     */
    private List<MultipleChoiceEntity> mData;

    public PersonTagAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current tags stay; an empty list clears every chip.
     */
    public void setData(List<MultipleChoiceEntity> list) {
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Wrap-content size lets each chip grow with its text, and the 5dp right margin spaces
        // neighbouring chips apart.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtil.dp2px(mContext, 10);
        int verticalPadding = ScreenUtil.dp2px(mContext, 5);
        layoutParams.rightMargin = ScreenUtil.dp2px(mContext, 5);

        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setMaxLines(1);
        textView.setTextColor(mContext.getResources().getColor(R.color.font_content));
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_border_gray));
        textView.setPadding(padding, verticalPadding, padding, verticalPadding);
        textView.setLayoutParams(layoutParams);
        return new PersonTagViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PersonTagViewHolder holder = (PersonTagViewHolder) viewHolder;
        MultipleChoiceEntity entity = mData.get(i);
        holder.textView.setText(entity.getTagName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class PersonTagViewHolder extends BaseViewHolder {
        TextView textView;

        public PersonTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds only because onCreateViewHolder passes a bare TextView as the item
            // view.
            textView = (TextView) itemView;
        }
    }

}
