/*
 * Supplies hot-search tags to a FlowLayout, building one rounded text view per tag in code rather
 * than from a layout. setData copies the tags and calls notifyDatachange. getView styles each view
 * with padding, a 14sp size, a gray shape background and black text. Tapping a tag logs an
 * analytics event with its name and opens the question list for that tag, passing the whole
 * TagEntity as an extra.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.ui.activity.TagQuestionListActivity;
import com.tellarix.android.app.ui.widget.customGroupView.FlowLayout;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索适配器
 */
public class HotSearchAdapter extends FlowLayout.FlowLayoutAdapter{

    private Context mContext;
    private List<TagEntity> mList;

    public HotSearchAdapter(Context context){
        mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * A null list is ignored; otherwise all tags are replaced and the layout is told the data
     * changed.
     */
    public void setData(List<TagEntity> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDatachange();
        }
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<TagEntity> getData() {
        return mList;
    }

    /**
     * Builds a new TextView on every call with no view reuse, so each call costs a fresh view and
     * listener.
     */
    @Override
    public View getView(int position) {
        View view = null;

        final TagEntity data = mList.get(position);
        data.getId();

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(mContext);

        int marginLeft = ScreenUtil.dp2px(mContext, 1);
        int marginRight = ScreenUtil.dp2px(mContext, 1);
        int marginTop = ScreenUtil.dp2px(mContext, 1);
        int marginBottom = ScreenUtil.dp2px(mContext, 1);
        // Padding is 12dp on the sides and 4dp top and bottom, converted to pixels for this
        // screen's density.
        int paddingTop = ScreenUtil.dp2px(mContext, 4);
        int paddingLeft = ScreenUtil.dp2px(mContext, 12);
        int paddingRight = ScreenUtil.dp2px(mContext, 12);
        int paddingBottom = ScreenUtil.dp2px(mContext, 4);


        lp.leftMargin = ScreenUtil.dp2px(mContext, marginLeft);
        lp.rightMargin = ScreenUtil.dp2px(mContext, marginRight);
        lp.topMargin = ScreenUtil.dp2px(mContext, marginTop);
        lp.bottomMargin = ScreenUtil.dp2px(mContext, marginBottom);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setText(data.getName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_gray));
        textView.setTextColor(mContext.getResources().getColor(R.color.font_black));
        // Margin layout params are needed so the FlowLayout can read each child's margins when
        // placing it.
        textView.setLayoutParams(lp);

        // The tag is captured per view, so each click logs and opens its own tag.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtils.onEvent(mContext, UMengConfig.UMENG_SEARCH, "热门搜索标签点击" + data.getName());
                Intent intent = new Intent(mContext, TagQuestionListActivity.class);
                // TagEntity is passed as an intent extra, which requires it to be Serializable or
                // Parcelable for this putExtra overload.
                intent.putExtra("INTENT_QUESTION_TAG_KEY", data);
                mContext.startActivity(intent);
            }
        });

        view = textView;
        return view;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

}
