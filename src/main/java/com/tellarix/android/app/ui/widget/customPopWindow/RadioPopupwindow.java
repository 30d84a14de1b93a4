/*
 * Shows a full-screen popup that lists strings as radio rows, marks the row equal to the current
 * value, and reports the string the user taps. setData builds one row view per string and wires
 * its click handler. notifyDataChange walks the data and the rows together to write each row's
 * text and its checked or unchecked icon. show sets the current value, refreshes the rows, then
 * centres the window. The string list and mContentLayout's children must keep the same length and
 * order; setData keeps this by clearing and rebuilding both together.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选数据的弹出选择器
 * <p>
 * 1.要选择的列表data在调用show()之前通过setData设置进去
 * <p>
 * 2.当选择item后，调用setRadioCheckedListener接口进行监听选择的值
 */
public class RadioPopupwindow {

    /**
     * Backing copy of the options; entry i is shown by child i of mContentLayout.
     */
    private List<String> mData = new ArrayList<>();

    private SupportPopupWindow mPopupWindow;
    private RelativeLayout mRootLayout;
    private LinearLayout mContentLayout;
    private TextView mTvTitle;

    private Context mContext;
    private String mTitle;

    /**
     * Compared by text, so if the data holds duplicate strings, all of them show as checked
     * together.
     */
    private String mChecked;

    private RadioCheckedListener mRadioCheckedListener;

    public RadioPopupwindow(Context context, String title) {
        mContext = context;
        mTitle = title;
        initView();
    }

    public RadioPopupwindow(Context context, String title, List<String> data) {
        mContext = context;
        mTitle = title;
        initView();
        setData(data);
    }

    private void initView() {

        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_radio_popupwindow, null);
        mTvTitle = (TextView) mRootLayout.findViewById(R.id.view_radio_popupwindow_title);
        mContentLayout = (LinearLayout) mRootLayout.findViewById(R.id.view_radio_popupwindow_content);

        mTvTitle.setText(mTitle);

        // The window fills the screen, so taps that no row consumes reach mRootLayout and close
        // the popup.
        mPopupWindow = new SupportPopupWindow(mRootLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);

        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay; an empty list removes every row.
     */
    public void setData(List<String> strings) {
        if (strings != null) {
            mData.clear();
            mContentLayout.removeAllViews();
            mData.addAll(strings);

            for (int i = 0; i < mData.size(); ++i) {
                // Final copy captured by this row's click handler, so each row reports its own
                // string; for example, tapping row 1 of ["A","B"] reports "B".
                final String itemData = mData.get(i);
                LinearLayout itemLayout = createItemLayout();
                mContentLayout.addView(itemLayout);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is stored before the listener runs, so the listener and the
                        // next notifyDataChange both see the new value.
                        mChecked = itemData;
                        mRadioCheckedListener.onChecked(mChecked);
                        dismiss();
                    }
                });
            }

            // New rows start with the unchecked icon and no text; this pass fills in the text and
            // checks the row equal to mChecked.
            notifyDataChange();
        }
    }

    /**
     * Relies on the child order set by createItemLayout: index 0 is the radio ImageView and index
     * 1 is the TextView.
     */
    private void notifyDataChange() {
        for (int i = 0; i < mData.size(); ++i) {
            String itemData = mData.get(i);

            LinearLayout itemLayout = (LinearLayout) mContentLayout.getChildAt(i);

            ImageView radioIMG = (ImageView) itemLayout.getChildAt(0);
            TextView radioTV = (TextView) itemLayout.getChildAt(1);

            radioTV.setText(itemData);

            if (TextUtils.equals(itemData, mChecked)) {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_radio_checked, radioIMG);
            } else {
                ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_radio_unchecked, radioIMG);
            }
        }
    }

    private LinearLayout createItemLayout() {

        int itemPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);

        LinearLayout item = new LinearLayout(mContext);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        item.setOrientation(LinearLayout.HORIZONTAL);

        // A 20dp square icon, converted to pixels for this device.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(mContext, 20.0F), ScreenUtil.dp2px(mContext, 20.0F));
        ImageView radio = new ImageView(mContext);
        item.addView(radio, imageParams);
        ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_radio_unchecked, radio);

        TextView radioText = new TextView(mContext);
        radioText.setTextColor(mContext.getResources().getColor(R.color.font_black));
        radioText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.addView(radioText);

        return item;
    }

    /**
     * The checked row is reset from value on every show, so a value that matches no row leaves all
     * rows unchecked.
     */
    public void show(View parent, String value) {
        if (mPopupWindow != null) {
            mChecked = value;
            notifyDataChange();
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing when the window is not showing.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public RadioCheckedListener getRadioCheckedListener() {
        return mRadioCheckedListener;
    }

    public void setRadioCheckedListener(RadioCheckedListener radioCheckedListener) {
        mRadioCheckedListener = radioCheckedListener;
    }

    /**
     * Receives the chosen string just before the popup closes.
     */
    public interface RadioCheckedListener {
        void onChecked(String value);
    }
}
