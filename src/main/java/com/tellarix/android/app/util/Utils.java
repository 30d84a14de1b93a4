/*
 * Collects stateless static helpers for an Android app that lists cars. It launches APK installs,
 * parses numbers from text, and builds page URLs and URL-encoded JSON query values from vehicle
 * entities. It checks login both locally and through a server call, strips HTML to text, maps
 * numeric and string codes to labels, icons and star ratings, and measures screens and scroll
 * durations. The methods share no fields; their shared state is the persisted preference keys
 * TOKEN, USER_INFO_PHONE, USER_INFO_NAME and LOCATION_KEY. A failed server login check removes
 * TOKEN. After that, the local check and every URL or JSON builder treat the user as logged out
 * and write null for the user fields.
 */
package com.tellarix.android.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.broadcast.BroadcastHelper;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.SearchItemDateEntity;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.common.CommonService;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no fields and no instance state. Each helper reads its inputs from its arguments, from
 * PreferenceUtil, or from the DDBApplication singleton.
 */
public class Utils {

    public static void startAkps(String localPath) {

        Intent newIntent = new Intent();
        newIntent.setAction(Intent.ACTION_VIEW);
        newIntent.addCategory(Intent.CATEGORY_DEFAULT);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.setType("application/vnd.android.package-archive");
        newIntent.setData(Uri.parse(localPath));
        newIntent.setDataAndType(Uri.parse(localPath),
                "application/vnd.android.package-archive");
    }

