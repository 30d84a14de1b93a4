/*
 * Carries the outcome of a permission request: a status code, a hint message, the per-permission
 * status map and two flags for follow-up UI. Status 0 means success and status 1 means a hint
 * should be shown; isSuccessAtInit instead asks whether every permission was already granted
 * before the request.
 */
package com.tellarix.android.app.permission;

import java.util.Map;

public class PermissionResult {
    private String hint;
    private int status;
    private Map<String, PermissionStatus> permissionStatusMap;
    private boolean isOpenSetting;
    private boolean isShowForeverRefuseDialog;


    /**
     * The map stays null and isOpenSetting stays false until their setters are called.
     */
    public PermissionResult(int status, String message) {
        this.status = status;
        this.hint = message;
        this.isShowForeverRefuseDialog = false;
    }

    public Map<String, PermissionStatus> getPermissionStatusMap() {
        return permissionStatusMap;
    }

    public void setPermissionStatusMap(Map<String, PermissionStatus> permissionStatusMap) {
        this.permissionStatusMap = permissionStatusMap;
    }

    public boolean isOpenSetting() {
        return isOpenSetting;
    }

    public void setOpenSetting(boolean openSetting) {
        isOpenSetting = openSetting;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * A null or empty map counts as granted; one status not granted at the initial check returns
     * false, whatever the request result was.
     */
    public boolean isSuccessAtInit() {
        if (permissionStatusMap != null) {
            for (PermissionStatus status : permissionStatusMap.values()) {
                if (!status.isGrantedByInit()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isShowForeverRefuseDialog() {
        return isShowForeverRefuseDialog;
    }

    public void setShowForeverRefuseDialog(boolean showForeverRefuseDialog) {
        isShowForeverRefuseDialog = showForeverRefuseDialog;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * Any status other than 0 or 1 makes both isSuccess and isShowHint false.
     */
    public boolean isShowHint() {
        return status == 1;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public String toString() {
        return "PermissionResult{" +
                "status=" + status +
                ", hint='" + hint + '\'' +
                ", permissionStatusMap=" + permissionStatusMap +
                '}';
    }
}
