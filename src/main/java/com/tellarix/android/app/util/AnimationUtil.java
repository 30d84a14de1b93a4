package com.tellarix.android.app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * Slides the view up from fromYDelta (a fraction of its own height) below its place.
     */
    public static Animation upAnimation(View view, float fromYDelta, long duration) {
        return translateY(view, fromYDelta, 0f, duration);
    }

    /**
     * Slides the view down by toYDelta of its own height. Attach a listener to hide it at the end.
     */
    public static Animation downAnimation(View view, float toYDelta, long duration) {
        return translateY(view, 0f, toYDelta, duration);
    }

    private static Animation translateY(View view, float from, float to, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(duration);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Moves the view horizontally from fromX to toX pixels and returns the started set.
     */
    public static AnimatorSet startTranlateRightAnimation(View view, float fromX, float toX, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "translationX", fromX, toX));
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Shrinks the view from the given scale back to its normal size.
     */
    public static void startScaleToSmallAnimation(View view, float fromScale, long duration, Animator.AnimatorListener listener) {
        view.setScaleX(fromScale);
        view.setScaleY(fromScale);
        scaleTo(view, 1f, duration, listener);
    }

    /**
     * Scales the view to the given size.
     */
    public static void startScaleToSmallAnimation(View view, float scale, Animator.AnimatorListener listener) {
        scaleTo(view, scale, 200, listener);
    }

    public static void startScaleToBigAnimation(View view, float scale, Animator.AnimatorListener listener) {
        scaleTo(view, scale, 200, listener);
    }

    private static void scaleTo(View view, float scale, long duration, Animator.AnimatorListener listener) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).setListener(listener).start();
    }
}
