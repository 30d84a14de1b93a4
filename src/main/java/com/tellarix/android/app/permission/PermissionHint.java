/*
 * Builds user-facing messages that name permissions, from a map of PermissionStatus values. Each
 * public method walks the map's values in the map's iteration order and picks the statuses that
 * meet one condition: not granted, permanently refused, or refused recently. It maps each name to
 * a short display label and joins the labels with commas. It then either fills the settings
 * template or appends a refusal suffix. Labels come from getPermissionName, which gives an empty
 * string for any permission it does not recognise.
 */
package com.tellarix.android.app.permission;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionHint {

    /**
     * The %s receives the comma-joined permission labels.
     */
    private static String hint = "未授予%s权限，功能使用受限。请到手机「设置」中开启";

    /**
     * Both location permissions share one label, and any other name yields an empty label.
     */
    private static String getPermissionName(String permissionName) {
        String result = "";
        if (Manifest.permission.CAMERA.equals(permissionName)) {
            result = "相机";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)) {

            result = "存储写";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {

            result = "存储读";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permissionName)) {

            result = "设备";
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName)
                || Manifest.permission.ACCESS_FINE_LOCATION.equals(permissionName)) {
            result = "定位";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permissionName)) {
            result = "录音";
        }
        return result;
    }


    /**
     * Collects the statuses that neither the initial check nor the request result granted. For
     * example, denied CAMERA and RECORD_AUDIO give their two labels joined by a comma inside the
     * template. An empty map, or one with every permission granted, still returns the template
     * with nothing in the %s.
     */
    public static String getRefusePermissionHint(Map<String, PermissionStatus> permissionStatusMap) {
        StringBuilder hintNames = new StringBuilder();
        List<String> permissionNames = new ArrayList<>();
        for (PermissionStatus permissionStatus : permissionStatusMap.values()) {
            if (!permissionStatus.isGranted()) {
                if (hintNames.length() > 0) hintNames.append(",");
                // The list of names already added stops a second status with the same name from
                // adding its label again.
                if (!permissionNames.contains(permissionStatus.getName())) {
                    hintNames.append(getPermissionName(permissionStatus.getName()));
                    permissionNames.add(permissionStatus.getName());
                }
            }
        }
        return String.format(hint, hintNames.toString());
    }


    /**
     * The local builder shadows the static template, so this returns the labels followed by a
     * fixed refusal suffix rather than the settings message.
     */
    public static String getForeverRefuseHint(Map<String, PermissionStatus> permissionStatusMap) {
        StringBuilder hint = new StringBuilder();
        List<String> permissionNames = new ArrayList<>();
        for (PermissionStatus permissionStatus : permissionStatusMap.values()) {
            if (permissionStatus.isForeverRefuse()) {
                if (hint.length() > 0) hint.append(",");
                if (!permissionNames.contains(permissionStatus.getName())) {
                    hint.append(getPermissionName(permissionStatus.getName()));
                    permissionNames.add(permissionStatus.getName());
                }
            }
        }
        // The suffix is appended even when no status matched, so the result is never empty.
        hint.append("权限被拒绝");
        return hint.toString();
    }

    /**
     * Selects permissions refused within the last 48 hours and reports them with the same settings
     * template as getRefusePermissionHint.
     */
    public static String getIllegalTime(Map<String, PermissionStatus> permissionStatusMap) {
        StringBuilder hintNames = new StringBuilder();
        List<String> permissionNames = new ArrayList<>();
        for (PermissionStatus permissionStatus : permissionStatusMap.values()) {
            if (permissionStatus.isRequestTimeIllegal()) {
                if (hintNames.length() > 0) hintNames.append(",");
                if (!permissionNames.contains(permissionStatus.getName())) {
                    hintNames.append(getPermissionName(permissionStatus.getName()));
                    permissionNames.add(permissionStatus.getName());
                }
            }
        }
        return String.format(hint, hintNames.toString());
    }


}
