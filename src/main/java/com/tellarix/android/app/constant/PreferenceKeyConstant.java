/*
 * Declares the names of saved preference entries for first launch, profile fields, login,
 * location, price queries, search history and car comparison screens. As interface fields each is
 * implicitly public, static and final, so implementers can use them unqualified. Every key except
 * PREFERENCE_NAME is its own constant name as a string, and all are distinct; changing a value
 * leaves whatever was stored under the old string unreachable through the new one.
 */
package com.tellarix.android.app.constant;

/**
 * 首选项关键字常量接口
 */

public interface PreferenceKeyConstant {
    //否第一次进入app
    String FIRST_INTO_APP="FIRST_INTO_APP";

    //完善个人信息，车辆图片
    String USER_INFO_CAR_IMG="USER_INFO_CAR_IMG";

    //完善个人信息，手机号
    String USER_INFO_PHONE="USER_INFO_PHONE";
    //完善个人信息，用户ID
    String USER_INFO_ID="USER_INFO_ID";
    //完善个人信息，简介
    String USER_INFO_DESC="USER_INFO_DESC";
    //完善个人信息，生日
    String USER_INFO_BIRTHERDAY="USER_INFO_BIRTHERDAY";

    //完善个人信息，性别
    String USER_INFO_SEX="USER_INFO_SEX";

    //完善个人信息，城市
    String USER_INFO_CITY="USER_INFO_CITY";

    //完善个人信息，头像
    String USER_INFO_HEAD="USER_INFO_HEAD";


    //完善个人信息，名字
    String USER_INFO_NAME="USER_INFO_NAME";

    // 保存的首选项的名字
    public static final String PREFERENCE_NAME = "PREFERENCE_DDB";
    // 用户得登录名
    String USERNAME="USERNAME";
    // 密码
    String PASSWORD="PASSWORD";
    // token
    String TOKEN="TOKEN";
    // 定位设置
    String LOCATION_KEY="LOCATION_KEY";
    //是否允许了日志隐私policy
    String ALLOW_PRIVACY_POLICY="ALLOW_PRIVACY_POLICY";
    //用户线索信息
    String USER_CLUE_INFO_STORAGE="USER_CLUE_INFO_STORAGE";
    //询价第一步
    String USER_QUERY_PRICE_ONE_STEP="USER_QUERY_PRICE_ONE_STEP";
    //询价用户手机号
    String QUERY_PRICE_USER_PHONE="QUERY_PRICE_USER_PHONE";
    //询价用户姓名
    String QUERY_PRICE_USER_NAME="QUERY_PRICE_USER_NAME";
    //上一次询价第一步
    String USER_QUERY_PRICE_ONE_STEP_LAST="USER_QUERY_PRICE_ONE_STEP_LAST";
    // 定位模拟设置
    String LOCATION_KEY_MOCK="LOCATION_KEY_MOCK";
    // 是否允许 定位
    String IS_ALLOW_LOCATION="IS_ALLOW_LOCATION";
    // 行政区域 数据
    String RUNTIME_PCA_DATA="RUNTIME_PCA_DATA";
    // 搜索 缓存手机
    String SEARCH_HISTORY_LIST="SEARCH_HISTORY_LIST";
    /**
     * Key for the splash advert entry, spelling its own name like the keys around it.
     */
    String SPLASH_ADVERT="SPLASH_ADVERT";
    /**
     * String key for a stored WHITE_SELECT_CAR entry; it is separate from EventBusConstant's
     * WHITE_SELECT_CAR_ int tags, which only share the name stem.
     */
    String WHITE_SELECT_CAR="WHITE_SELECT_CAR";
    //进入排行界面
    String COMPARE_CARCONFIG="COMPARE_CARCONFIG";
    //进入配置界面
    String COMPARISONVEHICLE_CARCONFIG="COMPARISONVEHICLE_CARCONFIG";

    //进入排行界面
    String COMPARE_CARCONFIG_CAR="COMPARE_CARCONFIG_CAR";

    //进入排行界面
    String COMPARE_CARCONFIG_LIST="COMPARE_CARCONFIG_LIST";

    //万能筛选页面
    String ADVANCEDCARSELECTION="ADVANCEDCARSELECTION";
}
