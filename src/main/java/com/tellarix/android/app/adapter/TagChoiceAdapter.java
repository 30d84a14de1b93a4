/*
 * Supplies tag chips to a FlowLayout and tracks which are checked in mCheckedArray, keyed by the
 * tag id as a decimal string. setData fills that map with false for each tag. getView reads the
 * map to style each chip, and taps, setChecked and clearChecked rewrite it; every change ends with
 * notifyDatachange so the FlowLayout rebuilds its chips from getView. getChoiceList and getChecked
 * report the state back, as id-only TagEntity objects or as the live map.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ConditionItem;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.ui.widget.customGroupView.FlowLayout;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TagChoiceAdapter extends FlowLayout.FlowLayoutAdapter {

    private List<TagEntity>        mList;
    private Context                mContext;
    /**
     * Maps String.valueOf(tag id) to a checked flag. setData resets the flags of the new tags but
     * leaves keys from earlier data in place.
     */
    private ArrayMap<String, Boolean> mCheckedArray;

    public TagChoiceAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
        mCheckedArray = new ArrayMap<>();
    }

    public void setData(List<TagEntity> data) {
        if (data == null) return;
        mList.clear();
        mList.addAll(data);
        // Each loaded tag starts unchecked, even if the same id was checked before this call.
        for (int i = 0; i < mList.size(); i++) {
            mCheckedArray.put(String.valueOf(mList.get(i).getId()), false);
        }
        notifyDatachange();
    }

    /**
     * Builds new TagEntity objects carrying only the id. For example, key "42" gives id 42; a
     * non-numeric key added by setChecked would make parseInt throw NumberFormatException.
     */
    public List<TagEntity> getChoiceList() {
        List<TagEntity> list = new ArrayList<>();
        Collection<String> values = mCheckedArray.keySet();
        for (String key : values) {
            if (mCheckedArray.get(key)) {
                TagEntity tag = new TagEntity();
                tag.setId(Integer.parseInt(key));
                list.add(tag);
            }
        }
        return list;
    }

    public List<TagEntity> getData() {
        return mList;
    }

    @Override
    public View getView(int i) {
        final TagEntity tag = mList.get(i);
        final String id = String.valueOf(tag.getId());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each call creates a new TextView, and its style comes from the flag for this id at the
        // time of the call.
        TextView personView = new TextView(mContext);

        int marginLeft = ScreenUtil.dp2px(mContext, 1);
        int marginRight = ScreenUtil.dp2px(mContext, 1);
        int marginTop = ScreenUtil.dp2px(mContext, 1);
        int marginBottom = ScreenUtil.dp2px(mContext, 1);
        int paddingTop = ScreenUtil.dp2px(mContext, 4);
        int paddingBottom = ScreenUtil.dp2px(mContext, 4);
        int paddingLeft = ScreenUtil.dp2px(mContext, 12);
        int paddingRight = ScreenUtil.dp2px(mContext, 12);

        layoutParams.leftMargin = ScreenUtil.dp2px(mContext, marginLeft);
        layoutParams.rightMargin = ScreenUtil.dp2px(mContext, marginRight);
        layoutParams.topMargin = ScreenUtil.dp2px(mContext, marginTop);
        layoutParams.bottomMargin = ScreenUtil.dp2px(mContext, marginBottom);
        personView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        personView.setText(tag.getName());
        // Sizing in sp lets the chip text follow the user's font-scale setting.
        personView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Checked chips get a blue filled background with white text; the others get a gray border
        // with the content colour.
        if (mCheckedArray.get(id)) {//被选中
            personView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));
            personView.setTextColor(mContext.getResources().getColor(R.color.font_white));
        } else {
            personView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_border_gray));
            personView.setTextColor(mContext.getResources().getColor(R.color.font_content));
        }
        personView.setLayoutParams(layoutParams);

        personView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes only while a listener is set; without one, taps leave the
                // state unchanged.
                if (mOnCheckedListener != null) {
                    // 单选
                    for (int i = 0; i < mList.size(); i++) {
                        String tagID = String.valueOf(mList.get(i).getId());
                        boolean isChecked = mCheckedArray.get(tagID);
                        if (isChecked) {
                            mCheckedArray.put(tagID, false);
                        }
                    }

                    mCheckedArray.put(id, true);
                    // The listener receives the live map, not a snapshot.
                    mOnCheckedListener.onChecked(mCheckedArray);
                    notifyDatachange();
                }
            }
        });

        return personView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 根据选中的标签设置选中状态
     *
     * @param tags
     */
    public void setChecked(List<ConditionItem> tags) {
        // Both branches first set every known key to false; the null or empty case stops there.
        if(tags == null || tags.size() == 0){
            // 清空选中状态
            Collection<String> keys = mCheckedArray.keySet();
            for (String key : keys){
                mCheckedArray.put(key, false);
            }
        }else{
            // 清空旧的选择
            Collection<String> keys = mCheckedArray.keySet();
            for (String key : keys){
                mCheckedArray.put(key, false);
            }

            // 设置新的选择
            for (int i = 0; i < tags.size(); i++){
                // Values are used directly as keys, so a chip is styled only when the value equals
                // String.valueOf of its tag id. An unknown value is added as a new entry, and
                // unlike a tap, this path can check several tags.
                String value = tags.get(i).getValue();
                mCheckedArray.put(value, true);
            }
        }
        notifyDatachange();
    }

    /**
     * Returns the live map, so a caller's changes take effect at the next redraw.
     */
    public ArrayMap<String, Boolean> getChecked() {
        return mCheckedArray;
    }

    /**
     * 重置状态
     */
    public void clearChecked() {
        // Sets every key to false, including keys left from earlier data, then redraws the chips.
        Collection<String> keys = mCheckedArray.keySet();
        for (String key : keys){
            mCheckedArray.put(key, false);
        }
        notifyDatachange();
    }
}
