/*
 * Lets an implementer receive an AliyunVodPlayerView theme through setTheme.
 */
package com.tellarix.android.app.theme;

import com.tellarix.android.app.ui.widget.aliyunView.tipsview.AliyunVodPlayerView;

public interface ITheme {

    void setTheme(AliyunVodPlayerView.Theme theme);
}