    /**
     * Opens the system package installer for an APK file, then calls BroadcastHelper.sendExit. The
     * context argument is used only to resolve the FileProvider URI; the activity itself is
     * started from the application object.
     */
    public static void startAkps(Context context, File file1) {
        Intent newIntent = new Intent();
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.setAction(Intent.ACTION_VIEW);
        Uri apkuri;
        // From API 24 the installer gets a content URI from the FileProvider registered under this
        // authority; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) { //适配7.0及以上
            // FileProvider 适配
            apkuri = FileProvider.getUriForFile(context, "com.tellarix.android.app.fileprovider", file1);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This flag is added after setFlags on purpose, because setFlags replaces every
            // earlier flag and would drop a read grant set before it. The grant lets the installer
            // open the content URI.
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            newIntent.setDataAndType(apkuri, "application/vnd.android.package-archive");
        } else {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.setDataAndType(Uri.fromFile(file1), "application/vnd.android.package-archive");
        }
        // The activity is started from the application context, not an Activity, so it relies on
        // the FLAG_ACTIVITY_NEW_TASK flag set in both branches.
        DDBApplication.get().startActivity(newIntent);
        BroadcastHelper.sendExit();
    }

    /**
     * Builds the install intent with getApkInStallIntent and starts it with the caller's context,
     * without sending any broadcast afterwards.
     */
    public static void installAPk(Context context, File result) {
        Intent install = getApkInStallIntent(context, result);
        context.startActivity(install);
    }


    //安装 APK 的 Intent
    public static Intent getApkInStallIntent(Context context, File result) {
        // Returns an intent that views the APK with the package-archive MIME type. It does not
        // start it; installAPk is the caller shown here that does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意，别漏了
        // The condition SDK_INT > 23 picks the same devices as SDK_INT >= 24 in startAkps, so both
        // methods switch to FileProvider URIs at the same API level.
        if (Build.VERSION.SDK_INT > 23) { //适配7.0及以上
            // FileProvider 适配
            Uri apkUri = FileProvider.getUriForFile(context, "com.tellarix.android.app.fileprovider", result); //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨应用访问）
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Devices below API 24 get a file URI built by getApkUri.
            intent.setDataAndType(getApkUri(result), "application/vnd.android.package-archive");
        }
        return intent;
    }

    private static Uri getApkUri(File result) {
        try {
            String[] command = {"chmod", "777", result.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
        }
        // The file URI is returned even when starting the process throws IOException, because that
        // exception is caught and ignored.
        return Uri.fromFile(result);
    }


    /**
     * Converts scaled pixels to pixels with the font-aware scaledDensity. Adding 0.5 before
     * truncating rounds to nearest; for example, 14sp at scaledDensity 3.3 gives 46.2 + 0.5 =
     * 46.7, which becomes 46.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * Asks ActivityManager for up to 100 running tasks and returns true when any task's base
     * activity belongs to the given package name.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        List<ActivityManager.RunningTaskInfo> list = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Parses text to an int and falls back to 0 for null, empty or unparseable input. For example,
     * "12" gives 12, while "abc" and "1.5" both give 0 because Integer.valueOf throws and the
     * exception is swallowed.
     */
    public static int getStringToInt(String value) {
        int result = 0;
        // TextUtils.equals("", null) is false, so a null value passes the first test and is
        // stopped by the explicit null check that follows.
        if (!TextUtils.equals("", value) && value != null) {
            try {
                result = Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * Returns false for null or empty text without running the regex; otherwise the whole string
     * must match.
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
        // digits. For example, "13812345678" matches, while "12812345678" and "1381234567" do not.
        String telRegex = "^1[3-9]\\d{9}$";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3-9之间的任意数字， "\\d"代表0-9之间的任意数字，"{9}"代表后面是可以是0～9的数字，有9位。
        return mobile.matches(telRegex);
    }


    /**
     * Parses text to a float with the same null, empty and failure handling as getStringToInt,
     * returning 0 in those cases. For example, "2.5" gives 2.5.
     */
    public static float getStringAndFloat(String value) {
        float result = 0;
        if (!TextUtils.equals("", value) && value != null) {
            try {
                result = Float.valueOf(value);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Formats numeric text to one decimal place and returns "--" for null, empty or unparseable
     * input. For example, "3.14" gives "3.1" and "abc" gives "--".
     */
    public static String getStringToFloat(String value) {
        String string = "--";
        if (!TextUtils.equals("", value) && value != null) {
            try {
                float maxyear = Float.valueOf(value);
                // The pattern "0.0" always prints one digit before and one after the decimal
                // point, so "7" becomes "7.0".
                DecimalFormat df = new DecimalFormat("0.0");
                string = df.format(maxyear);
            } catch (Exception e) {
                string = "--";
            }
        }
        return string;
    }


    /**
     * Returns the screen x and y for a popup anchored to a view. The popup goes below the anchor
     * when it fits and above the anchor otherwise, and it is always aligned to the right screen
     * edge.
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View popupView) {
        final int[] location = new int[2]; //PopWindow位置
        int[] anchorLoc = new int[2]; //当前按钮位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight(); //当前按钮高度
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtil.getScreenHeights(anchorView.getContext());
        final int screenWidth = ScreenUtil.getScreenWidths(anchorView.getContext());
        // The popup view has not been laid out yet, so it is measured with no constraints to
        // obtain its natural size. Without this call the measured width and height read below
        // would be zero.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight(); //PopWindow宽高
        int popupWidth = popupView.getMeasuredWidth();
        // Example: screen height 1920, anchor top 1700, anchor height 100 and popup height 300
        // leave 1920 - 1700 - 100 = 120 pixels below the anchor. That is less than 300, so the
        // popup is placed above at y = 1700 - 300 = 1400.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {
            // Both branches use the same x, so only the vertical position depends on the available
            // space.
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLoc[1] - popupHeight;
        } else {
            location[0] = screenWidth - popupWidth ;
            location[1] = anchorLoc[1] + anchorHeight ;
        }
        return location;
    }

    /**
     * Returns the list stored under the key, or a new empty list when the key is absent or its
     * list is empty, so callers can iterate without a null check. A null map throws.
     */
    public static List<SearchItemDateEntity.SearchBaseBean> getListSearch(
            HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> hashMap, String key) {
        List<SearchItemDateEntity.SearchBaseBean> listSearch = hashMap.get(key);
        if (listSearch != null && listSearch.size() > 0) {
            return listSearch;
        }
        return new ArrayList<>();
    }

    /**
     * Reads the cached filter-options JSON from the application cache under "ADVANCEDCARSELECTION"
     * and indexes eight of its lists by fixed keys. getListSearch expects those same keys.
     */
    public static HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> getListSearchHashMap() {
        HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> hashMap = new HashMap<String, List<SearchItemDateEntity.SearchBaseBean>>();
        // The parsed entity is dereferenced right away, so this method depends on the cache having
        // been filled before it is called.
        SearchItemDateEntity diamondPriceEntity = SearchItemDateEntity.objectFromData(
                DDBApplication.get().mCache.getAsString("ADVANCEDCARSELECTION"));
        List<SearchItemDateEntity.SearchBaseBean> priceList = diamondPriceEntity.getPrice();
        hashMap.put("price", priceList);

        List<SearchItemDateEntity.SearchBaseBean> typeList = diamondPriceEntity.getEnergy_type();
        hashMap.put("energy_type", typeList);

        List<SearchItemDateEntity.SearchBaseBean> rangeList = diamondPriceEntity.getRange();
        hashMap.put("range", rangeList);

        List<SearchItemDateEntity.SearchBaseBean> paramsList = diamondPriceEntity.getConfig_item();
        hashMap.put("config_item", paramsList);

        List<SearchItemDateEntity.SearchBaseBean> makerList = diamondPriceEntity.getProduce();
        hashMap.put("produce", makerList);

        List<SearchItemDateEntity.SearchBaseBean> productionList = diamondPriceEntity.getCountry();
        hashMap.put("country", productionList);

        List<SearchItemDateEntity.SearchBaseBean> seatList = diamondPriceEntity.getSeats();
        hashMap.put("seats", seatList);

        List<SearchItemDateEntity.SearchBaseBean> levelList = diamondPriceEntity.getLevel();
        hashMap.put("level", levelList);
        return hashMap;
    }



    /**
     * Serializes the entity to JSON with a fresh Gson instance. Gson's default settings leave null
     * fields out of the output.
     */
    public static String objectFromData(VehicleDetailsEntity vehicleDetailsEntity) {
        return new Gson().toJson(vehicleDetailsEntity);
    }


    /**
     * Appends loginToken and fromApp=2 to the given URL. Uri.Builder percent-encodes both values
     * and keeps any query parameters already present.
     */
    public static String UrlJson(String path) {
        // When no token is stored this reads "", so the URL still carries an empty loginToken
        // parameter rather than omitting it.
        String token = PreferenceUtil.getInstance().getString("TOKEN", "");
        Uri uri = Uri.parse(path);
        Uri.Builder buder = uri.buildUpon();
        buder.appendQueryParameter("loginToken", token);
        buder.appendQueryParameter("fromApp", "2");
        return buder.toString();
    }


    /**
     * Joins map entries into a "key=value&key=value" string in ascending key order, without
     * URL-encoding. For example, {b=2, a=1} gives "a=1&b=2", and an empty map gives "".
     */
    public static String getParameter(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        for (int i = 0; i < list.size(); ++i) {
            // Relies on the map entry's toString, which for HashMap entries prints key=value.
            String a = ((Map.Entry) list.get(i)).toString();
            if (i == 0) {
                sb.append(a);
            } else {
                sb.append("&");
                sb.append(a);
            }
        }
        return sb.toString();
    }


    /**
     * Reads a string value from this package's manifest meta-data. It returns null when the
     * context is null, the key is empty, the package lookup fails, there is no meta-data, or the
     * key is absent.
     */
    public static String getAppMetaData(Context context, String key) {

        // These early returns keep the package manager from being queried with unusable arguments.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA); //获取meta
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the entry is missing or holds a
                        // non-string value.
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return resultData;
    }


    /**
     * 编码 URI
     * Uri.encode(String, String),第二个参数中的字符不做编码。
     */
    private static String encodeURI(String s) {
        // Percent-encodes everything except letters, digits and the listed characters. A space
        // becomes %20 and non-ASCII text becomes percent-encoded UTF-8, while ':', '/', '?', '&',
        // '=' and '%' are kept.
        s = Uri.encode(s, ":/-![].,%?&=");
        return s;
    }


    /*
     * 车型页面链接拼接
     * */
    public static String refreshPageModel(String url, DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean, String title) {
        // Builds the car name as "title year年 model name" from the list item and appends pricing,
        // seat count, energy type and fromApp=2 to the given URL.
        String serie_name_year_model_name = title +
                " " + listBean.getYear() + "年" +
                " " + listBean.getModel_name();

        // The name is percent-encoded here and then encoded again by appendQueryParameter, so each
        // '%' produced now appears as %25 in the final URL.
        String carName = encodeURI(serie_name_year_model_name);

        String guidePrice = listBean.getSubsidy_price();
        // When the subsidy price is "0.00", null or empty, the maximum guide price is sent
        // instead.
        if (TextUtils.equals(guidePrice, "0.00") || guidePrice == null || TextUtils.equals(guidePrice, "")) {
            guidePrice = listBean.getMax_guide_price();
        }
        Uri uri = Uri.parse(url);//构建Uri对象
        Uri.Builder buder = uri.buildUpon();//构建UrlBuilder对象
        // The price is sent scaled by parsePrice, so "12.5" is sent as "125000.0".
        buder.appendQueryParameter("guide_price", parsePrice(guidePrice));
        buder.appendQueryParameter("seatnum", listBean.getSeats());
        buder.appendQueryParameter("carName", carName);
        buder.appendQueryParameter("carType", listBean.getEnergy_type());
        buder.appendQueryParameter("fromApp", "2");
        return buder.toString();
    }


    /*
     * 车型页面链接拼接，带 fromIndex
     * */
    public static String refreshPageModel(String url, CarConfigBean carConfigBean) {
        // This variant uses the config bean's name, year id and model name, with no "年" suffix
        // after the year. It adds fromIndex=1 after fromApp.
        String serie_name_year_model_name = carConfigBean.getName() +
                " " + carConfigBean.getYear_id() +
                " " + carConfigBean.getModel_name();

        String carName = encodeURI(serie_name_year_model_name);

        String guidePrice = carConfigBean.getSubsidy_price();
        if (TextUtils.equals(guidePrice, "0.00") || guidePrice == null || TextUtils.equals(guidePrice, "")) {
            guidePrice = carConfigBean.getMax_guide_price();
        }
        Uri uri = Uri.parse(url);//构建Uri对象
        Uri.Builder buder = uri.buildUpon();//构建UrlBuilder对象
        buder.appendQueryParameter("guide_price", parsePrice(guidePrice));
        buder.appendQueryParameter("seatnum", carConfigBean.getSeats());
        buder.appendQueryParameter("carName", carName);
        buder.appendQueryParameter("carType", carConfigBean.getEnergy_type());
        buder.appendQueryParameter("fromApp", "2");
        // fromIndex=1 is the only query parameter that differs from the list-item variant.
        buder.appendQueryParameter("fromIndex", "1");
        return buder.toString();
    }


    /**
     * Multiplies the price text by 10000 and returns it as float text; for example, "12.5" gives
     * "125000.0". Empty or null input gives "". Non-numeric text makes Float.valueOf throw
     * NumberFormatException, which is not caught here or in either refreshPageModel.
     */
    private static String parsePrice(String guidePrice) {
        if (!TextUtils.isEmpty(guidePrice)) {
            float price = Float.valueOf(guidePrice);
            return String.valueOf(price * 10000);
        }
        return "";
    }

    /***************拼接Json********************/
    public static String UrlToJson(String path, VehicleDetailsEntity vehicleDetailsEntity, Context context) {
        // Builds path?jsonStr=<encoded JSON>&fromApp=2 for a vehicle series. The JSON holds
        // series, price and dealer fields, the located city from getLocationCity, and the user's
        // name and phone when logged in.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();
        City locationCity = getLocationCity(context);
        String userName = null;
        String phone = null;
        // The name and phone are read only when a token exists locally. Otherwise they stay null
        // and are written into the JSON as the text null inside quotes.
        if (validateLogin(context)) {
            phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
            userName = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
        }

        urlJson.append(path);
        urlJson.append("?");
        urlJson.append("jsonStr=");
        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + vehicleDetailsEntity.getSerie_id()
                + "\",\"serie_name\":\"" + vehicleDetailsEntity.getSerie_name()
                + "\",\"serie_img\":\"" + vehicleDetailsEntity.getSerie_img()
                + "\",\"cxid\":\"" + null
                + "\",\"brand_name\":\"" + vehicleDetailsEntity.getBrand_name()
                + "\",\"serie_premium\":\"" + vehicleDetailsEntity.getSerie_premium()
                + "\",\"min_guide_price\":\"" + vehicleDetailsEntity.getMin_guide_price()
                + "\",\"max_guide_price\":\"" + vehicleDetailsEntity.getMax_guide_price()
                + "\",\"min_subsidy_price\":\"" + vehicleDetailsEntity.getMin_subsidy_price()
                + "\",\"max_subsidy_price\":\"" + vehicleDetailsEntity.getMax_subsidy_price()
                + "\",\"cityid\":\"" + locationCity.getId()
                + "\",\"city\":\"" + locationCity.getName()
                + "\",\"province_name\":\"" + vehicleDetailsEntity.getProvince_name()
                + "\",\"province_id\":\"" + vehicleDetailsEntity.getProvince_id()
                + "\",\"dealer_name\":\"" + vehicleDetailsEntity.getDealer_name()
                + "\",\"nickName\":\"" + userName
                + "\",\"mobile\":\"" + phone + "\"}");
        // Only the JSON text is URL-encoded; the path and the "?jsonStr=" prefix are appended raw.
        // "cxid" is always the text null.
        try {
            // URLEncoder uses form encoding, so spaces become '+' and quotes and braces become
            // percent escapes, using UTF-8.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"))
                    .append("&")
                    .append("fromApp=")
                    .append("2");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }


    /*
     * 公用 车型参数
     * */
    public static String takeLowPriceJson(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean,
                                          Context context,
                                          String serie_id,
                                          String serie_name,
                                          String serie_img
    ) {
        // Returns only the URL-encoded JSON for one model, with no path and no fromApp. The caller
        // supplies the series fields and the list item supplies the model fields.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();

        City locationCity = getLocationCity(context);
        boolean user_state = validateLogin(context);
        String loginToken = null;
        String phone = null;
        String userName = null;
        // The token, phone and name are read only when a token is stored. Otherwise all three
        // appear as the text null in the JSON.
        if (user_state) {
            loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
            phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
            userName = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
        }

        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + serie_id
                + "\",\"serie_name\":\"" + serie_name
                + "\",\"model_name\":\"" + listBean.getModel_name()
                + "\",\"model_id\":\"" + listBean.getModel_id()
                + "\",\"year\":\"" + listBean.getYear()
                + "\",\"serie_img\":\"" + serie_img
                + "\",\"min_guide_price\":\"" + listBean.getMax_guide_price()
                + "\",\"max_guide_price\":\"" + listBean.getMax_guide_price()
                + "\",\"min_subsidy_price\":\"" + listBean.getSubsidy_price()
                + "\",\"max_subsidy_price\":\"" + listBean.getSubsidy_price()
                + "\",\"cityid\":\"" + locationCity.getId()
                + "\",\"city\":\"" + locationCity.getName()
                + "\",\"province_name\":\"" + listBean.getProvince_name()
                + "\",\"province_id\":\"" + listBean.getProvince_id()
                + "\",\"dealer_name\":\"" + listBean.getDealer_name()
                + "\",\"nickName\":\"" + userName
                + "\",\"mobile\":\"" + phone
                + "\",\"loginToken\":\"" + loginToken + "\"}");
        try {
            // The result has no path or "?" prefix, unlike UrlToJson, so callers append it to a
            // URL themselves.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }


    /*
     * 公用 车型参数
     * */
    public static String takeLowPriceJson(CarConfigBean carConfigBean, Context context) {
        // Same shape as the list-item variant but reads every model field from the config bean,
        // and also writes a separate subsidy_price field.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();
        City locationCity = getLocationCity(context);
        boolean user_state = validateLogin(context);
        String loginToken = null;
        String phone = null;
        String userName = null;
        if (user_state) {
            loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
            phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
            userName = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
        }
        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + carConfigBean.getSerie_id()
                + "\",\"serie_name\":\"" + carConfigBean.getName()
                + "\",\"model_name\":\"" + carConfigBean.getModel_name()
                + "\",\"model_id\":\"" + carConfigBean.getModel_id()
                + "\",\"year\":\"" + carConfigBean.getYear_id()
                + "\",\"serie_img\":\"" + carConfigBean.getImg()
                + "\",\"min_guide_price\":\"" + carConfigBean.getMax_guide_price()
                + "\",\"max_guide_price\":\"" + carConfigBean.getMax_guide_price()
                + "\",\"min_subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"max_subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"cityid\":\"" + locationCity.getId()
                + "\",\"city\":\"" + locationCity.getName()
                + "\",\"province_name\":\"" + carConfigBean.getProvince_name()
                + "\",\"province_id\":\"" + carConfigBean.getProvince_id()
                + "\",\"dealer_name\":\"" + carConfigBean.getDealer_name()
                + "\",\"nickName\":\"" + userName
                + "\",\"mobile\":\"" + phone
                + "\",\"loginToken\":\"" + loginToken + "\"}");

        try {
            // The min and max guide prices both carry getMax_guide_price, and the min and max
            // subsidy prices both carry getSubsidy_price.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }


    /*
     * 公用 车型参数，不含城市与用户信息
     * */
    public static String takeLowPriceJson(CarConfigBean carConfigBean) {
        // Variant that takes no context. It omits cityid and city entirely and writes nickName,
        // mobile and loginToken as the text null whatever the login state.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();

        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + carConfigBean.getSerie_id()
                + "\",\"serie_name\":\"" + carConfigBean.getName()
                + "\",\"model_name\":\"" + carConfigBean.getModel_name()
                + "\",\"model_id\":\"" + carConfigBean.getModel_id()
                + "\",\"year\":\"" + carConfigBean.getYear_id()
                + "\",\"serie_img\":\"" + carConfigBean.getImg()
                + "\",\"min_guide_price\":\"" + carConfigBean.getMax_guide_price()
                + "\",\"max_guide_price\":\"" + carConfigBean.getMax_guide_price()
                + "\",\"min_subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"max_subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"subsidy_price\":\"" + carConfigBean.getSubsidy_price()
                + "\",\"province_name\":\"" + carConfigBean.getProvince_name()
                + "\",\"province_id\":\"" + carConfigBean.getProvince_id()
                + "\",\"dealer_name\":\"" + carConfigBean.getDealer_name()
                + "\",\"nickName\":\"" + null
                + "\",\"mobile\":\"" + null
                + "\",\"loginToken\":\"" + null + "\"}");

        try {
            // As in the other variants, only the JSON is encoded and nothing else is appended.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }


    /*
     * 公用 车型参数
     * */

    public static String UrlToJsonCx(String path, DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean,
                                     Context context,
                                     String serie_id,
                                     String serie_name,
                                     String serie_img
    ) {
        // Builds path?jsonStr=<encoded JSON>&fromApp=2 for one model, combining the caller's
        // series fields, the list item's model fields, the located city, and the login token,
        // phone and name when logged in.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();
        City locationCity = getLocationCity(context);
        boolean user_state = validateLogin(context);
        String loginToken = null;
        String phone = null;
        String userName = null;
        if (user_state) {
            loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
            phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
            userName = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
        }
        // The path is appended as given. If it already contains a query string, the result holds a
        // second '?'.
        urlJson.append(path);
        urlJson.append("?");
        urlJson.append("jsonStr=");

        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + serie_id
                + "\",\"serie_name\":\"" + serie_name
                + "\",\"model_name\":\"" + listBean.getModel_name()
                + "\",\"model_id\":\"" + listBean.getModel_id()
                + "\",\"year\":\"" + listBean.getYear()
                + "\",\"serie_img\":\"" + serie_img
                + "\",\"min_guide_price\":\"" + listBean.getMax_guide_price()
                + "\",\"max_guide_price\":\"" + listBean.getMax_guide_price()
                + "\",\"subsidy_price\":\"" + listBean.getSubsidy_price()
                + "\",\"min_subsidy_price\":\"" + listBean.getSubsidy_price()
                + "\",\"max_subsidy_price\":\"" + listBean.getSubsidy_price()
                + "\",\"min_subsidy_price\":\"" + listBean.getSubsidy_price()

                + "\",\"cityid\":\"" + locationCity.getId()
                + "\",\"city\":\"" + locationCity.getName()
                + "\",\"province_name\":\"" + listBean.getProvince_name()
                + "\",\"province_id\":\"" + listBean.getProvince_id()
                + "\",\"dealer_name\":\"" + listBean.getDealer_name()
                + "\",\"nickName\":\"" + userName
                + "\",\"mobile\":\"" + phone
                + "\",\"loginToken\":\"" + loginToken + "\"}");
        try {
            // fromApp=2 is appended outside the encoded JSON, so it reaches the server as an
            // ordinary query parameter.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"))
                    .append("&")
                    .append("fromApp=")
                    .append("2");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }

    /*
     * 公用 车系参数
     * */

    public static String UrlToJsonJCx(String path, DetailsVehicleEntity.CompareCarBean listBean, Context context,
                                      String serie_id,
                                      String serie_img
    ) {
        // Builds path?jsonStr=<encoded JSON>&fromApp=2 for a compared series. Prices come from the
        // comparison bean's min and max, model_name and model_id are the text null, and no login
        // token is included.
        StringBuilder urlJson = new StringBuilder();
        StringBuilder urlJson_json = new StringBuilder();

        City locationCity = getLocationCity(context);

        boolean user_state = validateLogin(context);
        String phone = null;
        String userName = null;
        if (user_state) {
            phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
            userName = PreferenceUtil.getInstance().getString("USER_INFO_NAME", "");
        }

        // The serie_id comes from the argument while the name and image come from the bean.
        urlJson.append(path);
        urlJson.append("?");
        urlJson.append("jsonStr=");

        //json的拼装
        urlJson_json = urlJson_json.append("{\"serie_id\":\"" + serie_id
                + "\",\"serie_name\":\"" + listBean.getSerie_name()
                + "\",\"model_name\":\"" + null
                + "\",\"model_id\":\"" + null
                + "\",\"serie_img\":\"" + listBean.getSerie_img()
                + "\",\"min_guide_price\":\"" + listBean.getMin_price()
                + "\",\"max_guide_price\":\"" + listBean.getMax_price()
                + "\",\"min_subsidy_price\":\"" + listBean.getMin_price()
                + "\",\"max_subsidy_price\":\"" + listBean.getMax_price()
                + "\",\"cityid\":\"" + locationCity.getId()
                + "\",\"city\":\"" + locationCity.getName()
                + "\",\"province_name\":\"" + listBean.getProvince_name()
                + "\",\"province_id\":\"" + listBean.getProvince_id()
                + "\",\"dealer_name\":\"" + listBean.getDealer_name()
                + "\",\"nickName\":\"" + userName
                + "\",\"mobile\":\"" + phone + "\"}");
        try {
            // On UnsupportedEncodingException only the stack trace is printed, and the URL is
            // returned without its jsonStr value and without fromApp.
            urlJson = urlJson.append(URLEncoder.encode(urlJson_json.toString(), "utf-8"))
                    .append("&")
                    .append("fromApp=")
                    .append("2");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlJson.toString();
    }


    /**
     * Returns the Linux uid of an installed package, or -1 when the package is not installed or
     * the lookup throws.
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
            // Any exception, not only NameNotFoundException, yields -1.
            return -1;
        }
        return -1;
    }


    /**
     * Returns true when any of up to 200 running services reported by ActivityManager runs under
     * the given uid.
     */
    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the telephony device id from TelephonyManager, which requires the phone-state
     * permission. The method is synchronized on the Utils class.
     */
    public synchronized static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId();
        return id;
    }


    /**
     * Treats a package as running only when it is installed with a positive uid, one of its tasks
     * is running, and a service under its uid is running.
     */
    public static boolean appRunningStatus(Context context, String packagename) {
        int uid = getPackageUid(context, packagename);
        // getPackageUid returns -1 for an uninstalled package, so this check returns false before
        // either ActivityManager query is made.
        if (uid > 0) {
            boolean isAppRunning = isAppRunning(context, packagename);
            boolean isProcessRunning = isProcessRunning(context, uid);
            return isAppRunning && isProcessRunning;
        }
        return false;
    }

    /**
     * Encodes the text to UTF-8 bytes and decodes those bytes as GBK, returning the resulting
     * string. A null argument throws NullPointerException.
     */
    public static String utf8ToGbk(String text) throws UnsupportedEncodingException {
        String gbkToUtf = new String(new String(text.getBytes("UTF-8"), "GBK"));
        return gbkToUtf;
    }


    /**
     * Treats null, empty, or text made only of space, tab, carriage return and newline as blank.
     * For example, " \t\n" is blank and " a " is not.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            // Only these four characters count; other whitespace such as form feed or a full-width
            // space makes the string non-blank.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * Encodes the text to GBK bytes and decodes those bytes as UTF-8, the reverse pairing of
     * utf8ToGbk.
     */
    public static String gbkToUtf8(String text) throws UnsupportedEncodingException {
        String gbkToUtf = new String(new String(text.getBytes("GBK"), "UTF-8"));
        return gbkToUtf;
    }


    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters. A null argument
     * throws NullPointerException.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte aByte : bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255. For example, byte -1
                // becomes 255, which prints as "ff".
                int byteIntValue = aByte & 0xff;
                // Integer.toHexString drops leading zeros, so bytes below 16 get a '0' prefix.
                // Byte 10 prints as "0a" rather than "a", keeping every byte two characters wide.
                if (byteIntValue < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(byteIntValue));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers never handle them.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }


    /**
     * Opens the login screen from the application's current activity and then clears stored user
     * info. Nothing happens when there is no current activity.
     */
    public static void reLogin() {
        Activity currentActivity = DDBApplication.get().getCurrentActivity();
        if (currentActivity != null) {
            Intent newIntent = new Intent();
            newIntent.setClass(currentActivity, LoginNewActivity.class);
            DDBApplication.get().getCurrentActivity().startActivity(newIntent);
            // User info is cleared after the login screen has been started.
            PreferenceUtil.removeUserInfo();
        }
    }

    /**
     * Validates the stored token against the server and reports the outcome on the main thread
     * through the listener, which may be null. A rejected token is deleted, while network failures
     * are reported as true.
     */
    public static void validateLogin(final Context context, final LoginValidateResultListener listener) {
        final String loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        // With no stored token the listener is called synchronously with false and no request is
        // made.
        if (TextUtils.isEmpty(loginToken)) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else {
            try {
                String BASE_URL = "https://openapi.example/";
                CommonService mCommonService = NetWorkManager.New(BASE_URL, CommonService.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("loginToken", loginToken);
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread, so the listener may touch views.
                mCommonService.getUserInfoExt(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userInfoExtEntity -> {
                            // Only response code 200 counts as valid. Every other code deletes
                            // TOKEN, so later calls to validateLogin(Context) and the JSON
                            // builders see the user as logged out.
                            if (userInfoExtEntity.getCode() == 200) {
                                if (listener != null) {
                                    listener.onResult(true);
                                }
                            } else {
                                // Deleting the token here is what makes later local checks fail.
                                PreferenceUtil.getInstance().remove("TOKEN");
                                if (listener != null) {
                                    listener.onResult(false);
                                }
                            }
                        }, e -> {
                            // A request error keeps the token and reports true, so the user
                            // continues as logged in when the server cannot be reached.
                            if (listener != null) {
                                listener.onResult(true);
                            }
                        }, () -> {

                        });
            } catch (Exception e) {
                // An exception while creating the service or subscribing is handled the same way
                // as a request error: the listener gets true.
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        }
    }

    /**
     * Local check only: true when any non-empty TOKEN is stored, without contacting the server.
     */
    public static boolean validateLogin(final Context context) {
        final String loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        return !TextUtils.isEmpty(loginToken);
    }

    /**
     * Receives the outcome of the asynchronous validateLogin; true lets the caller proceed and
     * false sends it back.
     */
    public interface LoginValidateResultListener {
        /**
         * true resume; false return
         * @param result
         */
        void onResult(boolean result);
    }

    /**
     * Returns the display height in pixels from the resources' DisplayMetrics.
     */
    public static int getDevHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dh = dm.heightPixels;
        return dh;
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns its pixel size, or 0
     * when the lookup finds no resource.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Builds the view's rectangle in screen coordinates from its on-screen top-left corner and its
     * size. For example, a corner at (100, 200) with size 50×40 gives RectF(100, 200, 150, 240).
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * Starts the login screen with the given context and shows a toast asking the user to log in.
     * Unlike reLogin, it keeps stored user info.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
        ToastUtil.show("请您先登录");
    }

    /**
     * Returns the persisted location city and never returns null. When nothing is stored, or the
     * stored city has id 0 or is missing its city name, province or street, a default city is
     * filled in and persisted before it is returned.
     */
    public static City getLocationCity(Context context) {
        City city1 = PreferenceUtil.getInstance().readObject(context, "LOCATION_KEY", City.class);
        if (city1 == null) {
            city1 = new City();
        }
        // 定位信息不完整时默认北京市东城区
        if (city1.getId() == 0 || city1.getCity_name() == null || city1.getProvince() == null || city1.getStreet() == null) {
            // Default id 1101 with Beijing for city and province and Dongcheng district for
            // street, as the existing comment states.
            city1.setId(1101);
            city1.setCity_name("北京市");
            city1.setProvince("北京市");
            city1.setStreet("东城区");
            setLocationCity(context, city1);
            setLocationCity(context, city1);
        }
        return city1;
    }

    /**
     * Persists the city under LOCATION_KEY and ignores null, so a stored city is never cleared
     * through this method.
     */
    public static void setLocationCity(Context context, City city) {
        if (null != city) {
            PreferenceUtil.getInstance().saveObject(context, "LOCATION_KEY", city);
        }
    }

    /**
     * 显示输入法
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The edit text must be focusable and focused before the soft-input mode is set, or the
        // keyboard has no target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks the window to show the soft keyboard; the mode applies to the whole activity
        // window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Wraps each URL in a new ImageDetail, keeping list order. A null list throws
     * NullPointerException with a message, while null entries become ImageDetails with a null URL.
     */
    public static List<ImageDetail> stringListToImageList(List<String> imageUlrs) {
        if (imageUlrs == null) {
            throw new NullPointerException("string List is null");
        }

        List<ImageDetail> imageDetails = new ArrayList<>();
        String imageUrl;
        // An empty list yields an empty result list.
        for (int i = 0; i < imageUlrs.size(); i++) {
            imageUrl = imageUlrs.get(i);
            ImageDetail imageDetail = new ImageDetail();
            imageDetail.setUrl(imageUrl);
            imageDetails.add(imageDetail);
        }
        return imageDetails;
    }


    /**
     * Html2Text:Html转换为普通文本
     */
    public static String Html2Text(String inputString) {
        // Strips HTML to plain text. It removes script and style blocks with their contents, then
        // every remaining tag, then collapses runs of spaces, drops blank lines and replaces a few
        // entities. Example: "<p>a&nbsp;b</p>" gives "a b". A null input throws inside the try and
        // yields "".
        String htmlStr = inputString; //含html标签的字符串
        String textStr = "";
        Pattern p_script;
        Matcher m_script;
        Pattern p_style;
        Matcher m_style;
        Pattern p_html;
        Matcher m_html;
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

            // Script and style blocks are removed before the general tag pattern runs. Otherwise
            // the tag pattern would remove only their tags and leave script and CSS text in the
            // output.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签

            // This pattern removes anything from '<' to the next '>', including comments and
            // doctype lines.
            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

        } catch (Exception e) {
            System.err.println("Html2Text: " + e.getMessage());
            htmlStr = "";
        }
        // Collapses runs of plain spaces only; tabs and newlines are left as they are.
        textStr=htmlStr.replaceAll("[ ]+", " ");
        //去掉空行
        textStr=textStr.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        // Entities are replaced after spaces are collapsed, so "&nbsp;&nbsp;" ends up as two
        // spaces.
        textStr=textStr.replaceAll("&mdash;", " ");
        textStr=textStr.replaceAll("&ldquo;", "\"");
        textStr=textStr.replaceAll("&rdquo;", "\"");
        textStr=textStr.replaceAll("&nbsp;", " ");
        textStr=textStr.replaceAll("&rsquo;", " ");
        textStr=textStr.replaceAll("&lsquo;", " ");
        textStr=textStr.replaceAll("&middot;", " ");
        textStr=textStr.replaceAll("&quot;", " ");
        // "&amp;" becomes a space rather than '&'. Because it is replaced last, a sequence such as
        // "&amp;nbsp;" ends as " nbsp;".
        textStr=textStr.replaceAll("&amp;", " ");
        return textStr;//返回文本字符串
    }


    /**
     * 设置车型级别图标
     */
    public static void setTypeCar(ImageView itemTypeCar, int brand, boolean isCheck) {

        // Sets the blue icon when isCheck is true and the gray icon otherwise, for level codes 1
        // to 7, 13 and 14. For any other code the image view keeps whatever image it already had.
        switch (brand) {
            case 1://微型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_wx_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_wx_gray);
                }
                break;
            case 2://小型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_xx_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_xx_gray);
                }
                break;
            case 3://紧凑型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_jc_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_jc_gray);
                }
                break;
            case 4://中型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_zx_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_zx_gray);
                }
                break;
            case 5://中大型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_zd_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_zd_gray);
                }
                break;
            case 6://大型车
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_dx_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_dx_gray);
                }
                break;
            case 7://suv
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_suv_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_suv_gray);
                }
                break;

            case 13://mpv
                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_mpv_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_mpv_gray);
                }
                break;
            // Code 14 is the level that setType labels "跑车".
            case 14:

                if (isCheck) {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_pc_blue);
                } else {
                    itemTypeCar.setImageResource(R.mipmap.ic_car_pc_gray);
                }
                break;

        }
    }

    // category: "1"=纯电动 "2"=增程式 "3"=燃料电池 "4"=插电式 "5"=油电混动 其他=不显示
    public static void setSwichVehicle(List<String> category, TextView textViewTop, TextView itemTextBottom, TextView itemCenter, LinearLayout youhuiLayout) {
        // Shows up to three energy-type labels from string codes. All three labels are hidden
        // first and then shown only for the codes present, and the container is shown only when
        // the list is non-empty.
        if (category == null || category.size() == 0) {
            youhuiLayout.setVisibility(View.GONE);
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);
        } else {
            // Resetting the labels to GONE first keeps labels from an earlier call hidden when
            // this list has fewer or unknown codes.
            youhuiLayout.setVisibility(View.VISIBLE);
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);

            // A list of one code fills the top label. Two codes fill top and bottom, in list
            // order. Three fill top, bottom and center, so the third code goes to itemCenter.
            if (category.size() == 1) {
                switch (category.get(0)) {
                    case "1": {//纯电动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("纯电动");
                    }
                    break;
                    case "2": {//增程式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("增程式");
                    }
                    break;
                    case "3": {//燃料电池
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("燃料电池");
                    }
                    break;
                    case "4": {//插电式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("插电式");
                    }
                    break;
                    case "5": {//油电混动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("油电混动");
                    }
                    break;
                    default: {//其他
                        textViewTop.setVisibility(View.GONE);
                    }
                    break;
                }

            } else if (category.size() == 2) {
                // An unrecognized code at a position leaves that label hidden; there is no default
                // case here.
                for (int i = 0; i < 2; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("纯电动");
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("增程式");
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("燃料电池");
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("插电式");
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("油电混动");
                            }
                        }
                        break;
                    }
                }
            } else if (category.size() == 3) {

                // Lists longer than three codes match none of the size branches, so the container
                // is visible with all three labels hidden. A null element throws
                // NullPointerException in the string switch.
                for (int i = 0; i < 3; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("纯电动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("纯电动");
                                }
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("增程式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("增程式");
                                }
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("燃料电池");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("燃料电池");
                                }
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("插电式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("插电式");
                                }
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("油电混动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("油电混动");
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }


    }

    /**
     * Same label logic as setSwichVehicle, but the container visibility is never changed; the
     * youhuiLayout argument is not read.
     */
    public static void setSwichToVeh(List<String> category, TextView textViewTop, TextView itemTextBottom, TextView itemCenter, LinearLayout youhuiLayout) {

        // An empty or null list hides the three labels and leaves the container as it was.
        if (category == null || category.size() == 0) {
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);
        } else {
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);

            if (category.size() == 1) {
                switch (category.get(0)) {
                    case "1": {//纯电动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("纯电动");
                    }
                    break;
                    case "2": {//增程式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("增程式");
                    }
                    break;
                    case "3": {//燃料电池
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("燃料电池");
                    }
                    break;
                    case "4": {//插电式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("插电式");
                    }
                    break;
                    case "5": {//油电混动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("油电混动");
                    }
                    break;
                    default: {//其他
                        textViewTop.setVisibility(View.GONE);
                    }
                    break;
                }

            } else if (category.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("纯电动");
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("增程式");
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("燃料电池");
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("插电式");
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("油电混动");
                            }
                        }
                        break;
                    }
                }
            } else if (category.size() == 3) {

                for (int i = 0; i < 3; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("纯电动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("纯电动");
                                }
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("增程式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("增程式");
                                }
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("燃料电池");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("燃料电池");
                                }
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("插电式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("插电式");
                                }
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("油电混动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("油电混动");
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }


    }


    /**
     * Identical in behavior to setSwichVehicle: it toggles the container and fills the top, bottom
     * and center labels from codes "1" to "5" in list order.
     */
    public static void setSwichToVehicle(List<String> category, TextView textViewTop, TextView itemTextBottom, TextView itemCenter, LinearLayout youhuiLayout) {
        if (category == null || category.size() == 0) {
            youhuiLayout.setVisibility(View.GONE);
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);
        } else {
            youhuiLayout.setVisibility(View.VISIBLE);
            textViewTop.setVisibility(View.GONE);
            itemTextBottom.setVisibility(View.GONE);
            itemCenter.setVisibility(View.GONE);

            if (category.size() == 1) {
                switch (category.get(0)) {
                    case "1": {//纯电动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("纯电动");
                    }
                    break;
                    case "2": {//增程式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("增程式");
                    }
                    break;
                    case "3": {//燃料电池
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("燃料电池");
                    }
                    break;
                    case "4": {//插电式
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("插电式");
                    }
                    break;
                    case "5": {//油电混动
                        textViewTop.setVisibility(View.VISIBLE);
                        textViewTop.setText("油电混动");
                    }
                    break;
                    default: {//其他
                        textViewTop.setVisibility(View.GONE);
                    }
                    break;
                }

            } else if (category.size() == 2) {
                for (int i = 0; i < 2; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("纯电动");
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("增程式");
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("燃料电池");
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("插电式");
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else if (i == 1) {
                                itemTextBottom.setVisibility(View.VISIBLE);
                                itemTextBottom.setText("油电混动");
                            }
                        }
                        break;
                    }
                }
            } else if (category.size() == 3) {

                // With three codes, indices 0, 1 and 2 map to the top, bottom and center labels
                // respectively.
                for (int i = 0; i < 3; i++) {
                    switch (category.get(i)) {
                        case "1": {//纯电动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("纯电动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("纯电动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("纯电动");
                                }
                            }
                        }
                        break;
                        case "2": {//增程式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("增程式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("增程式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("增程式");
                                }
                            }
                        }
                        break;
                        case "3": {//燃料电池
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("燃料电池");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("燃料电池");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("燃料电池");
                                }
                            }
                        }
                        break;
                        case "4": {//插电式
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("插电式");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("插电式");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("插电式");
                                }
                            }
                        }
                        break;
                        case "5": {//油电混动
                            if (i == 0) {
                                textViewTop.setVisibility(View.VISIBLE);
                                textViewTop.setText("油电混动");
                            } else {
                                if (i == 1) {
                                    itemTextBottom.setVisibility(View.VISIBLE);
                                    itemTextBottom.setText("油电混动");
                                } else if (i == 2) {
                                    itemCenter.setVisibility(View.VISIBLE);
                                    itemCenter.setText("油电混动");
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * 口碑
     */

    public static void setMouthScoreImg(String user_score, ImageView item_mouth_star1, ImageView item_mouth_star2, ImageView item_mouth_star3, ImageView item_mouth_star4, ImageView item_mouth_star5) {

        // Sets five star images from a score string, using the full, half ("_ban_") and empty
        // icons. Only exact strings match: "0", whole numbers with or without ".0", and halves
        // such as "3.5". Any other text leaves the stars unchanged, and null throws.
        switch (user_score) {
            case "0":
                //0星
                item_mouth_star1.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
                break;

            case "1":
            case "1.0": {
                //1星
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
            }
            break;

            // For a half score, the star after the last full one gets the half icon. For example,
            // "1.5" gives full, half, empty, empty, empty.
            case "1.5":
                //1星半
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_ban_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
                break;
            case "2":
            case "2.0":
                //2星
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
                break;
            case "2.5":
                //2星半
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_ban_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
                break;
            case "3":
            case "3.0": {
                //3星
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_normal_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
            }
            break;
            case "3.5":
                //3星半
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_ban_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
                break;
            case "4":
            case "4.0": {
                //4星
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_normal_combined_shape);
            }
            break;
            case "4.5":
                //4星半
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_ban_combined_shape);
                break;

            // Five is the highest score handled, so "5" and "5.0" fill all five stars.
            case "5":
            case "5.0":
                //5星
                item_mouth_star1.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star2.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star3.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star4.setImageResource(R.mipmap.ic_combined_shape);

                item_mouth_star5.setImageResource(R.mipmap.ic_combined_shape);
                break;
        }


    }


    /**
     * 口碑 黄色星级
     */
    public static void setMouthYellowScoreImg(String user_score, ImageView item_mouth_star1, ImageView item_mouth_star2, ImageView item_mouth_star3, ImageView item_mouth_star4, ImageView item_mouth_star5) {

        // Yellow-icon version of setMouthScoreImg with the same exact-string matching.
        switch (user_score) {
            // There is no "0" case here, so a zero score leaves the stars as they were instead of
            // clearing them.
            case "1":
            case "1.0": {
                //1星
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
            }
            break;

            case "1.5":
                //1星半
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector_ban);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
                break;
            case "2":
            case "2.0":
                //2星
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
                break;
            case "2.5":
                //2星半
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector_ban);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
                break;
            case "3":
            case "3.0": {
                //3星
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_normal);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
            }
            break;
            case "3.5":
                //3星半
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_selector_ban);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
                break;
            case "4":
            case "4.0": {
                //4星
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_normal);
            }
            break;
            case "4.5":
                //4星半
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_selector_ban);
                break;

            case "5":
            case "5.0":
                //5星
                item_mouth_star1.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star2.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star3.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star4.setImageResource(R.mipmap.yellow_icon_selector);

                item_mouth_star5.setImageResource(R.mipmap.yellow_icon_selector);
                break;
        }


    }

    /**
     * 动画 显示 隐藏
     */
    public static void hideView(View view) {
        //1.创建一个动画对象
        AlphaAnimation alphaAnimation = null;
        //判断版本号
        if (Build.VERSION.SDK_INT >= 11) {
            // Since API 11 the view's alpha is set directly; older versions get a zero-length
            // alpha animation that keeps its end state. In both cases the view is then set to
            // GONE.
            view.setAlpha(0);
        } else {
            //2.给动画对象设置属性
            alphaAnimation = new AlphaAnimation(1, 0);
            //持续时间
            alphaAnimation.setDuration(0);
            //停留在结束位置
            alphaAnimation.setFillAfter(true);
            //3.启动动画
            view.startAnimation(alphaAnimation);
        }
        // Making the view GONE also removes it from layout, not only from sight.
        view.setVisibility(View.GONE);
    }

    /**
     * 动画 显示 隐藏--动画 显示 隐藏
     */
    public static void showView(View view) {
        //1.创建一个动画对象
        AlphaAnimation alphaAnimation = null;
        //判断版本号
        if (Build.VERSION.SDK_INT >= 11) {
            // Alpha is reset to 1 because hideView set it to 0. Without this, the view would be
            // VISIBLE but still fully transparent.
            view.setAlpha(1);
        } else {
            //2.给动画对象设置属性
            alphaAnimation = new AlphaAnimation(0, 1);
            //持续时间
            alphaAnimation.setDuration(0);
            //停留在结束位置
            alphaAnimation.setFillAfter(true);
            //3.启动动画
            view.startAnimation(alphaAnimation);
        }
        // Visibility is set after alpha so the view never appears at its old transparency.
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 格式化字符串
     *
     * @param format  模板
     * @param charNum 整数参数
     * @return
     */
    public static String format(String format, int charNum) {
        // Formats with a single int argument. For example, format("%d件", 5) gives "5件". A pattern
        // expecting another type throws IllegalFormatConversionException.
        return String.format(format, charNum);
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context
     * @return point
     */
    public static Point getScreenSize(Context context) {
        // Returns the default display's width and height from the display's width and height
        // getters.
        WindowManager mgr = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return new Point(mgr.getDefaultDisplay().getWidth(), mgr
                .getDefaultDisplay().getHeight());
    }


    /**
     * Makes a staggered-grid item span every column; null parameters and items already spanning
     * are left untouched.
     */
    public static void setFullSpan(StaggeredGridLayoutManager.LayoutParams layoutParams) {
        if (layoutParams != null && !layoutParams.isFullSpan()) {
            layoutParams.setFullSpan(true);
        }
    }

    /**
     * 判断view是否已经被添加到viewgroup，如果添加了 remove它
     */
    public static void removeViewFromParent(View view) {
        // Detaches the view from its parent so it can be added elsewhere. Adding a view that still
        // has a parent throws IllegalStateException.
        if (view == null) return;
        // The cast assumes the parent is a ViewGroup, which holds for views inside a normal layout
        // hierarchy.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }


    /**
     * Returns the smallest value that is not RecyclerView.NO_POSITION (-1). For example, {-1, 5,
     * 3} gives 3. An empty array, or one holding only -1, gives Integer.MAX_VALUE.
     */
    private static int findMin(int[] array) {
        int minVal = Integer.MAX_VALUE;
        for (int val : array) {
            // Skipping NO_POSITION keeps a span with no item from being taken as the minimum.
            if (val != RecyclerView.NO_POSITION && val < minVal) {
                minVal = val;
            }
        }
        return minVal;
    }

    /**
     * 根据速度与可滑动空间计算滑动时长，最长 2000ms
     *
     * @param velocityX
     * @param velocityY
     * @param totalSpace
     * @return scrollDuration
     */
    public static int computeScrollDuration(int velocityX, int velocityY, int totalSpace) {
        // Returns a scroll duration in milliseconds, capped at 2000. The stronger velocity axis is
        // measured against the scrollable space.
        final int absDx = Math.abs(velocityX);
        final int absDy = Math.abs(velocityY);
        // Horizontal is chosen only when the x speed is strictly larger; equal speeds use the y
        // speed.
        final boolean horizontal = absDx > absDy;
        final int velocity = (int) Math.sqrt(0);
        final int delta = (int) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        final int containerSize = totalSpace / 2;
        final float interpolateDelta = Math.min(1.f, delta * 1.f / totalSpace);
        final float distance = containerSize + containerSize * distanceInfluenceForSnapDuration(interpolateDelta);

        final int duration;
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            // The duration grows linearly from 300 ms with the ratio of speed to total space.
            final float absDelta = (horizontal ? absDx : absDy);
            // Example: velocityX 3000, velocityY 0 and totalSpace 1000 give (3000/1000 + 1) × 300
            // = 1200 ms. velocityX 8000 gives 2700, which the cap cuts to 2000. Zero speed over
            // zero space gives NaN, which casts to 0.
            duration = (int) (((absDelta / totalSpace) + 1) * 300);
        }
        // The cap keeps very fast flings from producing multi-second scrolls.
        return Math.min(duration, 2000);

    }

    /**
     * 计算竖直方向滑动时长，最长 500ms
     *
     * @param velocityX
     * @param totalSpace
     * @return scrollDuration
     */
    public static int computeScrollVerticalDuration(int velocityX, int totalSpace) {
        // Despite its name, velocityX is the only speed used, and it is applied as the vertical
        // speed.
        final int delta = velocityX;
        // Example: speed 600 over totalSpace 1000 gives (0.6 + 1) × 200 = 320 ms, and speed 2000
        // gives 600 ms.
        int duration = (int) ((((float) Math.abs(delta) / totalSpace) + 1) * 200);
        // A zero speed returns 0 instead of the 200 ms base; any other result is capped at 500, so
        // the speed-2000 example returns 500.
        duration = velocityX == 0 ? 0 : Math.min(duration, 500);
        return duration;
    }


    /**
     * Maps a value in 0 to 1 onto a small sine curve centred on zero. f = 0.5 gives 0, and f = 1
     * gives sin(0.5 × 0.3π/2) ≈ 0.233, so the result stays within about ±0.233.
     */
    private static float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f; // center the values about 0.
        // Scaling by 0.3π/2 keeps the sine argument within about ±0.236 radians, where the curve
        // is nearly linear.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }


    /**
     * True only for ORIENTATION_PORTRAIT; landscape and undefined orientations both return false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * 获取屏幕真实高度（含底部虚拟按键）
     */
    public static int getDpi(Context context) {
        // Returns the display's real height in pixels, including system bars, by calling
        // Display.getRealMetrics through reflection. The result is a height, not a density, and it
        // is 0 when reflection fails.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings({"rawtypes", "unchecked"})
        Class c = null;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics fills displayMetrics in place, so heightPixels can be read only after
            // this call.
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    /**
     * 获取状态栏“底部”的高度
     */
    public static int getBottomStatusHeight(Context context) {
        // Subtracts the app-usable height from the real height to get the space taken by bottom
        // system bars. For example, 2340 - 2210 gives 130.
        int totalHeight = getDpi(context);
        int contentHeight = getScreenHeight(context);
        // When getDpi fails and returns 0, the result is negative (for example, 0 - 2210 = -2210).
        return totalHeight - contentHeight;
    }

    /**
     * 获取标题栏（ActionBar）的高度
     */
    public static int getTitleHeight(Activity activity) {
        // Returns the top offset of the window's content view, which is 0 until the window has
        // been laid out.
        View view = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        return view.getTop();
    }


    /**
     * 获取状态栏的高度
     */
    public static int getStatusHeight(Context context) {

        // Starts at -1 so a failed reflective lookup returns -1, where getStatusBarHeight returns
        // 0 on failure.
        int statusHeight = -1;
        try {
            // Reads the internal dimension id for status_bar_height through reflection, then
            // converts that id to pixels with the app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取屏幕高度(像素)
     */
    public static int getScreenHeight(Context context) {
        // getMetrics reports the height available to the app, without the real-screen extras
        // counted by getDpi; getBottomStatusHeight relies on that difference.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        // Returns the width available to the app from the default display's metrics.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * 根据手机的分辨率,获取从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels, rounding to nearest. For example, 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 根据手机的分辨率,获取从 px(像素)的单位 转成为 dp
     */

    public static int px2dip(Context context, float pxValue) {
        // Converts pixels to dp, rounding to nearest. For example, 28px at density 2.75 gives
        // 10.18 + 0.5, which truncates to 10.
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }


    /**
     * 动力
     */

    public static String setEnergyType(int type) {
        // Maps an int energy code to its label, using the same codes 1 to 5 that setSwichVehicle
        // reads as strings. Code 0 gives "-" and any other code gives "".
        String str;
        // Returning "" rather than "-" for unknown codes lets callers tell a missing value (0)
        // from an unsupported one.
        switch (type) {
            case 0: {
                str = "-";
            }
            break;
            case 1: {
                str = "纯电动";
            }
            break;
            case 2: {
                str = "增程式";
            }
            break;
            case 3: {
                str = "燃料电池";
            }
            break;
            case 4: {
                str = "插电式";
            }
            break;
            case 5: {
                str = "油电混动";
            }
            break;
            default:
                str = "";
                break;
        }
        return str;
    }


    /**
     * 车型级别
     */

    public static String setType(int type) {
        // Maps a level code from 0 to 18 to its label. Code 0 gives "-" and any other code gives
        // "".
        String str;
        // setTypeCar has icons for only codes 1 to 7, 13 and 14 of these levels; the rest get a
        // label here but no icon there.
        switch (type) {
            case 0: {
                str = "-";
            }
            break;
            case 1: {
                str = "微型车";
            }
            break;
            case 2: {
                str = "小型车";
            }
            break;
            case 3: {
                str = "紧凑型车";
            }
            break;
            case 4: {
                str = "中型车";
            }
            break;
            case 5: {
                str = "中大型车";
            }
            break;
            case 6: {
                str = "大型车";
            }
            break;
            case 7: {
                str = "suv";
            }
            break;
            case 8: {
                str = "小型suv";
            }
            break;
            case 9: {
                str = "紧凑型suv";
            }
            break;
            case 10: {
                str = "中型suv";
            }
            break;
            case 11: {
                str = "中大型suv";
            }
            break;
            case 12: {
                str = "大型suv";
            }
            break;
            case 13: {
                str = "MPV";
            }
            break;
            case 14: {
                str = "跑车";
            }
            break;
            case 15: {
                str = "皮卡";
            }
            break;
            case 16: {
                str = "微面";
            }
            break;
            case 17: {
                str = "轻客";
            }
            break;
            case 18: {
                str = "概念车";
            }
            break;
            default:
                str = "";
                break;

        }
        return str;
    }





}
