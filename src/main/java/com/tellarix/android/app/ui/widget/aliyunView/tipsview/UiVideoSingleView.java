/*
 * A subclass of AliyunVodPlayerView that adds nothing of its own; each of its three constructors
 * passes its arguments unchanged to the matching parent constructor.
 */
package com.tellarix.android.app.ui.widget.aliyunView.tipsview;

import android.content.Context;
import android.util.AttributeSet;

public class UiVideoSingleView extends AliyunVodPlayerView {

    public UiVideoSingleView(Context context) {
        super(context);
    }

    public UiVideoSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiVideoSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
