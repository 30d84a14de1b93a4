/*
 * Collapsible overlay that shows a list of strings as a two-column grid and passes the tapped
 * string to a listener. initView inflates the layout, hides the grid and attaches the toggle to
 * the button. changeOpen flips the background transparency and the grid visibility, and mIsOpen
 * tracks whether the grid is shown. setData replaces the rows with fresh TextViews and requests a
 * redraw. A tapped cell notifies the listener and then closes the panel.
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

import java.util.ArrayList;
import java.util.List;

public class CarConfigNewDetailFloatView extends RelativeLayout{
    private LinearLayout mRootLayout;
    private TextView mBtn;
    /**
     * Starts false to match the grid being GONE after initView; both click paths pass this value
     * to changeOpen, which inverts it.
     */
    private boolean mIsOpen = false;
    /**
     * Copy of the most recent non-empty list, indexed while the rows are built.
     */
    private List<String> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public CarConfigNewDetailFloatView(Context context) {
        super(context);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    public CarConfigNewDetailFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    public CarConfigNewDetailFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mData = new ArrayList<>();
        mContext = context;
        initView();
    }

    /**
     * Inflating with this as the root lets findViewById below find the grid container and the
     * button.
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
     * The button keeps the same catalog label in both branches, so only the background and the
     * grid visibility show the state.
     */
    private void changeOpen(boolean isOpen) {
        if (isOpen){
            setBackgroundColor(mContext.getResources().getColor(R.color.transparent_00));
            mRootLayout.setVisibility(View.GONE);
            mBtn.setText("目录");
        }else {
            setBackgroundColor(mContext.getResources().getColor(R.color.transparent_90));
            mRootLayout.setVisibility(View.VISIBLE);
            mBtn.setText("目录");
        }
        mIsOpen = !isOpen;
    }

    public void setData(List<String> data){
        // Empty or null input only asks for a redraw and returns, leaving mData and the existing
        // rows as they were.
        if (data == null || data.size() == 0 ) {
            invalidate();
            return;
        }
        mData.clear();
        mData.addAll(data);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.whole_padding);
        // Old rows are removed only after a non-empty list has arrived, so the grid is never
        // emptied by setData.
        mRootLayout.removeAllViews();
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 is even, so this is replaced by a real row before the first item is added.
        LinearLayout lineLayout = null;
        for (int i = 0; i < mData.size() ; i++) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(padding,padding,padding,padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            textView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 gives each cell half of its row.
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
            // Final copy per item so each click handler reports its own string.
            final String value = mData.get(i);
            textView.setText(value);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(value);
                    // The panel closes after the listener runs, through the same toggle the button
                    // uses.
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
        // Requests a redraw once all rows have been added.
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * keywords is the exact string from the list given to setData.
     */
    public interface OnItemClickListener{
         void onItemClick(String keywords);
    }


}
