package com.tellarix.android.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tellarix.android.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 350;
  public static final String VERSION_NAME = "3.1.15";
  // Fields from build type: release
  public static final boolean IS_DEBUG = false;
  public static final String CHANNEL_VALUE = "yingyongbao";
  public static final String PLATFORM = "android";
  public static final String BASE_URL_NEW_HOT = "https://asg.portal.example/";
  public static final String BASE_URL_NEW = "https://openapi.portal.example/";
  public static final String BASE_URL_OLD = "http://item.portal.example/";
  public static final String BASE_URL_OPENAPI = "https://openapi.portal.example/";
  public static final String BASE_URL_LOGIN = "https://login.portal.example/";
  public static final String BASE_URL_ASG = "https://asg.portal.example/";
  public static final String BASE_URL_NEW_TONG_JI = "http://tongji.portal.example/a.gif?";
}
