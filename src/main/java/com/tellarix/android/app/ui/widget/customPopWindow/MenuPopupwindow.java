/*
 * Shows a full-screen menu popup whose text rows are added through the inner Builder. Tapping a
 * row passes its text to the current listener without closing the popup, and tapping the
 * background closes it. Builder methods write straight into the popup's views, so they must run
 * before show, and each setItem call appends rows instead of replacing them.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;

public class MenuPopupwindow {
    private Context mContext;
    private RelativeLayout mRootLayout;
    private SupportPopupWindow mPopupWindow;
    private OnItemClickListener mOnItemClickListener;
    private TextView mTitleView;
    private LinearLayout mViewListLayout;

    public MenuPopupwindow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.view_menu_popupwindow, null);
        mViewListLayout = mRootLayout
                .findViewById(R.id.view_menu_popupwindow_list);
        mTitleView = mRootLayout
                .findViewById(R.id.view_menu_popupwindow_title);

        mPopupWindow = new SupportPopupWindow(mRootLayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Taps that reach the root dismiss the popup; rows have their own click listeners, so a
        // tap on a row is handled there and does not reach this one.
        mRootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Builds one centered 18sp row padded by whole_padding on every side; the listener field is
     * read on tap, not at build time, so a later listener change also applies to earlier rows.
     */
    private void createItemView(final String str) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int pading = mContext.getResources().getDimensionPixelOffset(
                R.dimen.whole_padding);
        TextView view = new TextView(mContext);
        view.setPadding(pading, pading, pading, pading);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(mContext.getResources().getColor(R.color.font_title));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setText(str);

        view.setLayoutParams(layoutParams);

        mViewListLayout.addView(view);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(str);
                }
            }
        });
    }

    /**
     * Every Builder writes into this popup's own views, so separate builders share the same title
     * and list.
     */
    public Builder getBuilder() {
        return new Builder();
    }

    public void setOnItemClickListener(OnItemClickListener onitemClickListener) {
        mOnItemClickListener = onitemClickListener;
    }

    public void show() {
        if (mPopupWindow != null) {
            // NO_GRAVITY with offsets 0,0 places the full-screen window at the top-left of the
            // decor view; the context must be an Activity.
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public class Builder {
        /**
         * A null or empty title hides the title view instead of showing blank text.
         */
        public Builder setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
                mTitleView.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setItem(String[] items, OnItemClickListener onItemClickListener) {
            for (String str : items) {
                createItemView(str);
            }
            // Replaces any earlier listener for all rows, including rows from previous setItem
            // calls.
            mOnItemClickListener = onItemClickListener;
            return this;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }
}
