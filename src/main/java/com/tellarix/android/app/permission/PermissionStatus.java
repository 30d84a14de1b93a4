/*
 * Records one permission's state: whether it was granted at the initial check, whether the request
 * result granted it, the time of the last refusal, and a permanent-refusal flag. isGranted accepts
 * either grant source, while isGrantedByInit and the refusal checks use only the initial grant.
 */
package com.tellarix.android.app.permission;

public class PermissionStatus {

    private String name;
    private boolean isGranted;
    private long lastRefuseTime;
    private boolean isForeverRefuse;
    private boolean isGrantedByResult;

    public PermissionStatus(String name) {
        this.name = name;
    }

    public void setGranted(boolean granted) {
        isGranted = granted;
    }

    public void setLastRefuseTime(long lastRefuseTime) {
        this.lastRefuseTime = lastRefuseTime;
    }

    public void setForeverRefuse(boolean foreverRefuse) {
        isForeverRefuse = foreverRefuse;
    }

    public void setGrantedByResult(boolean grantedByResult) {
        isGrantedByResult = grantedByResult;
    }

    public boolean isForeverRefuse() {
        // The flag alone is not enough: a refusal time above 0 must also be recorded and the
        // initial grant must be false.
        return lastRefuseTime > 0 && !isGranted && isForeverRefuse;
    }

    // 拒绝后48小时内视为请求时间不合法
    public boolean isRequestTimeIllegal() {
        // 172800000 ms is 48 hours; a refusal 47 hours ago returns true and one 49 hours ago
        // returns false. A refusal time of 0 means none is recorded, and a grant from the request
        // result does not clear this check.
        return !isGranted && lastRefuseTime > 0 && System.currentTimeMillis() - lastRefuseTime < 172800000L;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return isGranted || isGrantedByResult;
    }

    public boolean isGrantedByInit(){
        return isGranted;
    }

    @Override
    public String toString() {
        return "PermissionStatus{" +
                "name='" + name + '\'' +
                ", isGranted=" + isGranted +
                ", lastRefuseTime=" + lastRefuseTime +
                ", isForeverRefuse=" + isForeverRefuse +
                ", isGrantedByResult=" + isGrantedByResult +
                '}';
    }
}
