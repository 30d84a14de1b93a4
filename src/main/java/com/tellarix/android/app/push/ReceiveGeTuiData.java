/*
 * Handles a tap on a notification posted by PushReceiveService, as a Service started through its
 * PendingIntent. When Utils.appRunningStatus reports the app running, it parses the raw getuiData
 * JSON and opens the activity matching its type. Otherwise it starts SplashActivity with the raw
 * JSON, and it stops itself after each start command.
 */
package com.tellarix.android.app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.util.AtyContainer;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.Utils;

import org.json.JSONObject;

/*
*个推消息处理
* */
public class ReceiveGeTuiData extends Service {
    private static final String TAG = ReceiveGeTuiData.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand-isAppOnForeground: " + AtyContainer.getInstance().size());
        if (intent != null) {
            //应用是否正在运行
            if (Utils.appRunningStatus(this,"com.tellarix.android.app")) {
                // A null target, from an unknown type or a parse failure, starts nothing, though
                // the log line below still runs.
                Intent target = getActivityFromType(intent);
                if (target != null) {
                    startActivity(target);
                }
                Logger.i(TAG,TAG + "-onStartCommand-跳转到相应的页面");
            } else {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                // The raw JSON is handed on under SPLASHGETUI; NEW_TASK is needed because a
                // Service has no activity task to start into.
                splashIntent.putExtra("SPLASHGETUI", intent.getExtras().getString("getuiData"));
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
                Logger.i(TAG,TAG + "-onStartCommand-启动应用");
            }
        }
        // Each start is one-shot: stopSelf runs whether or not anything was launched.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Maps type to a screen. video and article open detail screens keyed by the numeric value with
     * plat id 5, link opens a web view with value as the url, car opens a car series screen, and
     * any other type returns null. A missing value reads as "" and gives id 0; for example
     * {"type":"article"} opens ArticleDetailActivity with article id 0.
     */
    private Intent getActivityFromType(Intent intent) {
        String getuiData = intent.getExtras().getString("getuiData");
        String type = null;
        String value = null;
        Intent mIntent = null;
        try {
            JSONObject jsonObject = new JSONObject(getuiData);
            type = jsonObject.optString("type");
            value = jsonObject.optString("value");

            if (TextUtils.equals(type, "video")) {
                mIntent = new Intent(this, VideoPlayerNewDetailActivity.class);
                mIntent.putExtra("imageUrl", "");
                intent.putExtra("ALIYUN_AID", "");
                mIntent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) (value != null && !TextUtils.equals("",
                        value) ? Utils.getStringToInt(value) : 0));

            } else if (TextUtils.equals(type, "article")) {
                mIntent = new Intent(this, ArticleDetailActivity.class);
                mIntent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) (value != null && !TextUtils.equals("",
                        value) ? Utils.getStringToInt(value) : 0));

            } else if (TextUtils.equals(type, "link")) {
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("url", value);

            } else if (TextUtils.equals(type, "car")) {
                mIntent = new Intent(this, NewCarveriesDetailNewActivity.class);
                mIntent.putExtra("INTENT_CARSERIES_ID", (long) (value != null && !TextUtils.equals("",
                        value) ? Utils.getStringToInt(value) : 0));
            }
        } catch (Exception e) {
            // Malformed JSON lands here and leaves mIntent null, so the caller starts nothing.
            e.printStackTrace();
        }

        if (mIntent != null) {
            // NEW_TASK is required because the caller invokes startActivity from a Service
            // context.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mIntent;
    }


}
