/*
 * Two screen modes a view can be in: small, or full screen.
 */
package com.tellarix.android.app.ui.widget.aliyunView.tipsview;

public enum AliyunScreenMode {
    // 小屏
    Small,  
    
    // 全屏
    Full
}
