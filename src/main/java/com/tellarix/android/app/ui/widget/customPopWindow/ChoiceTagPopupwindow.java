/*
 * Full-screen popup that lets the user pick tags from a FlowLayout, with at most one tag selected.
 * The publish button sends the adapter's current selection to OnPublishClickListener, and repeat
 * taps within 1.5 seconds are ignored. setData replaces the tags shown, and the close icon
 * dismisses the window.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.TagChoiceAdapter;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.ui.widget.customGroupView.FlowLayout;

import java.util.List;

public class ChoiceTagPopupwindow {

    private RelativeLayout mRootLayout ;
    private FlowLayout mFlowLayout ;
    private TextView mBtnPublish ;
    private ImageView mIvClosed ;
    private Context mContext ;
    private SupportPopupWindow mPopupWindow ;
    private TagChoiceAdapter mAdapter ;
    public OnPublishClickListener mOnTagChoiceListener ;



    public ChoiceTagPopupwindow(Context context){
        mContext = context ;
        initView() ;

    }


    private void initView() {
        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_choice_tag_popupwindow , null);
        mPopupWindow = new SupportPopupWindow(mRootLayout , FlowLayout.LayoutParams.MATCH_PARENT ,FlowLayout.LayoutParams.MATCH_PARENT);
        mFlowLayout = (FlowLayout) mRootLayout.findViewById(R.id.view_choice_tag_flow);
        mBtnPublish = (TextView) mRootLayout.findViewById(R.id.view_choice_tag_publish);
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap. It starts at 0, so the first tap always passes.
            long last = 0;

            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // Debounce that does not update last for ignored taps. For example, taps at t,
                // t+1000 and t+1600 ms: the second is ignored (1000 < 1500), and the third passes
                // (1600 ≥ 1500).
                if (now - last < 1500){
                    return;
                }
                last = now;
                // With no listener set, the tap is only recorded.
                if(mOnTagChoiceListener != null){
                    List<TagEntity> choiceList = mAdapter.getChoiceList();
                    mOnTagChoiceListener.onChoice(choiceList);
                }

            }
        });
        mIvClosed = (ImageView) mRootLayout.findViewById(R.id.view_choice_tag_closed);
        mIvClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAdapter = new TagChoiceAdapter(mContext);
        mFlowLayout.setAdapter(mAdapter);
        // Limits the adapter to one selected tag at a time.
        mAdapter.setMaxSelect(1);
        mAdapter.setOnCheckedListener(new FlowLayout.OnCheckedListener() {
            @Override
            public void onChecked(ArrayMap<String, Boolean> tagsMap) {
            }
        });

    }

    public  void show(){
        if(mPopupWindow != null){
            // Anchored on its own root view at offset 0,0 with no gravity.
            mPopupWindow.showAtLocation(mRootLayout, Gravity.NO_GRAVITY , 0 ,0);
        }
    }

    public void setData(List<TagEntity> data){
        mAdapter.setData(data);
    }

    public void dismiss(){
        // Unlike the other popups, this does not check isShowing before dismissing.
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
    public void setOnPublishClickListener(OnPublishClickListener listener){
        mOnTagChoiceListener = listener ;
    }

    public interface OnPublishClickListener {
        void onChoice(List<TagEntity> tags);
    }
}
