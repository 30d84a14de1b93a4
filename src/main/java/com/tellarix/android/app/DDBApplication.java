/*
 * Application singleton that runs app-wide setup and offers shared helpers to the rest of the app.
 * onCreate always stores the instance and sets up the local broadcast manager, crash handler,
 * cache and event-bus registration. The third-party setup in initialConfiguration runs only once a
 * stored privacy-consent flag is true, or later when the consent EventMessage arrives on the main
 * thread. Other classes reach the instance through get() and use its main-thread Handler for
 * posting work, its LocalBroadcastManager for in-process broadcasts, a lazily built video proxy
 * cache, and static fields that hold the version, device id and player state. Low-memory and trim
 * callbacks are passed on to Glide.
 */
package com.tellarix.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.core.CrashHandler;
import com.tellarix.android.app.retrofit.core.cache.ACache;
import com.tellarix.android.app.service.DownTemplateService;
import com.tellarix.android.app.ui.activity.LoginActivity;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.ui.widget.jzvideo.JzvdStdSpeed;
import com.tellarix.android.app.util.AtyContainer;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.listener.OnInitCmfListener;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DDBApplication extends Application {

    public static final String APP_CACAHE_DIRNAME = "/webcache";
    public Activity mCurrentActivity;
    /**
     * 当前手机IMEI
     */
    public static String APP_IMEI = "";
    /**
     * Set at the start of onCreate; get() returns null before that.
     */
    private static DDBApplication mInstance;
    /**
     * Filled by getVersion, so it stays 0 until initialConfiguration has run; getHeader reads it.
     */
    public static int mVersionCode;
    public ACache mCache;
    public Uri mPushSkipTo;
    /**
     * 版本号
     */
    public static String mVersionName = "";
    /**
     * setDownloadIntent starts the download service only while this is false; this class never
     * sets it.
     */
    public static boolean isDownTag = false;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Created lazily by getHandler on the main looper.
     */
    private Handler mHandler;
    /**
     * Set true only by onCdeStartSuccess, and cleared on start failure or disconnect.
     */
    public static boolean cdeInitSuccess = false;//播放器是否初始化

    /**
     * Built on the first getProxy call and reused after that.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Scans the running app processes for the given pid and returns its name, or null when the
     * list is null or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes kept in secondary dex files can be loaded by the
        // setup code that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that get(), which the memory callbacks use, returns this instance from
        // now on.
        mInstance = this;
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        mCache = ACache.get(this);
        // Needed so onMsgReceiver receives the consent event; onTerminate removes the
        // registration.
        EventBusUtils.register(this);
        UMConfigure.preInit(this, "", "");
        // Defaults to false, so on a fresh install the SDK setup waits until the consent event
        // arrives.
        boolean isPrivacyClause = PreferenceUtil.getInstance().getBoolean("ALLOW_PRIVACY_POLICY", false);
        if (isPrivacyClause) {
            initialConfiguration();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        // Only the consent id is handled; any other message id is ignored.
        switch (msg.getId()) {
            // 用户同意隐私政策
            case 1118484:
                initialConfiguration();
                break;
        }
    }

    private void initialConfiguration() {
        // Must run before getHeader, since getHeader puts mVersionCode into the header and it is 0
        // until this sets it.
        getVersion();
        getHeader();
        configX5();
        configUMeng();
        configShare();
        configVideo();
        closeAndroidPDialog();//取消警告
        AndroidVersion();//放宽 FileUri 暴露检查
        basePlayerInit();

        // Asks the hot-patch manager to check for a new patch and load it, after the rest of the
        // setup.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void basePlayerInit() {
        JZRecyclerPlayer.get().inIt(new JzvdStdSpeed(getBaseContext()), getBaseContext());
    }

    private void configX5() {
        // The X5 environment is started on its own thread, so this work stays off the thread
        // running onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean b) {
                        // Only logs whether view initialisation succeeded; nothing else waits for
                        // it.
                        Log.d("x5", " onViewInitFinished is " + b);
                    }

                    @Override
                    public void onCoreInitFinished() {
                    }
                };
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }).start();
    }

    private void configShare() {
        //微信 appid appsecret
        PlatformConfig.setWeixin(UMengConfig.WEIXINID, UMengConfig.WEIXINKEY);
        PlatformConfig.setWXFileProvider(BuildConfig.APPLICATION_ID + ".fileprovider");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone(UMengConfig.QQID, UMengConfig.QQKEY);
        PlatformConfig.setWXFileProvider(BuildConfig.APPLICATION_ID + ".fileprovider");
        //新浪微博 appid appsecret
        PlatformConfig.setSinaWeibo(UMengConfig.SINWEIBOID, UMengConfig.SINWEIBOKEY, "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setSinaFileProvider(BuildConfig.APPLICATION_ID + ".fileprovider");

        // Runs only after consent, because initialConfiguration is the only caller of configShare.
        Tencent.setIsPermissionGranted(true);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The context's application must be a DDBApplication, otherwise the cast throws
        // ClassCastException.
        DDBApplication app = (DDBApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Caps the cache at 1024 * 1024 * 1024 = 1,073,741,824 bytes, which still fits in an int,
        // and at 50 files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .maxCacheFilesCount(50)
                .build();
    }


    private void configVideo() {
        // 仅在主进程中初始化
        String processName = getProcessName(this, android.os.Process.myPid());
        String mainProcessName = getApplicationInfo().packageName;
        if (mainProcessName.equals(processName)) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Final so the disconnect callback can re-init with the same map; LinkedHashMap
                // keeps the parameters in insertion order.
                final LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
                parameters.put("hostType", "1");
                parameters.put("logOutPut", "3");
                parameters.put("cdePort", "false");
                parameters.put("schemeType", "0");
                parameters.put("appVersionName", info.versionName);
                // Turns the int version code into a string, for example 350 becomes "350".
                parameters.put("appVersionCode", info.versionCode + "");
                parameters.put("appPackageName", getPackageName());
                parameters.put("appName", "bcloud_android");
                LeCloudPlayerConfig.setmInitCmfListener(new OnInitCmfListener() {

                    @Override
                    public void onCmfCoreInitSuccess() {
                    }

                    @Override
                    public void onCmfCoreInitFail() {
                    }

                    @Override
                    public void onCdeStartSuccess() {
                        cdeInitSuccess = true;
                        Log.d("huahua", "onCdeStartSuccess: ");
                    }

                    @Override
                    public void onCdeStartFail() {
                        cdeInitSuccess = false;
                        Log.d("huahua", "onCdeStartFail: ");
                    }

                    @Override
                    public void onCmfDisconnected() {
                        //断开后重新初始化
                        try {
                            // Cleared before re-init so readers see the player as not ready until
                            // onCdeStartSuccess fires again.
                            cdeInitSuccess = false;
                            LeCloudPlayerConfig.init(getApplicationContext(), parameters);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The listener is set before this call so callbacks from the first init are not
                // missed.
                LeCloudPlayerConfig.init(getApplicationContext(), parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void AndroidVersion() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }


    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Null is ignored, so the field keeps the last non-null activity passed in here.
     */
    public void setCurrentActivity(Activity currentActivity) {
        if (currentActivity != null) {
            this.mCurrentActivity = currentActivity;
        }
    }


    public void configUMeng() {
        //关闭每次调用分享都创建一个新的线程的模式
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }


    /**
     * Builds a JSON string with the platform id, the version code and the stored token (empty when
     * none is saved); returns an empty string if JSON building fails.
     */
    public String getHeader() {

        String token = PreferenceUtil.getInstance().getString("TOKEN", "");
        JSONObject object = new JSONObject();
        try {
            object.put("fromplatid", Api.NEW_USER_MSG_PLANT_ID);
            object.put("appVersion", mVersionCode);
            object.put("loginToken", token);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return object.toString();
    }

    private void getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 16384);
            // If the package lookup fails, both version fields keep their earlier values.
            mVersionCode = packageInfo.versionCode;
            mVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Falls back to the Android ID when the IMEI comes back empty; any exception, such as
            // from a missing permission, is swallowed.
            APP_IMEI =  PhoneUtils.getIMEI();
            if (APP_IMEI.equals("")){
                APP_IMEI = DeviceUtils.getAndroidID();
            }
        }catch (Exception e){}
        Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * The handler is bound to the main looper, so every runnable posted through post or
     * postDelayed runs on the UI thread.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        return mHandler;
    }

    public void toLoginActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 提交任务
     *
     * @param run
     */
    public void post(Runnable run) {
        // A null runnable is dropped instead of being handed to the Handler.
        if (run != null) {
            getHandler().post(run);
        }
    }

    private void closeAndroidPDialog() {
        // Each reflection step is in its own try block, so a failure in the first block does not
        // stop the second.
        try {
            Class packageParser = Class.forName("android.content.pm.PackageParser$Package");
            Constructor packageT = packageParser.getDeclaredConstructor(String.class);
            packageT.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static method and sets its
            // mHiddenApiWarningShown flag, so the platform treats the hidden-API warning as
            // already shown.
            Class aClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交延迟任务
     */
    public void postDelayed(Runnable run, long delayMillis) {
        // Negative delays and null runnables are ignored; a delay of 0 queues the runnable right
        // away.
        if (run != null && delayMillis >= 0) {
            getHandler().postDelayed(run, delayMillis);
        }
    }

    /**
     * 移除某个任务
     *
     * @param run run
     */
    public void removeCallbacks(Runnable run) {
        // Removes any pending posts of this runnable from the main-thread queue; one that is
        // already running is not affected.
        getHandler().removeCallbacks(run);
    }

    public static DDBApplication get() {
        return mInstance;
    }

    // ---------------------------------------------------------------
    // 关闭全局LoadingProgress
    // ---------------------------------------------------------------
    /*
     * 控制一级界面或类需要关闭的loading progress
     */
    private Activity mGlobalLoadingProgressActivity;

    /**
     * 设置Activity
     */
    public void setGlobalLPActivity(Activity act) {
        mGlobalLoadingProgressActivity = act;
    }

    /**
     * 停止Activity,并清空引用.
     */
    public synchronized void stopGlobalLPActivity() {
        // Synchronized, and the field is set to null after finish, so a second call does nothing
        // until setGlobalLPActivity is called again.
        if (mGlobalLoadingProgressActivity != null) {
            mGlobalLoadingProgressActivity.finish();
            mGlobalLoadingProgressActivity = null;
        }
    }

    /**
     * 退出App
     */
    public void exitApp() {
        //关闭所有Activity
        AtyContainer.getInstance().finishAllActivity();
        // killProcess ends this process, so the caller should not rely on code that runs after
        // exitApp.
        System.gc();
        //kill进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /********************
     * 发送广播
     ********************/
    public void sendBroadcastAsync(Intent intent) {
        // Delivery stays inside this process and is asynchronous: receivers run later on the main
        // thread, not during this call.
        mBroadcastManager.sendBroadcast(intent);
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        mBroadcastManager.unregisterReceiver(receiver);
    }

    public void registerLocalReceiver(IntentFilter filter, BroadcastReceiver receiver) {
        // The parameters are in the order filter, receiver, but LocalBroadcastManager takes the
        // receiver first; only receivers registered here get sendBroadcastAsync intents.
        mBroadcastManager.registerReceiver(receiver, filter);
    }

    public static boolean isApkInDebug(Context context) {
        try {

            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception counts as not
            // debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public void setDownloadIntent(final Activity mActivity) {
        if (!isDownTag) {
            try {
                // The activity serves only as the Intent's context; the service is started from
                // the application, and start failures are swallowed.
                Intent service = new Intent(mActivity, DownTemplateService.class);
                startService(service);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLowMemory() {
        try {
            // Glide trims its memory caches before the framework callback; an exception from
            // either is logged and not rethrown.
            Glide.get(get()).onLowMemory();
            super.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // The trim level is passed to Glide unchanged before the superclass gets it.
            Glide.get(get()).onTrimMemory(level);
            super.onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        // Matches the event-bus registration made in onCreate.
        EventBusUtils.unregister(this);
        super.onTerminate();
    }

    private void configAliyuVideo() {
    }
}
