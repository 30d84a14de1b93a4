/*
 * Names the two broadcast intent actions that BroadcastHelper sends.
 */
package com.tellarix.android.app.broadcast;

public interface BroadcastConstant {
    // 升级进度
    String UPGRADE_PROGRESS = "UPGRADE_PROGRESS";
    // 广播退出程序
    String EXIT = "EXIT";


}
