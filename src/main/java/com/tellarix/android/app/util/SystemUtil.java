/*
 * Returns fields of android.os.Build: the device model, the Android release string and the build
 * ID.
 */
package com.tellarix.android.app.util;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemUtil {

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 系统版本号，如 "10" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 系统构建ID */
    public static String getSystemVersionID() {
        return Build.ID;
    }
}
