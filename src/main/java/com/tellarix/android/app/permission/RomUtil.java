package com.tellarix.android.app.permission;

import android.os.Build;

/**
 * 系统ROM判断
 */
public class RomUtil {

    /** True on Xiaomi devices (MIUI). */
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
