package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customView.SmallDotView;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchLoopView extends RelativeLayout {
    private String TAG= SwitchLoopView.class.getName();
    private Context mContext;
    private ViewFlipper mViewFlipper;

    private LinearLayout mIndicatorLayout;
    private static final int AUTO = 1;
    private static final int PREVIOUS = 2;
    private static final int NEXT = 3;

    public SwitchLoopView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SwitchLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    private void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        mViewFlipper = new ViewFlipper(mContext);
        mViewFlipper.setLayoutParams(layoutParams);
        mViewFlipper.setOnTouchListener(mOnTouchListener);
        addView(mViewFlipper);
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_horizontal_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_horizontal_out));
        // The in and out animations set above run on every showNext and showPrevious, including
        // swipes.
        mDetector = new GestureDetector(new SimpleGestureListener());
    }
    GestureDetector mDetector ;
    OnTouchListener mOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ToastUtil.show("ondown");
            return  mDetector.onTouchEvent(event);
        }
    };
    private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        final int FLING_MIN_DISTANCE = 100, FLING_MIN_VELOCITY = 200;
        @Override
        public boolean onDown(MotionEvent e) {
            ToastUtil.show("ondown");
            mViewFlipper.stopFlipping();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The handler's timer alone moves the pages, so the dots follow them; a tap restarts its wait.
            refrash();
            ToastUtil.show("onUP");
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            ToastUtil.show(""+mViewFlipper.getDisplayedChild());
            // A leftward drag of more than 100 px at more than 200 px/s goes forward. The mirrored
            // drag goes back. Both go through the handler, which moves the dots and restarts the
            // auto wait.
            if (e1.getX()-e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                mHandler.sendEmptyMessage(NEXT);
                ToastUtil.show("Fling Left" + mViewFlipper.getDisplayedChild());
            }
            else if (e2.getX()-e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                mViewFlipper.showPrevious();
                mHandler.sendEmptyMessage(PREVIOUS);
                ToastUtil.show("Fling Right" + mViewFlipper.getDisplayedChild());
            }
            return true;
        }
    }
    private List<SmallDotView> mDots=new ArrayList<SmallDotView>();;
    private int mImageWidth=0;;
    private int mImageHeight=0;
    private int mSize=0;
    /**
     * 自动滚动
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTO:
                    showNext();
                    sendMes();
                    break;
                case PREVIOUS:
                    // Drops the pending AUTO and re-posts it, which restarts the 2000 ms wait
                    // without moving the page; the dot of the page shown is selected.
                    mHandler.removeMessages(AUTO);
                    sendMes();
                    for (int m = 0; m < mDots.size(); m++) {
                        mDots.get(m).setSelected(m == mViewFlipper.getDisplayedChild());
                    }
                    break;
                case NEXT:
                    // The pending AUTO is removed first so only one auto message stays queued
                    // after this step re-posts.
                    mHandler.removeMessages(AUTO);
                    showNext();
                    sendMes();
                    break;
            }
        }

        ;
    };

    public void sendMes() {
        Message for_msg = new Message();
        for_msg.what = AUTO;
        mHandler.sendMessageDelayed(for_msg, 2000);
    }

    /**
     * 滑动后重新开始等待自动滑动
     */
    public void refrash() {
        mHandler.removeMessages(AUTO);
        sendMes();
    }

    /**
     * Dot index m pairs with flipper child index m, so exactly one dot is selected when the two
     * counts match.
     */
    private void showNext() {
        mViewFlipper.showNext();
        int current=mViewFlipper.getDisplayedChild();
        for(int m=0;m<mDots.size();m++){
            if(current==m){
                mDots.get(m).setSelected(true);
            }else {
                mDots.get(m).setSelected(false);
            }
        }

    }

    /**
     * A null or empty list returns with nothing changed. Sizes come from the last onMeasure pass
     * and are 0 before the first one; until then the view and its images keep the size they are
     * laid out with. New data replaces the old images, dots and auto timer.
     */
    public void notifyDataChange(List<HashMap<String,String>> list){

        if(null==list||list.size()==0){
            return;
        }
        if (mImageWidth > 0) {
            ViewGroup.LayoutParams layoutParams=getLayoutParams();
            layoutParams.width=mImageWidth;
            layoutParams.height=mImageHeight;
            setLayoutParams(layoutParams);
        }
        mSize=list.size();
        mViewFlipper.removeAllViews();
        for (Map<String,String> map:list) {
            createImage(map);
        }
        initDots(mSize);
        refrash();
    }
    private void createImage(Map<String,String> map){
        final String src=map.get("src");
        final String link=map.get("link");
        FrameLayout.LayoutParams layoutParams = mImageWidth > 0 ? new FrameLayout.LayoutParams(mImageWidth, mImageHeight)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        ImageLoaderUtil.loadImage(mContext, src,imageView);

        mViewFlipper.addView(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(link);
                if (mLoopViewClickListener != null) {
                    mLoopViewClickListener.onClick(link);
                }
            }
        });
    }
    private void initDots(int size) {
        LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        removeView(mIndicatorLayout);
        mIndicatorLayout=new LinearLayout(mContext);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicatorLayout,layoutParams);
        mDots.clear();
        // Each dot is 20dp square. The dot count equals the image count, which keeps showNext's
        // index match valid.
        for(int m=0;m<size;m++){
            ViewGroup.LayoutParams viewparams=new ViewGroup.LayoutParams(ScreenUtil.dp2px(mContext, 20), ScreenUtil.dp2px(mContext, 20));
            SmallDotView smallDotView=new SmallDotView(mContext);
            smallDotView.setLayoutParams(viewparams);
            mIndicatorLayout.addView(smallDotView);
            mDots.add(smallDotView);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = specSizeWidth;
        int height =0;
        // Integer division drops the remainder before the multiply: a width of 1085 gives 1085/8 =
        // 135, times 4 = 540.
        if (specModeWidth == MeasureSpec.EXACTLY) {//match_parent , accurate
            width = specSizeWidth;
            height=width/8*4;
        } else{
            if (specModeWidth == MeasureSpec.AT_MOST) {//wrap_content
                // Fixed fallback size for wrap_content. With UNSPECIFIED, width stays the spec
                // size and height stays 0.
                width = 500;
                height = 248;
            }
        }

        // These values only size the images and this view's layout params in notifyDataChange. The
        // measured size set by super is left as it is.
        mImageWidth=width;
        mImageHeight=height;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Never intercepts, so every touch reaches the flipper and its gesture detector. As the
        // flipper takes the touch, a scrolling container is told here, on ACTION_DOWN, not to take
        // the swipe; the request reaches every ancestor.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // On ACTION_DOWN, the ancestors are told not to intercept, so a scrolling container does
        // not take the horizontal swipe.
        if(event.getActionMasked()== MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
            ToastUtil.show("按下");
        }
        // Consumes the whole gesture so later MOVE and UP events are delivered here.
        return true;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts again the auto scroll that onDetachedFromWindow stopped.
        if (mSize > 0) {
            refrash();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The auto message re-posts itself, and would keep this view and its context alive.
        mHandler.removeCallbacksAndMessages(null);
    }

    private LoopViewClickListener mLoopViewClickListener;

    public interface LoopViewClickListener {
        void onClick(String str);
    }

    public void setLoopViewClickListener(LoopViewClickListener loopViewClickListener) {
        this.mLoopViewClickListener = loopViewClickListener;
    }

}
