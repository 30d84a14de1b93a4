/*
 * A horizontally scrolling row of tabs built from its own TabItem key/value pairs: setData copies
 * the list, inflates one child per item labeled with its value, and checks the first. A single
 * mCheckedView reference holds the selection; notifyDataChange restyles all children against it, a
 * tap on another tab moves it and reports that item's key, and setCurrentChecked moves it by index
 * without a callback.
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
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TopTabSearchView extends HorizontalScrollView {
    private Context mContext;
    private List<TabItem> mData = new ArrayList<>();
    private OnItemCheckedListener mOnItemCheckedListener;
    private LinearLayout mRootLayout;
    /**
     * Compared by identity everywhere; null until a non-empty list is set, and left pointing at a
     * removed view if a later list is empty.
     */
    private RelativeLayout mCheckedView = null;

    private boolean mIsWeight = false;

    public TopTabSearchView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TopTabSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TopTabSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        // Fixed width of 1000 raw pixels; weighted tabs divide the space remaining inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1000, LayoutParams.WRAP_CONTENT);

        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRootLayout.setLayoutParams(layoutParams);
        addView(mRootLayout);
    }

    public void setData(List<TabItem> data, boolean isWeight) {
        // Kept even for a null list, which leaves the existing tabs and their layout unchanged.
        this.mIsWeight = isWeight;
        if (data != null) {
            mData.clear();
            mData.addAll(data);

            mRootLayout.removeAllViews();

            for (int i = 0; i < mData.size(); i++) {
                TabItem item = mData.get(i);
                // Read once here: the key goes to the listener and the value only becomes the
                // label.
                final int key = item.getKey();
                final RelativeLayout itemView = createChildView(item.getValue(), i);
                if (i == 0)
                    mCheckedView = itemView;

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens when no listener is set or the tapped tab is already
                        // checked.
                        if (mOnItemCheckedListener != null && mCheckedView != itemView) {
                            mCheckedView = itemView;
                            mOnItemCheckedListener.onChecked(key);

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
     * Linear scan for the reference; -1 if it matches no child, as before the first setData.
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
        // Assumes one child per data item at matching indexes. The checked tab is drawn in
        // _657AFE, bold, at 18sp; the others in _808080 at 15sp; the line is hidden either way.
        for (int i = 0; i < mData.size(); i++) {
            View view = mRootLayout.getChildAt(i);
            TextView txt = view.findViewById(R.id.view_toptabview_txt);
            TextView line = view.findViewById(R.id.view_toptabview_line);
            if (view == mCheckedView) {
                txt.setTextColor(mContext.getResources().getColor(R.color._657AFE));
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
        // A null root means the XML root params are dropped, so 44dp-high params are attached
        // here; the weight is set on that same object afterwards and still applies.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_toptabview, null);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(mContext, 44F));
        itemView.setTag(false);
        itemView.setLayoutParams(iParams);
        if (mIsWeight) {
            iParams.weight = 1;
        } else {
            // Left equals right, so the first-position branch gives the same 15dp padding as the
            // others.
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
     * Indexes outside the children yield null and are ignored; no callback fires.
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

    /**
     * Editing an item after setData does not update its tab, since setData reads key and value
     * only once.
     */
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
        /**
         * param receives the tapped item's key.
         */
        void onChecked(int param);
    }
}
