/*
 * Supplies the per-permission usage lines that PermissionDialog appends in place of its built-in
 * ones; every method here returns an empty string, so a subclass overrides only the lines it
 * needs.
 */
package com.tellarix.android.app.permission;

/**
 * 权限用途说明，可继承此类自定义每个权限的用途文字
 */

public class PermissionExtraText {

    public String getAccessCoarseLocationText() {
        return "";
    }

    public String getCameraText() {
        return "";
    }

    public String getReadExternalStorageText() {
        return "";
    }

    public String getReadPhoneStateText() {
        return "";
    }

    public String getRecordAudioText() {
        return "";
    }

    public String getWriteExternalStorageText() {
        return "";
    }
}
