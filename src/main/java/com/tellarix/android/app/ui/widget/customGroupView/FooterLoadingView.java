/*
 * Shows a footer holding one animated loading image whose animation runs only while the status is
 * loading. Callers pass the raw codes 0, 1 and 2, because the named constants are private.
 */
package com.tellarix.android.app.ui.widget.customGroupView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tellarix.android.app.R;

public class FooterLoadingView extends LinearLayout {
    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NODATA = 2;

    private Context mContext;

    private AnimationDrawable mAnimationDrawable;
    private int currentStatus = STATUS_NORMAL;

    public FooterLoadingView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.footer_loading);
        // The cast requires footer_loading to be an animation-list drawable; otherwise
        // construction throws ClassCastException.
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        addView(imageView);

    }

    /**
     * 1 starts the animation and 0 or 2 stops it. Any other value is stored but leaves the
     * animation as it was.
     */
    public void setStatus(int status) {
        currentStatus = status;
        switch (currentStatus) {
            case STATUS_NORMAL:
                mAnimationDrawable.stop();
                break;
            case STATUS_LOADING:
                mAnimationDrawable.start();
                break;
            case STATUS_NODATA:
                mAnimationDrawable.stop();
                break;
        }
    }
}
