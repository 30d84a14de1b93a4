/*
 * Collapsible overlay that lays out CarConfigParams names in a two-column grid and reports the
 * tapped name to a listener. initView inflates the layout, hides the grid container and wires the
 * toggle button. changeOpen switches between a hidden grid on a transparent_00 background and a
 * visible grid on a transparent_90 background, and mIsOpen records which state is current. setData
 * rebuilds the grid from scratch. Tapping an item calls the listener with that item's name and
 * then collapses the panel through the same toggle.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CarConfigParams;

import java.util.ArrayList;
import java.util.List;

public class CarConfigDetailFloatView extends RelativeLayout{
    private LinearLayout mRootLayout;
    private TextView mBtn;
    /**
     * false means the grid is hidden; the button and the item clicks pass this current value to
     * changeOpen, which then inverts it.
     */
    private boolean mIsOpen = false;
    /**
     * Holds a copy of the last non-empty list passed to setData, read by index while the rows are
     * built.
     */
    private List<CarConfigParams> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public CarConfigDetailFloatView(Context context) {
        super(context);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    public CarConfigDetailFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    public CarConfigDetailFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    /**
     * Inflates into this view so the findViewById calls below find the inflated ids; the grid
     * starts GONE to match mIsOpen being false.
     */
    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_carconfig_params_float,this);
        mRootLayout = (LinearLayout) findViewById(R.id.view_carconfig_params_float_content);
        mRootLayout.setVisibility(GONE);
        mBtn = (TextView) findViewById(R.id.view_carconfig_params_float_btn);
        mBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOpen(mIsOpen);
            }
        });
    }

    /**
     * Takes the current state and switches to the opposite one: true closes the panel and restores
     * the category label, false opens it and shows the collapse label; the last line keeps mIsOpen
     * in step.
     */
    private void changeOpen(boolean isOpen) {
        if (isOpen){
            setBackgroundColor(mContext.getResources().getColor(R.color.transparent_00));
            mRootLayout.setVisibility(View.GONE);
            mBtn.setText("分类");
        }else {
            setBackgroundColor(mContext.getResources().getColor(R.color.transparent_90));
            mRootLayout.setVisibility(View.VISIBLE);
            mBtn.setText("收起");
        }
        mIsOpen = !isOpen;
    }

    public void setData(List<CarConfigParams> data){
        // Null or empty input returns before anything is cleared, so the previous grid stays on
        // screen unchanged.
        if (data == null || data.size() == 0 ) return;
        mData.clear();
        mRootLayout.removeAllViews();
        mData.addAll(data);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Stays null only until i is 0; index 0 is even, so a row always exists before the first
        // addView.
        LinearLayout lineLayout = null;
        for (int i = 0; i < mData.size() ; i++) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(padding,padding,padding,padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            textView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits each row equally between its two cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            textView.setLayoutParams(params);
            // 每两项放在同一行
            if (i % 2 == 0){
                lineLayout = new LinearLayout(mContext);
                mRootLayout.addView(lineLayout);
            }
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setLayoutParams(llParams);
            lineLayout.addView(textView);
            // Captured per iteration so each click handler reports its own item's name.
            final CarConfigParams param = mData.get(i);
            textView.setText(param.getParamsName());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(param.getParamsName());
                    // Collapses the panel after the listener has run, using the same toggle as the
                    // button.
                    changeOpen(mIsOpen);
                }
            });
            // 项数为奇数时用空白项补齐最后一行
            if (mData.size() % 2 == 1 && (mData.size() - 1) == i){
                TextView textView2 = new TextView(mContext);
                textView2.setPadding(padding,padding,padding,padding);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                textView2.setLayoutParams(params2);
                lineLayout.addView(textView2);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * keywords receives the display name of the tapped item.
     */
    public interface OnItemClickListener{
         void onItemClick(String keywords);
    }


}
