/*
 * Shows short messages through one reused Toast and hides it after a chosen delay via a Handler,
 * so a new message replaces the old text at once.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.tellarix.android.app.DDBApplication;

/**
 * Toast工具类
 * 打多次，内容不同，快速提示
 */
public class ToastUtil {

    private static Toast mToast;
    private static Handler mHandler = new Handler();

    private static Runnable hideToast = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            show(DDBApplication.get(), msg, 1000);
        }
    }

    public static void show(Context context, String msg, int duration) {
        // Cancels the pending hide so the new message gets its full duration; the LENGTH_LONG
        // toast is cut short by hideToast after duration milliseconds.
        mHandler.removeCallbacks(hideToast);
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        mHandler.postDelayed(hideToast, duration);
        mToast.show();
    }
}
