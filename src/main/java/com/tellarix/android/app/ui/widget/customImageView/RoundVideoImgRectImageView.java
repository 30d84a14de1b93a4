package com.tellarix.android.app.ui.widget.customImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded cover image of a video in the article lists (a 16:9 frame unless the layout fixes the
 * height).
 */
public class RoundVideoImgRectImageView extends RoundRectVideoImageView {

    public RoundVideoImgRectImageView(Context context) {
        super(context);
    }

    public RoundVideoImgRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
