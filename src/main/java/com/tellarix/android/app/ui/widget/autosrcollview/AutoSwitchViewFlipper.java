/*
 * A ViewFlipper that switches children on a timer: sendMes posts an AUTO message after
 * mDelayMillis, and the handler shows the next child and posts again, so a single call starts a
 * self-renewing loop. The two-argument constructor picks horizontal or vertical slide animations
 * from an XML attribute. Detaching drops every pending message but remembers whether a loop was
 * running, and reattaching restarts it.
 */
package com.tellarix.android.app.ui.widget.autosrcollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.tellarix.android.app.R;

public class AutoSwitchViewFlipper extends ViewFlipper {
    private Context mContext;

    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 0;

    /**
     * Read at each post, so setDelayed changes the next post but not one already queued.
     */
    private int mDelayMillis = 2000;    //滚动间隔

    private boolean mPausedOnDetach = false;

    private static final int AUTO = 1;
    private static final int PREVIOUS = 2;
    private static final int NEXT = 3;

    public AutoSwitchViewFlipper(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AutoSwitchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSwitchViewFlipper);
        // Index 0 holds the direction; -1 (attribute absent) or any other value matches no case,
        // leaving the flipper with no in/out animation.
        int inAnimation = ta.getInt(0, -1);
        switch (inAnimation) {
            case HORIZONTAL:
                initHorizontalView();

                break;
            case VERTICAL:
                initVerticalView();

                break;
        }
        ta.recycle();
        initView();
    }

    // 根据传进来的数据，生成相应动画

    /**
     * 初始化横向transition
     */
    private void initHorizontalView() {
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_horizontal_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_horizontal_out));
    }

    /**
     * 初始化纵向transition
     */
    private void initVerticalView() {
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_vertical_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_vertical_out));

    }


    private void initView() {
    }


    /**
     * AUTO (what value 1) advances and reposts; PREVIOUS and NEXT first remove the queued AUTO so
     * the manual step restarts the full delay.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO:
                    showNext();
                    sendMes();
                    break;
                case PREVIOUS:
                    mHandler.removeMessages(1);
                    showPrevious();
                    sendMes();
                    break;
                case NEXT:
                    mHandler.removeMessages(1);
                    showNext();
                    sendMes();
                    break;
            }
        }
    };


    /**
     * 设置滚动间隔
     *
     * @param millis 间隔毫秒数
     */
    public void setDelayed(int millis) {
        this.mDelayMillis = millis;

    }

    /**
     * 消息循环
     */
    public void sendMes() {
        Message msg = new Message();
        msg.what = AUTO;
        mHandler.sendMessageDelayed(msg, mDelayMillis);
    }

    /**
     * 重新开始计时
     */
    public void refrash() {
        // AUTO is 1, so this cancels the pending switch and the next one comes a full mDelayMillis
        // from now.
        mHandler.removeMessages(1);
        sendMes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPausedOnDetach) {
            mPausedOnDetach = false;
            sendMes();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Checked before clearing, because removeCallbacksAndMessages(null) empties this handler's
        // whole queue and the running state would otherwise be lost.
        mPausedOnDetach = mHandler.hasMessages(AUTO) || mHandler.hasMessages(PREVIOUS)
                || mHandler.hasMessages(NEXT);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

}
