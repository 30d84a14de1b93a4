package com.tellarix.android.app.ui.widget.aliyunView.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container view of the on-demand player; {@link Theme} names its colour themes.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Colour themes of the player; none is used by the app. */
    public enum Theme {
    }
}
