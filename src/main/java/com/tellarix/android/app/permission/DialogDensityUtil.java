/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.tellarix.android.app.permission;

import android.content.Context;

/**
 * 弹框尺寸换算
 */
public class DialogDensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds instead of truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
