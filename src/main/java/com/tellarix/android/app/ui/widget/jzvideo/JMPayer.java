/*
 * Declares the player contract that JzBasePlayer implements: lifecycle calls (reset, resume,
 * pause, stop, destroy), replay from a position, state queries and style setup, plus four
 * receiver-group configuration codes numbered 1 to 4.
 */
package com.tellarix.android.app.ui.widget.jzvideo;

public interface JMPayer {

    //静音状态下
    int RECEIVER_GROUP_CONFIG_SILENCE_STATE = 1;
    //列表上正常播放
    int RECEIVER_GROUP_CONFIG_LIST_STATE = 2;
    //详情竖屏模式
    int RECEIVER_GROUP_CONFIG_DETAIL_PORTRAIT_STATE = 3;
    //全屏
    int RECEIVER_GROUP_CONFIG_FULL_SCREEN_STATE = 4;


    void reset();

    void resume();

    void pause();

    void styleSetter();

    void rePlay(int startWindowPosition);

    int getState();

    int getCurrentPosition();

    boolean isPlaying();

    boolean isInPlaybackState();

    void stop();

    void destroy();

    void setVideoImageDisplayType();
}
