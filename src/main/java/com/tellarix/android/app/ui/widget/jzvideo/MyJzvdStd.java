package com.tellarix.android.app.ui.widget.jzvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tellarix.cn.jzvd.JzvdStd;

/**
 * The standard player as placed in layouts (the car series video dialog).
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
