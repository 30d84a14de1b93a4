/*
 * Runs the launch screen. It first exits when a launcher tap lands on a task that already exists,
 * and it waits for the privacy dialog to be accepted. next() then reads the launch extras and URI
 * into fields, and shows either the first-run guide pages or a cached advert, with timers that
 * later hand off to the main screen. One shared order of checks picks the target screen:
 * mini-program extra, then URI type and id, then push key and value, then a raw push payload, and
 * otherwise MainActivity. Each exit starts MainActivity before any detail screen and finishes this
 * activity, and onDestroy cancels whatever is still pending.
 */
package com.tellarix.android.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.CityEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.AdService;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.service.LocationService;
import com.tellarix.android.app.ui.base.BaseSplashActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.GuideViewPager;
import com.tellarix.android.app.ui.widget.customView.SmallDotView;
import com.tellarix.android.app.ui.widget.customView.UserPrivacyPolicyDialog;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.StringUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All routing state lives in instance fields filled once by next(). The advert timers, the skip
 * button and the guide callback read those fields later on the main thread, so the fields must be
 * set before any of them fire.
 */
public class SplashActivity extends BaseSplashActivity {
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Stays null until initGuideView runs. The adapter and the page listener index into it, so
     * they are only wired after it is assigned.
     */
    private int[] mGuideLayouts = null;
    private RelativeLayout mGuideLayout;
    private LinearLayout mDotsLayout;
    private ImageView mIvAdvert;
    private RelativeLayout mIvDefault;
    private RelativeLayout mSplashLayout;
    private TextView mTvCountdown;
    /**
     * Raw push payload from the SPLASHGETUI extra, handed whole to ReceiveGeTuiIntent as a JSON
     * string.
     */
    private String stringExtra;
    /**
     * keyType and valueType are the push extras stringType and valueType. They only route when
     * both are non-empty.
     */
    private String keyType;
    private String valueType;
    private String wxMsgExt;
    /**
     * type and articleId come from the launch URI in setUriScheme or from the mini-program data in
     * getActivityWxType. H5ToIntent consumes them.
     */
    private String type;
    private String articleId;
    private City locationCity;
    private GuideViewPager mGuideViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root and the intent is a plain launcher MAIN intent,
        // the app is already running beneath it. Finishing here brings that task forward instead
        // of starting a second splash on top of it.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        setContentView(R.layout.activity_splash);
        // Until the flag has been saved as true, nothing else starts. Push, network calls and
        // timers all wait for the dialog's confirm path to call next().
        if (!PreferenceUtil.getInstance().getBoolean("ALLOW_PRIVACY_POLICY", false)) {
            showUserPrivacyPolicyDialog();
        } else {
            next();
        }
    }

    /**
     * The steps run in a fixed order. Extras and the URI are stored first so the routing fields
     * are ready before any timer fires, and initView must come before getAdvert because it sets
     * locationCity, which getAdvert dereferences.
     */
    private void next() {
        Intent relativePusphnIntent = getIntent();
        stringExtra = relativePusphnIntent.getStringExtra("SPLASHGETUI");
        keyType = relativePusphnIntent.getStringExtra("stringType");
        valueType = relativePusphnIntent.getStringExtra("valueType");
        wxMsgExt = relativePusphnIntent.getStringExtra("WXDATE");
        Uri uri = relativePusphnIntent.getData();
        setUriScheme(uri);
        initView();
        initPushService();
        getAdvert();
        getUserInfo();
        DDBApplication.get().setDownloadIntent(this);
        splash();
    }

    @Override
    protected boolean isBarEnabled() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void splash() {

        // Fires a statistics request on every launch and ignores every callback, so a failure has
        // no effect on the splash flow.
        BaseService.getInstance()
                .statisticsRequest("not", "op", new CallBackListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object success) {


                    }

                    @Override
                    public void onFail(Object error) {
                    }
                });

        // The cache key is written before the second request is sent. That request therefore goes
        // out once per cache lifetime, even if it fails, and not on every launch.
        String config = DDBApplication.get().mCache.getAsString("at");
        if (TextUtils.equals("", config) || TextUtils.isEmpty(config)) {
            DDBApplication.get().mCache.put("at", "adb.text");
            BaseService.getInstance()
                    .statisticsRequest("not", "at", new CallBackListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object success) {


                        }

                        @Override
                        public void onFail(Object error) {
                        }
                    });
        }
    }

    /**
     * Starts the push SDK with the application context so it is not tied to this short-lived
     * activity.
     */
    private void initPushService() {
        // 个推
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    private void initView() {
        locationCity = Utils.getLocationCity(SplashActivity.this);
        mGuideLayout = (RelativeLayout) findViewById(R.id.activity_splash_guide);
        mSplashLayout = (RelativeLayout) findViewById(R.id.activity_splash_splash);
        mIvAdvert = (ImageView) findViewById(R.id.activity_splash_advert);
        mTvCountdown = (TextView) findViewById(R.id.activity_splash_countdown);
        mGuideViewPager = (GuideViewPager) findViewById(R.id.activity_splash_pager);
        mDotsLayout = (LinearLayout) findViewById(R.id.activity_splash_dots_layout);
        if (PreferenceUtil.getInstance().getBoolean("FIRST_INTO_APP" + DDBApplication.get().mVersionCode, true)) { // 第一次进入应用
            mGuideLayout.setVisibility(View.VISIBLE);
            mIvAdvert.setVisibility(View.GONE);
            initGuideView();
        } else {
            mGuideLayout.setVisibility(View.GONE);
            mSplashLayout.setVisibility(View.VISIBLE);
            mIvAdvert.setVisibility(View.VISIBLE);
            showAdvert();
        }

        // Saved right after the branch, so the guide appears only on the first launch of a
        // version, even if the user leaves before reaching the last page.
        PreferenceUtil.getInstance().saveBoolean("FIRST_INTO_APP" + DDBApplication.get().mVersionCode, false);
    }

    private void initGuideView() {
        // The three layouts define the page count for both the adapter and the dots. Adding a
        // layout here adds a page and a dot with no other change.
        mGuideLayouts = new int[]{R.layout.view_guide_one, R.layout.view_guide_two, R.layout.view_guide_three};
        initDots(mGuideLayouts.length);
        // Marks the first dot because onPageSelected is not called for the initial page.
        changeDotStatus(0);

        GuidewPagerAdapter adapter = new GuidewPagerAdapter();
        mGuideViewPager.setAdapter(adapter);
        mGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                changeDotStatus(position);
                // Only the last guide page leads on, after a fixed 2000 ms delay, to MainActivity.
                // Coming back to it restarts the wait, so the main screen opens once.
                if (mGuideLayouts.length == (position + 1)) { // 说明到了最后一个
                    DDBApplication.get().getHandler().removeCallbacks(mGuideEnd);
                    DDBApplication.get().postDelayed(mGuideEnd, 2000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posted on the application handler, not a view, so it outlives layout changes. onDestroy has
     * to remove it or it would start MainActivity from a destroyed activity.
     */
    private final Runnable mGuideEnd = new Runnable() {

        @Override
        public void run() {
            Intent mIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    };

    /** The three-second wait of showAdvert, cancelled in onDestroy. */
    private CountDownTimer mAdvertWait;

    /**
     * From Android O the service must be started as a foreground service. Any exception, such as a
     * refused background start, is swallowed, and the splash continues without location updates.
     */
    private void setLocationIntent() {
        try {
            final Intent intent = new Intent(SplashActivity.this, LocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts MainActivity first so the detail screen opened by ReceiveGeTuiIntent sits above it.
     * Backing out of the detail then lands on the main screen rather than leaving the app.
     */
    private void getActivityFromType(String splashgetui) {
        UMengUtils.onEvent(SplashActivity.this, UMengConfig.UMENG_SPLASHGETUI, "推送跳转");
        Intent mIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mIntent);
        ReceiveGeTuiIntent(splashgetui);
    }

    /**
     * The payload is parsed with the same StringUtil helpers as the launch URI. If parsing throws,
     * both fields become empty and H5ToIntent just opens MainActivity and finishes.
     */
    private void getActivityWxType(String splashgetui) {
        UMengUtils.onEvent(SplashActivity.this, UMengConfig.UMENG_SPLASHGETUI, "微信小程序");
        try {
            type = StringUtil.type(splashgetui);
            articleId = StringUtil.typeId(splashgetui);
        } catch (Exception e) {
            type = "";
            articleId = "";
        }
        H5ToIntent(type, articleId);
    }

    /**
     * GuideViewPager的适配器类
     */
    class GuidewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is inflated fresh and added to the container. The view itself is returned as
         * the page key, which is why isViewFromObject compares by identity and destroyItem casts
         * the key back to a View to remove it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(SplashActivity.this).inflate(mGuideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Clears old dots first so a repeated call does not stack duplicates. Each dot is a 25 dp
     * square, with dp2px converting for the screen density.
     */
    private void initDots(int length) {
        mDotsLayout.removeAllViews();

        ViewGroup.LayoutParams params = null;
        SmallDotView imgDot = null;
        for (int i = 0; i < length; i++) {
            params = new ViewGroup.LayoutParams(ScreenUtil.dp2px(this, 25), ScreenUtil.dp2px(this, 25));

            imgDot = new SmallDotView(this);
            imgDot.setLayoutParams(params);
            mDotsLayout.addView(imgDot);
        }
    }

    /**
     * Exactly one dot is selected when position is within range. An out-of-range position leaves
     * every dot unselected.
     */
    private void changeDotStatus(int position) {
        boolean selected = false;
        SmallDotView imgDot = null;
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            imgDot = (SmallDotView) mDotsLayout.getChildAt(i);
            if (i == position) {
                selected = true;
            } else {
                selected = false;
            }
            imgDot.setSelected(selected);
        }
    }

    private void showAdvert() {
        // Read synchronously before getAdvert's response can arrive. The advert shown is therefore
        // the one saved by an earlier launch, and the first launch with nothing saved goes
        // straight to routing.
        final CityEntity.DataBean.OpenScreenBean advertBean = PreferenceUtil.getInstance().readObject(SplashActivity.this, "SPLASH_ADVERT", CityEntity.DataBean.OpenScreenBean.class);

        // The timer is created inside a posted runnable so it starts on the main thread's looper,
        // after the current layout pass.
        DDBApplication.get().post(new Runnable() {

            @Override
            public void run() {
                // 3秒后显示广告，无广告时直接跳转
                mAdvertWait = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onFinish() {
                        // An advert is displayed only when is_show is exactly 1. getAdvert saves
                        // any value above 0, so a saved advert with another positive value falls
                        // through to routing.
                        if (advertBean != null && advertBean.getIs_show() == 1) {
                            UMengUtils.onEvent(SplashActivity.this, UMengConfig.UMENG_SPLASH, "启动页广告-显示");
                            // Exposure is reported only here, when the advert is actually made
                            // visible.
                            addExposure();
                            mIvAdvert.setVisibility(View.VISIBLE);

                            String logo = advertBean.getLogo();
                            mIvAdvert.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoaderUtil.loadImage(SplashActivity.this, logo, mIvAdvert);
                            mIvAdvert.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // An empty link makes the click do nothing, so the advert
                                    // stays until the skip timer or skip button moves on.
                                    String url = advertBean.getUrl();
                                    if (!(TextUtils.isEmpty(url)) && !TextUtils.equals("", url)) {
                                        // The __IMEI__ placeholder is replaced only when a device
                                        // id is known. Otherwise the link is opened with the
                                        // placeholder still in it.
                                        if (!TextUtils.equals("", DDBApplication.APP_IMEI) && !TextUtils.isEmpty(DDBApplication.APP_IMEI)) {
                                            url = url.replace("__IMEI__", DDBApplication.APP_IMEI);
                                        }
                                        UMengUtils.onEvent(SplashActivity.this, UMengConfig.UMENG_SPLASH, "启动页广告-点击");
                                        // MainActivity is started under the web page, so closing
                                        // the page returns to the main screen.
                                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(mainIntent);

                                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });

                            // The countdown label doubles as the skip button. A tap runs the same
                            // routing order that mTimer's onFinish runs, so both must be kept in
                            // step when a route is added.
                            mTvCountdown.setVisibility(View.VISIBLE);
                            mTvCountdown.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.equals("", wxMsgExt) && !TextUtils.isEmpty(wxMsgExt)) { // 腾讯微信小程序
                                        getActivityWxType(wxMsgExt);
                                    } else if (!TextUtils.equals("", type) && !TextUtils.isEmpty(type) && !TextUtils.equals("", articleId) && !TextUtils.isEmpty(articleId)) { // 判断H5跳转
                                        H5ToIntent(type, articleId);
                                    } else if (!TextUtils.equals("", keyType) && !TextUtils.isEmpty(keyType) && !TextUtils.equals("", valueType) && !TextUtils.isEmpty(valueType)) { // 判断推送
                                        // 透传消息跳转
                                        ReceiveGeTuiPush(keyType, valueType);
                                    } else if (!TextUtils.isEmpty(stringExtra) && !TextUtils.equals("", stringExtra)) {
                                        getActivityFromType(stringExtra);
                                    } else {
                                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(mainIntent);
                                        finish();
                                    }
                                }
                            });
                            // The five-second skip timer starts only after an advert is shown. The
                            // null check covers a call after onDestroy has cleared the timer.
                            if (mTimer != null) {
                                mTimer.start();
                            }
                        } else if (!TextUtils.equals("", wxMsgExt) && !TextUtils.isEmpty(wxMsgExt)) { // 腾讯微信小程序
                            getActivityWxType(wxMsgExt);
                        } else if (!TextUtils.equals("", type) && !TextUtils.isEmpty(type) && !TextUtils.equals("", articleId) && !TextUtils.isEmpty(articleId)) { // 判断H5跳转
                            H5ToIntent(type, articleId);
                        } else if (!TextUtils.equals("", keyType) && !TextUtils.isEmpty(keyType) && !TextUtils.equals("", valueType) && !TextUtils.isEmpty(valueType)) { // 判断推送
                            // 透传消息跳转
                            ReceiveGeTuiPush(keyType, valueType);
                        } else if (!TextUtils.isEmpty(stringExtra) && !TextUtils.equals("", stringExtra)) {
                            getActivityFromType(stringExtra);
                        } else {
                            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        });
    }

    /**
     * Created with the activity but started only from the advert path. onTick turns the remaining
     * milliseconds into whole seconds, and onFinish routes onward.
     */
    CountDownTimer mTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so one is added. At 4999 ms the label reads 5 (4 + 1),
            // and at 999 ms it reads 1 (0 + 1).
            long time = millisUntilFinished / 1000L + 1L;
            mTvCountdown.setText("跳过 " + time + " 秒");
        }

        @Override
        public void onFinish() {

            if (!TextUtils.equals("", wxMsgExt) && !TextUtils.isEmpty(wxMsgExt)) { // 腾讯微信小程序
                getActivityWxType(wxMsgExt);
            } else if (!TextUtils.equals("", type) && !TextUtils.isEmpty(type) && !TextUtils.equals("", articleId) && !TextUtils.isEmpty(articleId)) { // 判断H5跳转
                H5ToIntent(type, articleId);
            } else if (!TextUtils.equals("", keyType) && !TextUtils.isEmpty(keyType) && !TextUtils.equals("", valueType) && !TextUtils.isEmpty(valueType)) { // 判断推送
                // 透传消息跳转
                ReceiveGeTuiPush(keyType, valueType);
            } else if (!TextUtils.isEmpty(stringExtra) && !TextUtils.equals("", stringExtra)) {
                getActivityFromType(stringExtra);
            } else {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    };

    private void getAdvert() {
        // Sends a request whose callbacks are all empty. Its result is not used by this activity.
        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String success) {

            }

            @Override
            public void onFail(String error) {
            }
        });

        // The network call runs on the io scheduler and the result is handled on the main thread.
        // The saved object is read back by showAdvert and addExposure on the next launch.
        NetWorkManager.New("https://asg.carnews.example/", AdService.class).getIndexAd(locationCity.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CityEntity>() {
                    @Override
                    public void accept(CityEntity result) throws Exception {
                        CityEntity.DataBean.OpenScreenBean open_screen = result.getData().getOpen_screen();
                        // A missing or hidden open-screen entry saves null, so an old advert is
                        // not shown again once the server stops returning it.
                        if (open_screen != null && open_screen.getIs_show() > 0) {
                            PreferenceUtil.getInstance().saveObject(SplashActivity.this, "SPLASH_ADVERT", open_screen);
                        } else {
                            PreferenceUtil.getInstance().saveObject(SplashActivity.this, "SPLASH_ADVERT", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, leaving whatever advert was saved before in place.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * Reads the advert back from preferences rather than taking it as a parameter. An advert with
     * no exposure link sends nothing.
     */
    private void addExposure() {
        CityEntity.DataBean.OpenScreenBean advertisObject =
                PreferenceUtil.getInstance().readObject(SplashActivity.this, "SPLASH_ADVERT", CityEntity.DataBean.OpenScreenBean.class);
        if (advertisObject != null) {
            String ad_exposure_url = advertisObject.getAd_exposure_url();
            if (!(TextUtils.isEmpty(ad_exposure_url))) {
                // Same placeholder rule as the click link: __IMEI__ is substituted only when the
                // device id is non-empty.
                if(!TextUtils.equals("", DDBApplication.APP_IMEI) && !TextUtils.isEmpty(DDBApplication.APP_IMEI)) {
                    ad_exposure_url = ad_exposure_url.replace("__IMEI__", DDBApplication.APP_IMEI);
                }
                new BaseHttp<>(ServiceGenerator.createService()
                        .addExposure(ad_exposure_url),
                        new BaseHttp.CallBackListener<String>() {
                            @Override
                            public void onSuccess(String result) throws Exception {}

                            @Override
                            public void onFail(Throwable e, String message) { }
                        });
            }
        }
    }

    /**
     * Cancels and clears the skip timer, the advert wait and the guide's pending step, so their
     * callbacks cannot touch views or open screens after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The advert wait may never have been created on the guide path, so it is null-checked
        // before cancelling.
        if (mAdvertWait != null) {
            mAdvertWait.cancel();
        }
        DDBApplication.get().getHandler().removeCallbacks(mGuideEnd);
    }

    /**
     * Refreshes the stored user only when a user id was saved before. Without one there is no
     * request, and failures leave the stored user unchanged.
     */
    private void getUserInfo() {
        String loginUserId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
        if (TextUtils.isEmpty(loginUserId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authorid", loginUserId);
        new BaseHttp<>(ServiceGenerator.createService()
                .getUserInfo(params),
                new BaseHttp.CallBackListener<BaseEntity<User>>() {
                    @Override
                    public void onSuccess(BaseEntity<User> result) throws Exception {
                        PreferenceUtil.saveUser(result.getData());
                    }

                    @Override
                    public void onFail(Throwable e, String message) {
                    }
                });
    }

    // 个推  推送消息
    private void ReceiveGeTuiIntent(String startUI) {
        // The payload is a JSON object with type and value. A null or empty payload only finishes,
        // without starting any screen, and MainActivity is left running from getActivityFromType.
        if (startUI != null && !TextUtils.equals("", startUI)) {
            Intent mIntent = null;
            try {
                JSONObject mjs = new JSONObject(startUI);
                // optString yields an empty string for a missing key, so an absent value turns
                // into an id of 0 in the id branches below.
                String mtype = mjs.optString("type");
                String mValue = mjs.optString("value");
                if (TextUtils.equals(mtype, "video")) {  // 视频
                    mIntent = new Intent(this, VideoPlayerNewDetailActivity.class);
                    mIntent.putExtra("imageUrl", "");
                    mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                    // The id is widened to long because the detail screens read these extras as
                    // longs. 5L is passed as the platform id for every push-opened article or
                    // video.
                    mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) (mValue != null && !TextUtils.equals("", mValue) ? Utils.getStringToInt(mValue) : 0));
                } else if (TextUtils.equals(mtype, "article")) {  // 文章
                    mIntent = new Intent(this, ArticleDetailActivity.class);
                    mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                    mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) (mValue != null && !TextUtils.equals("", mValue) ? Utils.getStringToInt(mValue) : 0));
                } else if (TextUtils.equals(mtype, "link") && isWebUrl(mValue)) { // H5
                    mIntent = new Intent(this, WebViewActivity.class);
                    mIntent.putExtra("url", mValue);
                } else if (TextUtils.equals(mtype, "car")) {  // 车系介绍
                    mIntent = new Intent(this, NewCarveriesDetailNewActivity.class);
                    mIntent.putExtra("INTENT_CARSERIES_ID", (long) (mValue != null && !TextUtils.equals("", mValue) ? Utils.getStringToInt(mValue) : 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mIntent != null) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
            finish();
        } else {
            finish();
        }
    }

    // 个推消息
    private void ReceiveGeTuiPush(String keyType, String valueType) {
        // MainActivity is started before the check, so even empty or unknown values leave the user
        // on the main screen.
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);

        if (!TextUtils.equals("", valueType) && !TextUtils.isEmpty(valueType) && !TextUtils.equals("", keyType) && !TextUtils.isEmpty(keyType)) {
            Intent mIntent = null;
            if (TextUtils.equals(keyType, "video")) { // 视频
                mIntent = new Intent(this, VideoPlayerNewDetailActivity.class);
                mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(valueType));
            } else if (TextUtils.equals(keyType, "article")) { // 文章
                mIntent = new Intent(this, ArticleDetailActivity.class);
                mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(valueType));
            } else if (TextUtils.equals(keyType, "car")) { // 车系
                mIntent = new Intent(this, NewCarveriesDetailNewActivity.class);
                mIntent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(valueType));
            } else if (TextUtils.equals(keyType, "link") && isWebUrl(valueType)) { // H5
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("url", valueType);
            }

            if (mIntent != null) {
                startActivity(mIntent);
            }
            finish();

            return;
        }

        finish();
    }

    /**
     * Trims, then accepts only http or https in any letter case with a non-empty host. A value
     * with scheme HTTPS and a host passes, while one with a different scheme, or with no host,
     * fails.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri parsed = Uri.parse(url.trim());
        String scheme = parsed.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(parsed.getHost());
    }

    /**
     * The mapping differs from the push paths: article pages come from type news, and type home
     * only finishes, leaving MainActivity. Any other type also just finishes.
     */
    private void H5ToIntent(String type, String articleId) {
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);

        if (!TextUtils.isEmpty(type) && !TextUtils.equals("", type) && !TextUtils.isEmpty(articleId) && !TextUtils.equals("", articleId)) {
            Intent mIntent = null;
            if (TextUtils.equals(type, "video")) {  // 视频
                mIntent = new Intent(this, VideoPlayerNewDetailActivity.class);
                mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleId));
            } else if (TextUtils.equals(type, "news")) {  // 文章
                mIntent = new Intent(this, ArticleDetailActivity.class);
                mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                mIntent.putExtra("INTENT_ARTICLE_ID_KEY", (long) Utils.getStringToInt(articleId));
            } else if (TextUtils.equals(type, "car")) {  // 车系
                mIntent = new Intent(this, NewCarveriesDetailNewActivity.class);
                mIntent.putExtra("INTENT_CARSERIES_ID", (long) Utils.getStringToInt(articleId));
            } else if (TextUtils.equals(type, "home")) {  // 首页
                finish();
                return;
            }

            if (mIntent != null) {
                // NEW_TASK is added here and in ReceiveGeTuiIntent but not in ReceiveGeTuiPush.
                // All three start from this activity's context.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
            finish();

            return;
        }

        finish();
    }

    /**
     * A null URI or an empty string leaves type and articleId untouched, which are then still
     * null. The routing checks treat null the same as empty.
     */
    private void setUriScheme(Uri uri) {
        if (uri != null) {
            String uriString = uri.toString();
            if (TextUtils.equals("", uriString) || TextUtils.isEmpty(uriString)) {
            } else {
                // A URI equal to the bare base address in this line carries no target, so both
                // fields are cleared and routing falls to MainActivity.
                if (TextUtils.equals("ddb://m.carnews.example", uriString)) {
                    type = "";
                    articleId = "";
                } else {
                    // Any parse failure clears both fields rather than leaving half of a pair set.
                    // H5ToIntent needs both values before it opens a detail screen.
                    try {
                        type = StringUtil.type(uriString);
                        articleId = StringUtil.typeId(uriString);
                    } catch (Exception e) {
                        type = "";
                        articleId = "";
                    }
                }
            }
        }
    }

    // 用户隐私政策：
    private void showUserPrivacyPolicyDialog() {
        // Back press and outside touches are disabled, so the user can only leave the dialog
        // through agree, disagree or its confirm-cancel path.
        Dialog dialog = new UserPrivacyPolicyDialog.Builder(this, R.style.GlobalDialogStyle)
                .setTitleStr("用户隐私政策概要")
                .setTitleTextSize(16)
                .setContentStr(getResources().getString(R.string.user_privacy_policy_str))
                .setContentTextSize(12)
                .setContentGravityType(Gravity.START)
                .setDisagreeStr("暂不同意")
                .setDisagreeTextColor(R.color.color_231A03_60)
                .setAgreeAndUseStr("同意")
                .setAgreeTextColor(R.color.color_0089ff)
                .setCanTouchBackPress(false)
                .setCanTouchOutside(false)
                .setListener(new UserPrivacyPolicyDialog.IUserPrivacyPolicyDialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Both dismiss and cancel are called, and ImmersionBar is released for the
                        // dialog before the flag is stored and next() resumes the normal launch.
                        dialog.dismiss();
                        dialog.cancel();
                        ImmersionBar.destroy(SplashActivity.this, dialog);
                        PreferenceUtil.getInstance().saveBoolean("ALLOW_PRIVACY_POLICY", true);
                        // Tells other listeners that consent was given, before next() starts push
                        // and network calls.
                        EventBusUtils.post(new EventMessage(1118484));
                        next();
                    }

                    @Override
                    public void onKeyBack(Dialog dialog) {
                        dialog.dismiss();
                        dialog.cancel();
                        ImmersionBar.destroy(SplashActivity.this, dialog);
                        // Refusing consent, by back key here or by the confirm-cancel path, ends
                        // the process so nothing runs without consent.
                        exitApp();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onReadUserService(Dialog dialog) {
                        // Both reading links open the same page in WebViewActivity. The dialog
                        // stays open underneath, so the user returns to it.
                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("url", "http://m.carnews.example/stage/app/privacy.html?fromApp=Android");
                        intent.putExtra("from", "51");
                        startActivity(intent);
                    }

                    @Override
                    public void onReadPrivacyPolicy(Dialog dialog) {
                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("url", "http://m.carnews.example/stage/app/privacy.html?fromApp=Android");
                        intent.putExtra("from", "51");
                        startActivity(intent);
                    }

                    @Override
                    public void onEnsureCancel(Dialog dialog) {
                        dialog.dismiss();
                        dialog.cancel();
                        ImmersionBar.destroy(SplashActivity.this, dialog);
                        exitApp();
                    }

                }).createDialog();
        // The status-bar setup is applied to the dialog window as well, matching the transparent
        // bar set in onCreate.
        ImmersionBar.with(this, dialog).init();
        dialog.show();
    }

    private void exitApp() {
        finish();
        // finish alone would leave the process and the push SDK alive. System.exit(0) ends the
        // whole process right after the activity is finished.
        System.exit(0);
    }

}
