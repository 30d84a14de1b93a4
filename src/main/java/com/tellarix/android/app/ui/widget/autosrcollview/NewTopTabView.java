/*
 * A horizontally scrolling row of tabs built from PictureDetailsBean.TabBean items: setData
 * inflates one child per item into mRootLayout and checks the first, and notifyDataChange restyles
 * every child against the single mCheckedView reference. A tap on an unchecked tab moves that
 * reference, reports the tab's id and restyles; setCurrentChecked moves it by index without
 * calling the listener, and getChecked finds the index by scanning children.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.PictureDetailsBean;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewTopTabView extends HorizontalScrollView {
    private Context mContext;
    private List<PictureDetailsBean.TabBean> mData = new ArrayList<>();
    private OnItemCheckedListener mOnItemCheckedListener;
    private LinearLayout mRootLayout;
    /**
     * Identity comparisons with this view drive styling, tap handling and getChecked; it is null
     * until setData receives a non-empty list.
     */
    private RelativeLayout mCheckedView = null;

    /**
     * True shares the row by weight; false gives each tab 15dp side padding instead. Must be set
     * before children are built.
     */
    private boolean mIsWeight = false;

    public NewTopTabView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public NewTopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public NewTopTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        // The row is fixed at 1200 raw pixels, not dp, so weighted tabs split the space left
        // inside that width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1200, LayoutParams.WRAP_CONTENT);

        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRootLayout.setLayoutParams(layoutParams);
        addView(mRootLayout);
    }

    public void setData(List<PictureDetailsBean.TabBean> data, boolean isWeight) {
        // Stored even when data is null, in which case the current tabs stay as they are and keep
        // their old sizing.
        this.mIsWeight = isWeight;
        if (data != null) {
            mData.clear();
            mData.addAll(data);

            mRootLayout.removeAllViews();

            for (int i = 0; i < mData.size(); i++) {
                PictureDetailsBean.TabBean item = mData.get(i);
                final int key = item.getId();
                final String value = item.getName();


                final RelativeLayout itemView = createChildView(value, i);
                // Every setData resets the check to the first tab; for an empty list mCheckedView
                // keeps its previous, now removed, view, so getChecked returns -1.
                if (i == 0)
                    mCheckedView = itemView;

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the checked tab, or with no listener set, change nothing, not
                        // even the selection.
                        if (mOnItemCheckedListener != null && mCheckedView != itemView) {
                            mCheckedView = itemView;
                            // The tab id is passed as both the id and the key argument.
                            mOnItemCheckedListener.onChecked(key, key, value);
                            notifyDataChange();
                        }
                    }
                });

                mRootLayout.addView(itemView);

            }

            notifyDataChange();
        }
    }

    /**
     * Returns -1 when mCheckedView is not a current child, for example before any data is set.
     */
    public int getChecked() {
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View view = mRootLayout.getChildAt(i);
            if (mCheckedView == view) {
                return i;
            }
        }
        return -1;
    }

    private void notifyDataChange() {
        // Indexes children by mData.size(), relying on setData having added exactly one child per
        // item in the same order. The checked tab gets white bold 18sp text, the rest _808080 at
        // 15sp; the line view is hidden in both cases.
        for (int i = 0; i < mData.size(); i++) {
            View view = mRootLayout.getChildAt(i);
            TextView txt = view.findViewById(R.id.view_toptabview_txt);
            TextView line = view.findViewById(R.id.view_toptabview_line);
            if (view == mCheckedView) {
                txt.setTextColor(mContext.getResources().getColor(R.color.white));
                txt.setTextSize(18F);
                txt.getPaint().setFakeBoldText(true);//设置是否为粗体文字
                line.setVisibility(View.GONE);
            } else {
                txt.setTextColor(mContext.getResources().getColor(R.color._808080));
                txt.setTextSize(15F);
                txt.getPaint().setFakeBoldText(false);//设置不是为粗体文字
                line.setVisibility(View.GONE);
            }
        }
    }

    private RelativeLayout createChildView(String value, int pos) {
        // Inflated with no parent, so the layout's root params are not applied; the 44dp-high
        // params set below are kept by reference, which is why setting weight afterwards still
        // takes effect.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_toptabview, null);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(mContext, 44F));
        itemView.setTag(false);
        itemView.setLayoutParams(iParams);
        if (mIsWeight) {
            iParams.weight = 1;
        } else {
            // Both sides are 15dp, so the first tab and the rest end up with the same padding.
            int right = ScreenUtil.dip2px(mContext, 15);
            int left = ScreenUtil.dip2px(mContext, 15);

            if (pos == 0) {
                itemView.setPadding(left, 0, right, 0);
            } else {
                itemView.setPadding(right, 0, right, 0);
            }
        }

        TextView txt = itemView.findViewById(R.id.view_toptabview_txt);
        txt.setText(value);

        return itemView;
    }

    /**
     * getChildAt gives null for an index out of range, which is ignored; the listener is not told
     * of this change.
     */
    public void setCurrentChecked(int pos) {
        View view = mRootLayout.getChildAt(pos);
        if (view != null) {
            mCheckedView = (RelativeLayout) view;
            notifyDataChange();
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mOnItemCheckedListener = listener;
    }

    public static class TabItem {
        private int key;
        private String value;

        public TabItem(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public interface OnItemCheckedListener {
        void onChecked(int id, int key, String value);
    }
}
