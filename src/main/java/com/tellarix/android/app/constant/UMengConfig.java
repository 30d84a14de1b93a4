package com.tellarix.android.app.constant;

/**
 * The statistics page ids are strings, not ints: 1000 to 1006, then 1010 and 1011. All fields are
 * non-final statics.
 */
public class UMengConfig {
    /**
     * 清单文件里面的key/value, 自行配置 以下根据项目自定义
     *
     * 新浪微博参数配置文档地址： http://open.weibo.com/wiki/%E9%A6%96%E9%A1%B5 微信和QQ初始化配置文档地址：
     * http://dev.umeng.com/social/android/quick-integration
     * http://mobile.umeng.com/social
     */
    /**
     * 友盟统计 for  启动页
     */
    public static String UMENG_SPLASH="1000";
    /**
     * 友盟统计 for  资讯
     */
    public static String UMENG_INFORMATION="1001";
    /**
     * 友盟统计 for  资讯明细页
     */
    public static String UMENG_ARTICLE_DETAIL="1002";
    /**
     * 友盟统计 for  车型首页
     */
    public static String UMENG_CARPORT_HOME="1003";
    /**
     * 友盟统计 for  白条选车
     */
    public static String UMENG_WHITE_CAR="1004";
    /**
     * 友盟统计 for  问答

     */
    public static String UMENG_QUESTION="1005";
    /**
     * 友盟统计 for  搜索
     */
    public static String UMENG_SEARCH="1006";
    /**
     * 友盟统计 for  splashgtui
     */
    public static String UMENG_SPLASHGETUI="1010";
    /**
     * 友盟统计 for  视频播放页
     */
    public static String  UMENG_VIDEO_DETAIL="1011";

    /**
     * Key and id are kept as a pair for each platform: Weibo, WeChat and QQ.
     */
    public static String SINWEIBOKEY = "YOUR_WEIBO_APP_SECRET";
    public static String SINWEIBOID = "YOUR_WEIBO_APP_ID";

    public static String WEIXINKEY = "YOUR_WEIXIN_APP_SECRET";
    public static String WEIXINID = "YOUR_WEIXIN_APP_ID";

    public static String QQKEY = "YOUR_QQ_APP_KEY";
    public static String QQID = "YOUR_QQ_APP_ID";
    /**
     * Non-final and true by default, so any code can switch it at runtime.
     */
    public static boolean DEBUG=true;
}
