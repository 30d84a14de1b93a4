/*
 * Builds the settings screen, where each row starts one action when tapped: clearing the image
 * cache, checking for a new version, viewing the privacy page, logging out, deleting the account
 * and, on dev builds, setting a mock location. The order in onCreate matters: the token is read
 * first, and initView uses it to show or hide the logout and delete rows. getVersion then fetches
 * version data into newVersionEntity, which the version row reads later. Download progress and
 * install requests arrive through EventBus in onMsgReceiver and drive the DownloadApkPopupwindow
 * that initView creates. Logging out and deleting the account both blank the same preference keys
 * and post the same EventMessage.
 */
package com.tellarix.android.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.NewVersionEntity;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.rxjava.XFlowableSubscriber;
import com.tellarix.android.app.net.service.UserService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customDialog.CommonDoubleDialog;
import com.tellarix.android.app.ui.widget.customDialog.listener.IDialogDoubleOperationListener;
import com.tellarix.android.app.ui.widget.customGroupView.OptionView;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customPopWindow.DownloadApkPopupwindow;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.android.app.util.glide.GlideCacheUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles taps for every settings row through one onClick switch keyed by view id; it takes long
 * presses only from the position row.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {


    private OptionView mPasswordLayout;
    private OptionView mClearCacheLayout;
    private OptionView mCheckNewLayout;
    private OptionView mGoScoreLayout;
    private OptionView mRecommendLayout;
    private OptionView mAboutUsLayout;
    private OptionView mPrivacyLayout;
    private TitleView mTitleView;
    private TextView mTvExit;
    private OptionView mDeleteAccount;

    /**
     * Time of the last getVersion request that passed the throttle. It starts at 0, so the first
     * call is never throttled.
     */
    private long mLastClickTime;
    /**
     * Stays null until the version request succeeds and parses; the version row treats null as
     * "already up to date".
     */
    private NewVersionEntity newVersionEntity;

    private DownloadApkPopupwindow mDownloadApkPopupwindow;

    /**
     * Read once in onCreate. Only the initial visibility of the logout and delete rows depends on
     * it; later actions read the token again from preferences.
     */
    private String mToken = "";
    private OptionView mPostionLayout;
    private TextView setting_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersionBarLight(this, true, "SettingActivity");
        // Registered before any request can start, so download events posted during this screen's
        // life reach onMsgReceiver; onDestroy unregisters it.
        EventBusUtils.register(this);
        setContentView(R.layout.activity_set);
        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        initView();
        initData();
        getVersion();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Created before getVersion runs, because the version callback and the event handler call
        // show, updatePercent and dismiss on it.
        mDownloadApkPopupwindow = new DownloadApkPopupwindow(this);
        TextView title = findViewById(R.id.view_toolbar_title_name);
        title.setText("设置");
        ImageView imgBack = findViewById(R.id.view_toolbar_image_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPasswordLayout = findViewById(R.id.activity_setting_password);
        mClearCacheLayout = findViewById(R.id.activity_setting_clear_cache);
        mPostionLayout = findViewById(R.id.activity_setting_postion);
        mCheckNewLayout = findViewById(R.id.activity_setting_version_layout);
        mGoScoreLayout = findViewById(R.id.activity_setting_score);
        mRecommendLayout = findViewById(R.id.activity_setting_recommend);
        mAboutUsLayout = findViewById(R.id.activity_setting_about);
        mPrivacyLayout = findViewById(R.id.activity_setting_privacy);
        mDeleteAccount = findViewById(R.id.activity_delete_account);
        setting_text = findViewById(R.id.setting_text);
        mTvExit = findViewById(R.id.activity_set_exit);

        mPasswordLayout.setOnClickListener(this);
        mPostionLayout.setOnClickListener(this);
        mPostionLayout.setOnLongClickListener(this);
        mClearCacheLayout.setOnClickListener(this);
        mCheckNewLayout.setOnClickListener(this);
        mGoScoreLayout.setOnClickListener(this);
        mRecommendLayout.setOnClickListener(this);
        mAboutUsLayout.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        mPrivacyLayout.setOnClickListener(this);
        mDeleteAccount.setOnClickListener(this);

        // An empty token means no user is logged in, so the logout and delete-account rows are
        // hidden. Both hide paths later set the same rows to GONE.
        if (TextUtils.isEmpty(mToken)) {
            mTvExit.setVisibility(View.GONE);
            mDeleteAccount.setVisibility(View.GONE);
        } else {
            mTvExit.setVisibility(View.VISIBLE);
            mDeleteAccount.setVisibility(View.VISIBLE);
        }

        setting_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the downloaded web resource version only when the application-wide
                // download flag is set. Returning false does not consume the long press.
                if (DDBApplication.isDownTag) {
                    setDateFile();
                }
                return false;
            }
        });

    }

    /**
     * 初始化Data
     */
    private void initData() {
        // Fills the right-hand text of the position, cache and version rows; the cache size is
        // computed synchronously on the calling thread.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        City locationCity = Utils.getLocationCity(this);
        // A default city shows a fixed label in place of its own province and city names.
        if (locationCity.getIs_default()) {
            mPostionLayout.setRightTxt("北京市-北京市（默认）");
        } else {
            mPostionLayout.setRightTxt(locationCity.getProvince() + "-" + locationCity.getCity_name());
        }
        mClearCacheLayout.setRightTxt(cacheSize);
        mCheckNewLayout.setRightTxt("V" + DDBApplication.mVersionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_setting_about:
                startActivity(new Intent(this, AboutusActivity.class));
                break;
            case R.id.activity_setting_clear_cache:
                clearImageCache();
                break;
            case R.id.activity_setting_postion:
                // 仅开发版本可设置模拟定位
                if (DDBApplication.mVersionName.endsWith("-dev")) {
                    EditText inputServer = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("设置模拟地址").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
                            .setNegativeButton("取消", null);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String inputStr = inputServer.getText().toString();
                            // Saved before the lookup, so the mock string is kept even when
                            // reverse geocoding fails. A long press on this row blanks it again.
                            PreferenceUtil.getInstance().saveObject(SettingActivity.this, "LOCATION_KEY_MOCK", inputStr);
                            GeocodeSearch geocoderSearch = new GeocodeSearch(SettingActivity.this);
                            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                    // A failed search, or a missing result or address, leaves the
                                    // stored city unchanged.
                                    if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                                            || regeocodeResult.getRegeocodeAddress() == null) {
                                        return;
                                    }
                                    String adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                                    if (adCode == null || adCode.length() < 4) {
                                        return;
                                    }
                                    // The city id is the first four digits of the district code;
                                    // for example, adCode "110105" gives "1101", and so id 1101.
                                    // Codes shorter than four characters were rejected above.
                                    String newId = adCode.substring(0, 4);
                                    int cityId = Integer.valueOf(newId);
                                    // An id of 0, for example from "0000", counts as no city and
                                    // is skipped.
                                    if (cityId == 0) {
                                        return;
                                    }
                                    City city = new City();
                                    city.setIs_default(false);
                                    city.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                    city.setStreet(regeocodeResult.getRegeocodeAddress().getDistrict());
                                    city.setCity_name(regeocodeResult.getRegeocodeAddress().getCity());
                                    city.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                                    city.setId(cityId);
                                    city.setName(regeocodeResult.getRegeocodeAddress().getCity());
                                    // Written with the application context because the callback
                                    // can arrive after the dialog, or this screen, is gone.
                                    Utils.setLocationCity(getApplicationContext(), city);
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                }
                            });
                            // Searches within a 200 radius around the point parsed from the input,
                            // using AMap coordinates.
                            RegeocodeQuery query = new RegeocodeQuery(testGetLatLonPoint(inputStr), 200, GeocodeSearch.AMAP);
                            geocoderSearch.getFromLocationAsyn(query);
                        }
                    });
                    builder.show();

                }
                break;
            case R.id.activity_setting_privacy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://m.app.example/stage/app/privacy.html?fromApp=Android");
                intent.putExtra("from", "51");
                startActivity(intent);
                break;
            case R.id.activity_setting_version_layout:
                int versionCode = DDBApplication.mVersionCode;
                // Offers the download only when a fetched build number is higher than the
                // installed one; for example, "120" against 118 opens the popup. A missing or
                // older entity shows the up-to-date toast.
                if (newVersionEntity != null && Utils.getStringToInt(newVersionEntity.getBuildVersion()) > versionCode) {
                    mDownloadApkPopupwindow.show(newVersionEntity);
                } else {
                    ToastUtil.show("当前已是最新版本");
                }
                break;
            case R.id.activity_set_exit:
                // Starts three asynchronous revocations, and each one reports to exitAuthListener.
                // The local session is cleared right away below, without waiting for them.
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, exitAuthListener);
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, exitAuthListener);
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.SINA, exitAuthListener);
                PreferenceUtil instance = PreferenceUtil.getInstance();
                // The same six keys are blanked in setLogoutData and exitAuthListener; the sex key
                // is reset to -1, not to an empty value.
                instance.saveString("USER_INFO_ID", "");
                instance.saveString("TOKEN", "");
                instance.saveString("USER_INFO_NAME", "");
                instance.saveInt("USER_INFO_SEX", -1);
                instance.saveString("USER_INFO_PHONE", "");
                instance.saveString("USER_INFO_HEAD", "");
                mTvExit.setVisibility(View.GONE);
                mDeleteAccount.setVisibility(View.GONE);
                // Tells other subscribers about the logout with event id 35791394, an empty
                // message and the flag true.
                EventBusUtils.post(new EventMessage(35791394, "", true));
                ToastUtil.show("已退出当前账号");
                break;
            case R.id.activity_delete_account:
                CommonDoubleDialog deleteAccountDialog = new CommonDoubleDialog.Builder(this)
                        .setTitleStr("注销账号")
                        .setContentStr("确定注销账号，我们将会清空您账号下的所有信息和数据，您将不能通过当前账号体验示例应用的完整服务，请谨慎操作")
                        .setCancelStr("取消").setConfirmStr("确认注销").setContentGravity(Gravity.CENTER)
                        .setCanTouchOutside(false)
                        .setCanTouchBackPress(false)
                        .setListener(new IDialogDoubleOperationListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                // Releases the immersion bar that was set up for this dialog
                                // before it was shown; onCancel does the same.
                                ImmersionBar.destroy(SettingActivity.this, dialog);
                                HashMap<String, String> map = new HashMap<>();
                                // Reads the token fresh from preferences, so the current session
                                // is sent even if it changed after onCreate.
                                map.put("token", PreferenceUtil.getInstance().getString("TOKEN", ""));
                                // The request runs on the IO scheduler and results arrive on the
                                // main thread. It is unsubscribed when the activity is destroyed,
                                // so late results never touch dismissed views.
                                NetWorkManager.New("https://login.app.example/", UserService.class).deleteAccount(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new XFlowableSubscriber<BaseEntity<User>>() {
                                            @Override
                                            protected void onSuccess(BaseEntity<User> userBaseEntity) {
                                                // Only code 200 clears the local session; any other
                                                // code shows the server's message and leaves the
                                                // user logged in.
                                                if (userBaseEntity.getCode() == 200) {
                                                    ToastUtil.show("注销账号成功");
                                                    setLogoutData();
                                                } else {
                                                    ToastUtil.show(userBaseEntity.getMessage());
                                                }
                                            }

                                            @Override
                                            protected void onNetError(Throwable e) {
                                                ToastUtils.showLong("网络异常请重试");
                                            }

                                            @Override
                                            protected void onUnCatchError(Throwable e) {
                                                ToastUtil.show("注销账号失败请稍后再试");
                                            }

                                            @Override
                                            protected void onHandleComplete() {
                                            }
                                        });
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                ImmersionBar.destroy(SettingActivity.this, dialog);
                            }

                            @Override
                            public void onKeyBack(Dialog dialog) {

                            }
                        }).createDialog();
                // Sets up the immersion bar for the dialog before showing it; onConfirm and
                // onCancel destroy it again.
                ImmersionBar.with(this, deleteAccountDialog).init();
                deleteAccountDialog.show();
                break;
        }
    }

    /**
     * Receives the result of each of the three revocations, so onComplete can run up to three
     * times per logout.
     */
    UMAuthListener exitAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Continues only while validateLogin passes for this screen.
            if (!Utils.validateLogin(SettingActivity.this)) {
                return;
            }
            PreferenceUtil instance = PreferenceUtil.getInstance();
            instance.saveString("USER_INFO_ID", "");
            instance.saveString("TOKEN", "");
            instance.saveString("USER_INFO_NAME", "");
            instance.saveInt("USER_INFO_SEX", -1);
            instance.saveString("USER_INFO_PHONE", "");
            instance.saveString("USER_INFO_HEAD", "");
            mTvExit.setVisibility(View.GONE);
            EventBusUtils.post(new EventMessage(35791394, "", true));
            ToastUtil.show("已退出当前账号");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Does the same local logout as the exit row, without the toast; it runs only after the server
     * confirms account deletion.
     */
    private void setLogoutData() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, exitAuthListener);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, exitAuthListener);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.SINA, exitAuthListener);
        PreferenceUtil instance = PreferenceUtil.getInstance();
        instance.saveString("USER_INFO_ID", "");
        instance.saveString("TOKEN", "");
        instance.saveString("USER_INFO_NAME", "");
        instance.saveInt("USER_INFO_SEX", -1);
        instance.saveString("USER_INFO_PHONE", "");
        instance.saveString("USER_INFO_HEAD", "");
        mTvExit.setVisibility(View.GONE);
        mDeleteAccount.setVisibility(View.GONE);
        EventBusUtils.post(new EventMessage(35791394, "", true));
    }

    /**
     * 获取版本
     */
    private void getVersion() {
        // Drops calls made within 1500 ms of the last accepted one; for example, calls at 10000
        // and 11000 ms give a difference of 1000, so the second one only shows a toast.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime < 1500) {
            ToastUtil.show(getResources().getString(R.string.toast_donot_post_echo));
            return;
        }
        mLastClickTime = currentTime;
        BaseService.getInstance().newVersionRequestGet(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String version) {
                // Stored even if null, so a failed parse makes the version row report "up to
                // date".
                newVersionEntity = NewVersionEntity.objectFromData(version);
                if (newVersionEntity == null) {
                    return;
                }
                int versionCode = DDBApplication.mVersionCode;
                // Opens the download popup automatically when the server build is newer, with the
                // same comparison as the version row.
                if (Utils.getStringToInt(newVersionEntity.getBuildVersion()) > versionCode) {
                    mDownloadApkPopupwindow.show(newVersionEntity);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * 清理图片缓存并刷新缓存大小
     */
    private void clearImageCache() {
        // The Runnable runs after the clear has finished, so the size read inside it shows the
        // emptied cache.
        GlideCacheUtil.getInstance().clearImageAllCache(this, new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("清理完成");
                String cacheSize = GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this);
                mClearCacheLayout.setRightTxt(cacheSize);
            }
        });
        // Also clears the application's own mCache object, in the same call as the image cache.
        DDBApplication.get().mCache.clear();
    }

    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage messageEvent) {
        // Progress events update the popup only while it is showing and the message is not empty.
        if (messageEvent.getId() == 1118483) { // 显示进度条
            if (mDownloadApkPopupwindow != null && mDownloadApkPopupwindow.isShowing() &&
                    !StringUtils.isEmpty(messageEvent.getMessage())) {
                try {
                    // The message carries the percentage as text; for example, "45" becomes 45.
                    // Text that is not a number falls to the catch, which shows the failure toast
                    // and closes the popup.
                    int progress = Integer.valueOf(messageEvent.getMessage());
                    mDownloadApkPopupwindow.updatePercent(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("示例应用：亲，更新失败了，请去官网下载最新版本！");
                    mDownloadApkPopupwindow.dismiss();
                }
            }
        } else if (messageEvent.getId() == 1118482) { // 开始更新
            if (mDownloadApkPopupwindow != null && mDownloadApkPopupwindow.isShowing() &&
                    !StringUtils.isEmpty(messageEvent.getMessage())) {
                // For id 1118482 the message is the path of the downloaded file; the popup is
                // closed before the install starts.
                mDownloadApkPopupwindow.dismiss();
                try {
                    Utils.installAPk(getBaseContext(), FileUtils.getFileByPath(messageEvent.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("示例应用：亲，更新失败了，请去官网下载最新版本！");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to the screen while it is
        // being torn down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


    /**
     * Used only by setDateFile: the stream opened on the VERSION file and the text read from it.
     */
    private InputStream inputStream;
    private String localFile;

    private void setDateFile() {
        // Builds the path of the VERSION file under WebResource, inside the
        // FounderReader/webResource directory that FileUtils resolves for the current storage
        // location.
        String date = com.tellarix.android.app.util.FileUtils.getFile(DDBApplication.get(),
                "FounderReader" + File.separator + "webResource",
                com.tellarix.android.app.util.FileUtils.getStorePlace()).getAbsolutePath() + "/WebResource/VERSION";
        try {
            inputStream = new FileInputStream(date);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        localFile = com.tellarix.android.app.util.FileUtils.InputStreanToString(inputStream, null);
        // Builds a toast from the toast_custom layout so the file text shows centred on the
        // screen.
        Toast toast = new Toast(DDBApplication.get().getApplicationContext());
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(this).inflate(R.layout.toast_custom, null);
        TextView tv_load_fail = (TextView) v.findViewById(R.id.toast_custom_tv);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        tv_load_fail.setText(localFile);
        toast.show();
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the position row blanks the saved mock location. Returning true consumes
        // the press, so onClick does not also open the dialog.
        switch (v.getId()) {
            case R.id.activity_setting_postion:
                PreferenceUtil.getInstance().saveObject(this, "LOCATION_KEY_MOCK", "");
                ToastUtils.showLong("清空定位成功~");
                return true;
        }
        return false;
    }

    /**
     * Parses "longitude,latitude" text; for example, "116.4,39.9" gives longitude 116.4 and
     * latitude 39.9.
     */
    public LatLonPoint testGetLatLonPoint(String inputStr) {
        String[] split = inputStr.split(",");
        // Defaults used when the input does not split into exactly two parts, for example empty
        // text or a string with no comma.
        double longitude = 116.397451, latitude = 39.909187;
        if (split.length == 2) {
            longitude = Double.valueOf(split[0]);
            latitude = Double.valueOf(split[1]);
        }
        // LatLonPoint takes latitude first, so the parsed order is swapped here.
        return new LatLonPoint(latitude, longitude);
    }
}
