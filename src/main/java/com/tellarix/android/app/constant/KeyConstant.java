/*
 * Collects key strings for values handed between screens, int codes for ranking data types, filter
 * conditions and server data display, and fixed names for a cache folder and bundled web
 * resources. Most keys spell their own constant name, so a key seen at runtime leads back to its
 * constant. Ranking data types run 1 to 8 and condition types 0x10 to 0x40 in steps of 0x10 (16,
 * 32, 48, 64), so the two sets never share a value; data display types are 0, 1 and 2.
 */
package com.tellarix.android.app.constant;

/**
 * 功能:关键字常量
 */

public class KeyConstant {
    /**
     * Key string equal to its constant name, with no INTENT_ prefix.
     */
    public static final String ALIYUN_AID = "ALIYUN_AID";
    //首页点击切换列表记录当前首页列表
    public static final String INTENT_CARSERIES_KEY = "INTENT_CARSERIES_KEY";
    /**
     * Car-config keys for a list, a single item and an id; each value spells its own name, so the
     * three never collide.
     */
    public static final String INTENT_CARCONFIG_LIST_KEY = "INTENT_CARCONFIG_LIST_KEY";
    public static final String INTENT_CARCONFIG_KEY = "INTENT_CARCONFIG_KEY";
    public static final String INTENT_CARCONFIG_ID = "INTENT_CARCONFIG_ID";

    // 缓存文件夹名
    public static final String CACHE_FOLDER = "FounderReader";

    /**
     * Key string equal to its name, without the INTENT_ prefix used by most keys around it.
     */
    public static final String RECOMMENDCAR="RECOMMENDCAR";
    /**
     * The value swaps the first two words of the name (WEBVIEW_MSG instead of MSG_WEBVIEW), so
     * always compare against the constant, never a retyped name.
     */
    public static final String MSG_WEBVIEW_TYPE_CAR_MODEL = "WEBVIEW_MSG_TYPE_CAR_MODEL";

    //万能搜索的线索单
    public static final String ADVANCEDCARSELECTION="ADVANCEDCARSELECTION";
    //webview加载的url
    public static final String WEBVIEWURL="WEBVIEWURL";
    /**
     * Plain key string equal to its constant name.
     */
    public static final String SPLASHGETUI="SPLASHGETUI";
    // 补帖排行汽车类型id
    public static final String INTENT_CARSERIES_ID = "INTENT_CARSERIES_ID";
    // 型号ID Key
    public static final String INTENT_TAG_ID_KEY = "INTENT_TAG_ID_KEY";
    // 显示 选择
    public static final String INTENT_TAG_CHOOSE_KEY = "INTENT_TAG_CHOOSE_KEY";
    // 跳入评论页面 标识
    public static final String INTENT_TAG_COMMENT_KEY = "INTENT_TAG_COMMENT_KEY";
    // 问答 标识
    public static final String INTENT_QUESTION_TAG_KEY = "INTENT_QUESTION_TAG_KEY";
    // 问题 的 id
    public static final String INTENT_QUESTION_ID_KEY = "INTENT_QUESTION_ID_KEY";

    // 回答列表点击 跳入详情ID
    public static final String INTENT_ARTICLE_ID_KEY = "INTENT_ARTICLE_ID_KEY";

    // 个人中心 首页 跳入详情        0 发表的评论 1我浏览的 2问答局 3我收藏的
    public static final String INTENT_PERSONAL_ID_KEY = "INTENT_PERSONAL_ID_KEY";
    // 随意文章地址
    public static final String ARTICLEID_WEBVIEW_URL = "ARTICLEID_WEBVIEW_URL";
    // 首页 跳入详情id
    public static final String ARTICLEID = "ARTICLEID";
    // 跳入播放器页面
    public static final String INTENT_TAG_CURRENT_PLAYER = "INTENT_TAG_CURRENT_PLAYER";
    /**
     * Extend INTENT_TAG_CURRENT_PLAYER with a player type key and a key for a position within that
     * type.
     */
    public static final String INTENT_TAG_CURRENT_PLAYER_TYPE = "INTENT_TAG_CURRENT_PLAYER_TYPE";
    public static final String INTENT_TAG_CURRENT_PLAYER_TYPE_POSITION = "INTENT_TAG_CURRENT_PLAYER_TYPE_POSITION";

