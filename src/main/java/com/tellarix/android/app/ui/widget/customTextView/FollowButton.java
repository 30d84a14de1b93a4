/*
 * Text view that toggles between a followed and an unfollowed look. Every constructor calls
 * initView, which starts it unfollowed. setFollow then swaps text, text colour and background
 * together, and getFollow reports the last state set.
 */
package com.tellarix.android.app.ui.widget.customTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tellarix.android.app.R;

public class FollowButton extends TextView {
    private boolean mIsFollow = false;
    /**
     * Kept from the constructor and used in setFollow to load colour and drawable resources.
     */
    private Context mContext;

    public FollowButton(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setFollow(false);
    }

    /**
     * 设置是否已关注
     *
     * @param isSelected
     */
    public void setFollow(boolean isSelected) {
        mIsFollow = isSelected;

        // True shows the unfollow label with a grey-bordered background, and false shows the
        // follow label with a blue-bordered one.
        if (mIsFollow) {
            setText("取消关注");
            setTextColor(mContext.getResources().getColor(R.color.font_content));
            setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_white_border_gray));

        } else {
            setText("+关注");
            setTextColor(mContext.getResources().getColor(R.color.font_ddb_blue));
            setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg_white_border_blue));

        }
    }

    /**
     * 获取是否已关注
     *
     * @return
     */
    public boolean getFollow() {
        return mIsFollow;
    }
}
