/*
 * Checks the format of mainland mobile numbers and whether a runtime permission has been granted.
 */
package com.tellarix.android.app.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tellarix.android.app.DDBApplication;

/**
 * 校验工具
 */
public class VertifyUtils {

    /**
     * True for an 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean IsMobileFormat(String mobile) {
        // matches requires the whole string to fit. 19000000000 passes, 12000000000 fails on its
        // second digit, and any 12-digit string fails on length.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(DDBApplication.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