    /**
     * Image keys for a position and for a list, each spelling its own constant name.
     */
    public static final String INTENT_IMAGE_POSITION="INTENT_IMAGE_POSITION";
    public static final String INTENT_IMAGE_LIST="INTENT_IMAGE_LIST";
    public static final String INTENT_CONFIGYRATION_LIST="INTENT_IMAGE_LIST";
    public static final String INTENT_CONFIGYRATION_LIST_TYPE="INTENT_CONFIGYRATION_LIST_TYPE";
    // 图片类型
    public static final String INTENT_PIC_TYPE = "INTENT_PIC_TYPE";

    // 平台 banner id
    public static final String INTENT_PLAT_ID_KEY = "INTENT_PLAT_ID_KEY";

    // 跳入二手车详情json
    public static final String INTENT_JSON = "INTENT_JSON";

    // 指导价
    public static final String INTENT_GUIDEPRICE = "INTENT_GUIDEPRICE";
    /**
     * Subsidy price key, kept beside the guide price key; both are plain key strings equal to
     * their names.
     */
    public static final String INTENT_SUBSIDYPRICE = "INTENT_SUBSIDYPRICE";

    // 二手导购转入 助手标题
    public static final String INTENT_M_TITLE = "INTENT_M_TITLE";
    // 二手导购转入 助手内容
    public static final String INTENT_M_HELPL = "INTENT_M_HELPL";
    // 二手导购转入 说明内容
    public static final String INTENT_M_GUIDE = "INTENT_M_GUIDE";

    // 排行榜 id
    public static final int CARSERIES_DATA_TYPE_NEW_CAR_UP=1;
    // 即将上市
    public static final int CARSERIES_DATA_TYPE_WILL_UP=2;
    // 纯电
    public static final int CARSERIES_DATA_TYPE_ELECTRIC=3;
    // 混动
    public static final int CARSERIES_DATA_TYPE_MIX=4;

    // 金额
    public static final int CARSERIES_DATA_TYPE_AMOUNT=5;

    //  比率
    public static final int CARSERIES_DATA_TYPE_RATIO=6;
    //   使用状态
    public static final int CARSERIES_DATA_TYPE_CONDITION=7;
    //   悬浮窗
    public static final int CARSERIES_DATA_TYPE_POPUPWINDOWS=8;

    // 价格
    public static final int CONDITION_TYPE_PRICE=0x10;
    // 状态
    public static final int CONDITION_TYPE_KEEP=0x20;
    // 车型
    public static final int CONDITION_TYPE_TYPE=0x30;
    // 车级别
    public static final int CONDITION_TYPE_LEVEL=0x40;
    // 排行榜类型 新车上市
    public static final String PAGE_TYPE_NEW_CAR="新车上市";
    // 排行榜类型 即将上市
    public static final String PAGE_TYPE_WILL_UP="即将上市";
    // 排行榜类型 续航排行
    public static final String PAGE_TYPE_KEEP="续航排行";
    // 排行榜类型 补贴排行
    public static final String PAGE_TYPE_HELPER="补贴排行";
    /**
     * Key string equal to its name; the four PAGE_TYPE_ constants above differ, holding Chinese
     * ranking titles instead of names, so match them only through the constants.
     */
    public static final String PAGE_TYPE = "PAGE_TYPE";

    // 服务器数据展示
    // 展示所有类别
    public static final int DATA_TYPE_ALL=0;
    // 展示被隐藏类别
    public static final int DATA_TYPE_HIDE=1;
    // 展示服务器没有类别
    public static final int DATA_TYPE_DIFFERENT=2;
    // 敏感词库ID
    public static final String SENSITIVE_TXT_ID = "SENSITIVE_TXT_ID";

    //安卓适配，flutter需本地缓存，
    public static final String LOCAL_CLIENTTEMPLATE_DIR = "webResource";
    //在app-src下的assets文件夹中，添加zip压缩文件
    public static final String NAME_CACHE_TEMPLATE_NAME = "webResource.zip";
    //flutter发送一个msg给地图页，通知当前app以及下载好zip压缩包
    public static final int MSG_WEBVIEW_INVOKE_JSON_ID = 90001000;


    //个人信息 完善信息 上次上传微信提交日期
    public static final String WXDATE="WXDATE";

}
