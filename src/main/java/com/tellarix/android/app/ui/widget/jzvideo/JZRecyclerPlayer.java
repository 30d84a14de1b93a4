/*
 * Lazily created, process-wide single instance built on JzBasePlayer. inIt creates a new player
 * view of the same class as the one passed in, using its Context constructor, stores it as the
 * current player and binds a style setter to it. attachActivity routes the shared context to an
 * Activity through a weak reference. isInPlaybackState is overridden to report false.
 */
package com.tellarix.android.app.ui.widget.jzvideo;

import android.app.Activity;
import android.content.Context;

import com.tellarix.android.app.DDBApplication;

import java.lang.ref.WeakReference;

/**
 * Recycler视频播放器Setter
 */

public class JZRecyclerPlayer extends JzBasePlayer {

    private static JZRecyclerPlayer instance;
    /**
     * Replaced on every attachActivity call, and the previous reference is cleared before the new
     * one is stored.
     */
    private WeakReference<Activity> mActivityRefer;
    private int mPlayPageIndex = 0;

    private JZRecyclerPlayer() {
    }

    /**
     * 初始化
     */
    public void inIt(JzvdStdSpeed jz, Context context) {
        DDBApplication.get().post(new Runnable() {
            @Override
            public void run() {
            }
        });

        try {
            // Reflection needs a public constructor taking one Context; on failure the exception
            // is only printed, currentJzvd keeps its earlier value, and styleSetter below binds to
            // that value.
            AliyunVodPlayerView(jz.getClass().getConstructor(Context.class).newInstance(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        styleSetter();
    }

    /**
     * Activity
     *
     * @param activity
     */
    public void attachActivity(Activity activity) {
        clearActivityRefer();
        mActivityRefer = new WeakReference<>(activity);
        setContext(mActivityRefer.get());
    }

    /**
     * 置空Activity
     */
    private void clearActivityRefer() {
        if (mActivityRefer != null) {
            mActivityRefer.clear();
        }

    }

    public static JZRecyclerPlayer get() {
        // Checked a second time under the class lock, so concurrent first calls that reach the
        // lock still create only one instance.
        if (instance == null) {
            synchronized (JZRecyclerPlayer.class) {
                if (instance == null) {
                    instance = new JZRecyclerPlayer();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean isInPlaybackState() {
        return false;
    }

}
