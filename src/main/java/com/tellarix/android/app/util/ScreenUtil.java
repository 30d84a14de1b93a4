/*
 * Converts dp and sp to pixels and reads the display size, all from the context's resource display
 * metrics.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel. 3 dp at
        // density 2.75 is 8.25, which gives 8; at density 3.5 it is 10.5, which gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // applyDimension includes the user's font scale, so sp sizes follow the system text size
        // setting.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width and height come from the current display metrics, so they swap when the screen
        // rotates.
        return metrics(context).widthPixels;
    }

    public static int getScreenWidths(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenWidthPixels(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeights(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
