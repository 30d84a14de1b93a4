/*
 * Reports whether a permission is currently held, with extra checks on MIUI.
 */
package com.tellarix.android.app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionUtil {

    /**
     * On MIUI the outcome is decided by the last check made: PermissionChecker when it grants,
     * otherwise checkCallingOrSelfPermission.
     */
    public static boolean checkSelfPermission(Context context, String permission){
        int result = ActivityCompat.checkSelfPermission(context, permission);
        //权限已授予则直接返回
        if(result == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        //小米系统再通过PermissionChecker和checkCallingOrSelfPermission校验
        if(RomUtil.isMiui()){
            result = PermissionChecker.checkSelfPermission(context, permission);
            if(result != PackageManager.PERMISSION_GRANTED){
                result = context.checkCallingOrSelfPermission(permission);
            }
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
