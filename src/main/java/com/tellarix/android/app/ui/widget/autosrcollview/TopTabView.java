/*
 * Builds a horizontally scrolling strip of text tabs from a list of key/label pairs and tracks
 * which tab is selected. setData inflates one child per item into a single horizontal LinearLayout
 * and selects the first. A tap selects a tab only when a listener is set and the tab differs from
 * the current one; the listener then receives that item's key. notifyDataChange restyles every tab
 * from the shared mCheckedView reference, which setData, taps and setCurrentChecked all update.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TopTabView extends HorizontalScrollView {
    private Context mContext = null;

    private LinearLayout mRootLayout = null;

    private List<TabItem> mData = new ArrayList<>();

    private OnItemCheckedListener mOnItemCheckedListener;

    /**
     * The selected tab, compared by reference against the children of mRootLayout; it stays null
     * until setData builds at least one tab.
     */
    private RelativeLayout mCheckedView = null;

    /**
     * Read by createChildView, so it must be set before the children are built.
     */
    private boolean mIsWeight = false;

    public TopTabView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TopTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }


    private void initView() {
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        // Fixed pixel width for the inner row; setFillViewport(true) lets the scroll view stretch
        // its child to fill the viewport.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1000, LinearLayout.LayoutParams.WRAP_CONTENT);

        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRootLayout.setLayoutParams(params);

        addView(mRootLayout);
    }

    public void setData(List<TabItem> list, boolean isWeight){
        // Stored even when list is null, so it affects only the next non-null call.
        mIsWeight = isWeight;

        if (list != null){
            // The list is copied, so later changes to the caller's list do not change the tabs
            // shown.
            this.mData.clear();
            this.mData.addAll(list);

            mRootLayout.removeAllViews();

            for (int i = 0; i < mData.size(); i++){
                final TabItem tabItem = mData.get(i);
                // Captured by the click listener, so a tap reports the key of the item it was
                // built from, not its index.
                int key = tabItem.getKey();

                final RelativeLayout itemView = createChildView(tabItem.getValue(), i);

                if (i == 0){
                    // Every rebuild resets the selection to the first tab without calling the
                    // listener.
                    mCheckedView = itemView;
                }


                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemCheckedListener != null) {
                            // Tapping the tab that is already selected does nothing, and with no
                            // listener registered taps never change the selection.
                            if (mCheckedView != itemView) {
                                mCheckedView = itemView;
                                mOnItemCheckedListener.onChecked(key);
                                notifyDataChange();
                            }
                        }
                    }
                });

                mRootLayout.addView(itemView);
            }

            notifyDataChange();
        }
    }

    /**
     * Returns the position of the selected tab among the children, or -1 when none is selected,
     * for example before setData.
     */
    public int getChecked(){
        for(int i = 0; i < mRootLayout.getChildCount(); i++){
            View view = mRootLayout.getChildAt(i);

            if (mCheckedView == view){
                return i;
            }
        }

        return -1;
    }

    private void notifyDataChange(){
        // Assumes one child per item in mData, in the same order, as setData builds them.
        for(int i = 0; i < mData.size(); i++){
            View view = mRootLayout.getChildAt(i);

            TextView textView = view.findViewById(R.id.view_toptabview_txt);
            TextView lineView = view.findViewById(R.id.view_toptabview_line);

            if (view == mCheckedView){
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setTextSize(18);
                textView.getPaint().setFakeBoldText(true);
                lineView.setVisibility(GONE);
            } else{
                textView.setTextColor(mContext.getResources().getColor(R.color._808080  ));
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(false);
                lineView.setVisibility(GONE);
            }
        }
    }

    /**
     * index only picks the padding: with weights off, the first tab gets 20dp on the left and 15dp
     * on the right, and the others get 15dp on both sides.
     */
    private RelativeLayout createChildView(String value, int index){
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_toptabview, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtil.dp2px(mContext, 44));

        layout.setTag(false);

        layout.setLayoutParams(params);

        if (mIsWeight) {
            // This mutates the same params object already set on the layout, so the weight still
            // takes effect; with weight 1 each tab takes an equal share of the row.
            params.weight = 1;
        } else{
            int padding = ScreenUtil.dp2px(mContext, 15);
            int paddingLeft = ScreenUtil.dp2px(mContext, 20);

            if (index == 0)
                layout.setPadding(paddingLeft, 0, padding, 0);
            else
                layout.setPadding(padding, 0, padding, 0);
        }

        TextView textView = (TextView) layout.findViewById(R.id.view_toptabview_txt);
        textView.setText(value);

        return layout;
    }

    /**
     * An index outside the children makes getChildAt return null, so the call is ignored; unlike a
     * tap, it never calls the listener.
     */
    public void setCurrentChecked(int index){
        View view  = mRootLayout.getChildAt(index);
        if (view != null){
            mCheckedView = (RelativeLayout)view;
            notifyDataChange();
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener l){
        mOnItemCheckedListener = l;
    }

    public static class TabItem{
        private int key;

        private String value;

        public TabItem(int key, String value){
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

    public interface OnItemCheckedListener{
        void onChecked(int key);
    }
}
