package com.tellarix.android.app.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    /**
     * Holds the last Vibrator used so stop() can cancel it; stop() does nothing before any
     * vibration has started.
     */
    private static Vibrator vibrator;

    /**
     * 简单震动
     *
     * @param context
     * @param milliseconds
     */
    public static void vSimple(Context context, int milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 按模式震动
     * pattern 依次为 等待时间 - 震动时间 - 等待时间 - 震动时间 ...
     * isRepeat 为 -1 表示不重复，否则为开始重复的下标
     *
     * @param context
     * @param pattern
     * @param isRepeat
     */
    public static void vComplicated(Context context, long[] pattern, int isRepeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Durations are in ms and start with a wait, e.g. {0,200,100,200} buzzes twice at once.
        // With an index instead of -1 it repeats until stop().
        vibrator.vibrate(pattern, isRepeat);
    }

    /**
     * 取消震动
     * <uses-permission android:name="android.permission.VIBRATE" />
     */
    public static void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
