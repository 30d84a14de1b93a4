/*
 * Holds player parameters as public static fields that are not final, so any code may reassign
 * them and every later reader in the process sees the new value.
 */
package com.tellarix.android.app.constant;

/**
 * 功能:播放器的相关的数据
 */

public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    public static String PLAY_PARAM_VID = "9fb028c29acb421cb634c77cf4ebe078";
    public static String PLAY_PARAM_AK_ID = "YOUR_ACCESS_KEY_ID";
    public static String PLAY_PARAM_AK_SECRE = "YOUR_ACCESS_KEY_SECRET";
    public static String PLAY_PARAM_SCU_TOKEN = "";
}
