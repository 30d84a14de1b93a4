/*
 * A white layer filling its parent that holds one centred ImageView playing a frame animation.
 * show(true) makes it visible and starts the frames; show(false) hides it and stops them.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tellarix.android.app.R;

/**
 * 加载动画
 */
public class LoadingImageView extends RelativeLayout {
    private AnimationDrawable mAnimationDrawable;
    private Context mContext;

    public LoadingImageView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.whole_loading);
        // The cast requires whole_loading to resolve to an AnimationDrawable, otherwise
        // construction throws ClassCastException. The drawable is kept so show can start and stop
        // it.
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        imageView.setLayoutParams(layoutParams);
        // The opaque white background covers whatever lies under this view while it is visible.
        setBackgroundColor(0xffffffff);
        this.addView(imageView);

    }

    /**
     * In both branches the visibility changes before the animation. Calling show twice with the
     * same value simply repeats both steps.
     */
    public void show(boolean isShow) {
        if (isShow) {
            this.setVisibility(VISIBLE);
            startAnimation();

        } else {
            this.setVisibility(GONE);
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
