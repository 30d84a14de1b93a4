/*
 * Parses article, video and car-series links on the carnews.example site to pull out their type,
 * id and needClose flag, and opens the matching detail Activity for a type. isArticleVideoLink
 * falls back to a web view for other types. typeId, type and typeNeedClose each compile one of two
 * patterns that differ only in a trailing "?needClose=" digit group. Also offers digit checks,
 * regex escaping and ASCII case conversion of single characters.
 */
package com.tellarix.android.app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 */
public class StringUtil {

    /**
     * 判断是否是数字
     *
     * @param value
     * @return
     */
    public static boolean isNumeric(String value) {
        // Scans from the last character down; an empty string returns true, and value must be
        // non-null.
        for (int x = value.length(); --x >= 0; ) {
            if (!Character.isDigit(value.charAt(x))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是不是数字（正则）
     *
     */
    public static boolean isNumer(String value) {
        // The * lets an empty string match, so "" counts as numeric here too; unlike isNumeric,
        // only ASCII 0-9 are accepted, and matches() requires the whole string to be digits.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(value);
        return m.matches();
    }
    private static final String ARTICLE_COMM = "(http|https|ddb)://(m|www).carnews.example/(news|video|car)/([0-9]+).(html|shtml)";
    /**
     * Same as ARTICLE_COMM with group 6 holding the needClose digits, e.g.
     * "...123.html?needClose=1" gives "1".
     */
    private static final String ARTICLE_CLOSE_COMM = "(http|https|ddb)://(m|www).carnews.example/(news|video|car)/([0-9]+).(html|shtml)\\?needClose=([0-9]+)";

    public static String typeId(String url ){
        Pattern compile ;
        Matcher matcher;
        // A url containing "needClose" anywhere is matched only against the pattern that requires
        // the "?needClose=" suffix, so without that suffix the result is "".
        if(url.contains("needClose")){
            compile= Pattern.compile(ARTICLE_CLOSE_COMM);
        }else{
             compile= Pattern.compile(ARTICLE_COMM);
        }
          matcher= compile.matcher(url);
        // find() searches anywhere in url, so surrounding text is allowed; no match gives an empty
        // string.
        if(!matcher.find()){
            return "";
        }
        String typeId=matcher.group(4);
        if(typeId.length() <=0){
            return "";
        }
        return typeId;
    }

    public static String typeNeedClose(String url ){
        Pattern compile ;
        Matcher matcher;
        compile= Pattern.compile(ARTICLE_CLOSE_COMM);
        matcher= compile.matcher(url);
        if(!matcher.find()){
            return "";
        }
        String typeId=matcher.group(6);
        if(typeId.length() <=0){
            return "";
        }
        return typeId;
    }

    public static String type(String url ){
        Pattern compile= Pattern.compile(ARTICLE_COMM);
        Matcher matcher= compile.matcher(url);
        if(!matcher.find()){
            return "";
        }
        String type=matcher.group(3);

        if(type.length() <=0){
            return "";
        }
        return type;
    }

    //特殊字符处理
    public static String escapeExprSpecialWord(String keyword) {
        // Null or empty input is returned unchanged.
        if (isNotBlank(keyword)) {
            // The backslash comes first so the backslashes inserted for later characters are not
            // escaped again; e.g. "a.b" becomes "a\.b".
            String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }
    private static boolean isNotBlank(final String str) {
        // Only null and empty count as blank; whitespace-only text is not blank.
        return !(str == null || "".equals(str) || str.length() == 0);
    }

    /**
     * @param type 文章 视频 车系
     * @param needFinish 为 "1" 时关闭当前页面
     */
    public static void isToArticleVideo(Activity activity,String type,String newsId,String needFinish) {
        // Each branch starts the detail screen, then finishes this activity only when needFinish
        // is "1"; a type other than news, video or car does nothing.
        if(TextUtils.equals("news",type)){
            Intent articleIntent = new Intent(activity, ArticleDetailActivity.class);
            articleIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
            articleIntent.putExtra("INTENT_ARTICLE_ID_KEY",(long) Utils.getStringToInt(newsId));
            activity.startActivity(articleIntent);
            if(TextUtils.equals("1",needFinish)){
                activity.finish();
            }

        }else  if(TextUtils.equals("video",type)){
            Intent videoIntent = new Intent(activity, VideoPlayerNewDetailActivity.class);
            videoIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
            videoIntent.putExtra("ALIYUN_AID", "");
            videoIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(newsId));
            activity.startActivity(videoIntent);
            if(TextUtils.equals("1",needFinish)){
                activity.finish();
            }

        }else  if(TextUtils.equals("car",type)){
            Intent carIntent = new Intent(activity, NewCarveriesDetailNewActivity.class);
            carIntent.putExtra("INTENT_CARSERIES_ID",(long) Utils.getStringToInt(newsId));
            activity.startActivity(carIntent);
            if(TextUtils.equals("1",needFinish)){
                activity.finish();
            }
        }
    }

    /**
     * @param type       文章 视频 车系
     * @param articleUrl 网页链接
     */
    public static void isArticleVideoLink(Activity context, String type, String articleId,String from, String articleUrl) {
        // Same type dispatch as isToArticleVideo, but it never finishes the caller and opens
        // WebViewActivity with articleUrl and from for any other type.
        if(TextUtils.equals("news",type)){
            Intent articleIntent = new Intent(context, ArticleDetailActivity.class);
            articleIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
            articleIntent.putExtra("INTENT_ARTICLE_ID_KEY",(long) Utils.getStringToInt(articleId));
            context.startActivity(articleIntent);
        }else  if(TextUtils.equals("video",type)){
            Intent videoIntent = new Intent(context, VideoPlayerNewDetailActivity.class);
            videoIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
            videoIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleId));
            context.startActivity(videoIntent);
        }else  if(TextUtils.equals("car",type)){
            Intent carIntent = new Intent(context, NewCarveriesDetailNewActivity.class);
            carIntent.putExtra("INTENT_CARSERIES_ID",(long) Utils.getStringToInt(articleId));
            context.startActivity(carIntent);
        }else {
            Intent it = new Intent(context, WebViewActivity.class);
            it.putExtra("url", articleUrl);
            it.putExtra("from", from);
            context.startActivity(it);
        }
    }

    /**
     * 字符串转小写
     *
     * @param s
     * @return
     */
    private char charToLowerCase(char s) {
        // ASCII letters differ by 32 between cases, e.g. 'A' (65) becomes 'a' (97); every other
        // character is returned unchanged.
        if (s <= 'Z' && s >= 'A') {
            s = (char) (s + 32);
        }
        return s;
    }

    /**
     * 字符串转大写
     *
     * @param s
     * @return
     */
    private char charToUpperCase(char s) {
        // 'a' (97) becomes 'A' (65); characters outside a to z are returned unchanged.
        if (s <= 'z' && s >= 'a') {
            s = (char) (s - 32);
        }
        return s;

    }
}
