/*
 * Constants for the backend base addresses, the platform name and the distribution channel, shared
 * across the app; BuildConfig carries the same values as build fields.
 */
package com.tellarix.android.app;

public class Api {

    public static final boolean mIsDebug = false;

    public static final String PLATFORM = "android";
    public static final String CHANNEL_VALUE = "yingyongbao";//渠道

    /**
     * Sent as the fromplatid field of the JSON header built by DDBApplication.getHeader.
     */
    public static final String NEW_USER_MSG_PLANT_ID = "3";
    @Deprecated
    /**已废弃*/
    public static final String BASE_URL_NEW_HOT = "https://asg.portal.example/";
    @Deprecated
    public static final String BASE_URL_NEW = "https://openapi.portal.example/";
    /**
     * 老的版本域名
     */
    public static final String BASE_URL_OLD = "http://item.portal.example/";
    /**
     * API域名
     */
    public static final String BASE_URL_OPENAPI = "https://openapi.portal.example/";
    /**
     * 用户信息操作地址
     */
    public static final String BASE_URL_LOGIN = "https://login.portal.example/";
    /**
     * Holds the same value as the deprecated BASE_URL_NEW_HOT, so it can replace that field.
     */
    public static final String BASE_URL_ASG = "https://asg.portal.example/";
    /**
     * 用户行为统计采集
     */
    public static final String BASE_URL_NEW_TONG_JI = "http://tongji.portal.example/a.gif?";


}
