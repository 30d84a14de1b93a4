/*
 * Gathers the string keys and int tags used for event-bus posts: car-deletion keys, and tags for
 * login, search, selection, publishing, third-party login, download progress and privacy consent.
 * Every int tag here has a distinct value, so a new tag must avoid all of them.
 */
package com.tellarix.android.app.constant;

/**
 * 功能:EventBus的常量
 */

public class EventBusConstant {
    // 机型的家族ID
    public static final String DELETE_CAR_SERIE_ID = "DELETE_CAR_SERIE_ID";
    // 机型的家族ID
    public static final String DELETE_CAR_MODEL = "DELETE_CAR_MODEL_ID";
    //删除标记
    public static final String DELETE_CAR_MODEL_ID = "DELETE_CAR_MODEL_ID";
    /**
     * Image and photo deletion keys, each spelling its own constant name.
     */
    public static final String DELETE_CAR_IMG = "DELETE_CAR_IMG";
    public static final String DELETE_CAR_PHOTO ="DELETE_CAR_PHOTO";
    //删除标记配置头相册的图片
    public static final String DELETE_CAR_NAME = "DELETE_CAR_NAME";
    // 登录
    public static final int LOGIN_TAG=0x2222222;

    // 消息
    public static final int MESSAGE=0x9999999;

    // 搜索
    public static final int SEARCH_TAG=0x333333;

    // 已为首次进入页面
    public static final int SELECTED_LOCATION=0x888888;
    // 已为首次进入页面排行榜
    public static final int SELECTED_CAR_CARSERIES_TAG=0x666666;

    // 已为首次进入页面配置
    public static final int SELECTED_CAR_CARCONFIG_TAG=0x777777;

    /**
     * Six tags for indices zero to five, stepping by 0x111111 from 0xAAAAAA up to 0xFFFFFF.
     */
    public static final int WHITE_SELECT_CAR_ZERO=0xAAAAAA;
    public static final int WHITE_SELECT_CAR_ONE=0xBBBBBB;
    public static final int WHITE_SELECT_CAR_TWO=0xCCCCCC;
    public static final int WHITE_SELECT_CAR_THREE=0xDDDDDD;
    public static final int WHITE_SELECT_CAR_FOUR=0xEEEEEE;
    public static final int WHITE_SELECT_CAR_FIVE=0xFFFFFF;
    // 发布
    public static final int PUBLISH_TAG=0x111111;
    public static final int PUBLISH_QUESTION_REFRESH_TAG=0x555555;
    // 发布添加评论
    public static final int PUBLISH_COMMENT_TAG=0x444444;
    //  第三方登录
    public static final int THRID_LOGIN_WX=0xC9;
    /**
     * Weibo and QQ follow the WeChat tag, so the three login tags are consecutive, 0xC9 to 0xCB
     * (201 to 203).
     */
    public static final int THRID_LOGIN_WEIBO=0xCA;
    public static final int THRID_LOGIN_QQ=0xCB;

    /**
     * Download-finished and download-percent tags count up from PUBLISH_TAG's 0x111111, and
     * AGREE_TO_PRIVACY continues at 0x111114.
     */
    public static final int EVT_UPDATE_SERVICE_DOWNLOAD_OK_NOTICE=0x111112;
    public static final int EVT_UPDATE_SERVICE_DOWNLOAD_PERCENT_NOTICE=0x111113;

    //隐私权
    public static final int AGREE_TO_PRIVACY=0x111114;
}
