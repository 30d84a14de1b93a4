/*
 * Runs the app's main screen: a five-page pager of fragments switched from a bottom tab bar, plus
 * start-up work for update checks, uploading a pending car selection and optional location
 * tracking. onCreate must call initView before initDate, because initDate configures the pager
 * that initView looks up. Tab clicks and page-selection callbacks both go through changeView,
 * which moves the pager and restyles all five tabs together. EventBus messages, delivered on the
 * main thread, drive third-party login, the update dialog's download progress and APK
 * installation. If location was allowed earlier, a permission request leads to setupLocation,
 * whose periodic fixes become a City handed to Utils.setLocationCity; onDestroy releases the
 * subscriptions, the player and the location client.
 */
package com.tellarix.android.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.NewVersionEntity;
import com.tellarix.android.app.permission.PermissionExtraText;
import com.tellarix.android.app.permission.YPermission;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.frgment.CommunityMainFragment;
import com.tellarix.android.app.ui.frgment.MainVideoFragment;
import com.tellarix.android.app.ui.frgment.NewInformationFragment;
import com.tellarix.android.app.ui.frgment.PersonalFragment;
import com.tellarix.android.app.ui.frgment.carport.NewCarportFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.NoScrollViewPager;
import com.tellarix.android.app.ui.widget.customPopWindow.DownloadApkPopupwindow;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.permission.Permission;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom navigation bar container, shown or hidden through setHomeNavVisibility.
     */
    private LinearLayout mainHomeNav;

    private LinearLayout mVideoLayout;

    private LinearLayout mInformationLayout;

    private LinearLayout mPersonalLayout;

    private LinearLayout mCarportLayout;

    /**
     * Tab that selects page 1, which holds the CommunityMainFragment; its icon uses the community
     * drawables.
     */
    private LinearLayout mChargeLayout;

    private ImageView mIvInformation;

    private ImageView mIvPersonal;

    private ImageView mIvCarport;

    private ImageView mIvCharge;

    private ImageView mIvVideo;
    private TextView mTxVideo;

    private TextView mTvInformation;

    private TextView mTvPersonal;

    private TextView mTvCarport;

    private TextView mTvCharge;

    /**
     * Umeng share entry point, used by setTypeId to check for installed apps and start third-party
     * login.
     */
    private UMShareAPI mShareAPI;

    /**
     * Looked up at the end of initView and configured in initDate, so it is null until initView
     * has run.
     */
    private NoScrollViewPager mViewPager;

    private FragmentManager mFragmentManager;

    /**
     * Pages in tab order: 0 information, 1 community, 2 carport, 3 personal, 4 video; the indexes
     * in onClick and changeView depend on this order.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private MainFragmentAdapter mFragmentAdapter;

    /**
     * Created once in initView; checkUpdate shows it and onMsgReceiver updates or dismisses it.
     */
    private DownloadApkPopupwindow mDownloadApkPopupwindow;

    /**
     * Stays null unless setupLocation gets past its permission check, which is why onDestroy tests
     * it before stopping.
     */
    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the location-permission subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setImmersionBarLight(this, true,"MainActivity");
        // Registers for onMsgReceiver; undone in onDestroy.
        EventBusUtils.register(this);
        initView();
        initDate();
        checkUpdate();
        saveWhiteSelectCarInfo();

        // Location is requested only when an earlier session stored the allow flag as true; on a
        // first run with no flag, nothing is asked here.
        if(PreferenceUtil.getInstance().getBoolean("IS_ALLOW_LOCATION", false)){

            Disposable mDisposable = new YPermission(this).setExtraPermissionText(new PermissionExtraText() {
                @Override
                public String getAccessCoarseLocationText() {
                    return "位置权限:根据您的位置,实现个性化推荐服务";
                }
            }).request(Permission.Group.LOCATION)
                    .subscribe(result -> {
                        // Granted: start periodic location. Denied: clear the flag, so later
                        // launches skip the request until something sets it again.
                        if (result.isSuccess()) {
                            setupLocation();
                        }else{
                            PreferenceUtil.getInstance().saveBoolean("IS_ALLOW_LOCATION", false);
                        }
                    }, throwable -> {
                    });
            compositeDisposable.add(mDisposable);
        }

    }



    private void initDate() {

        // Runs after initView, which is the only place mViewPager is assigned.
        mViewPager.setNoScroll(true);

        mFragmentManager = getSupportFragmentManager();

        /** 创建一个新Fragment */
        NewInformationFragment newInformationFragment = new NewInformationFragment();

        CommunityMainFragment communityMainFragment = new CommunityMainFragment();
        /** 创建一个个人Fragment */
        PersonalFragment personalFragment = new PersonalFragment();
        /** 创建一个爱车Fragment */
        NewCarportFragment newCarportFragment = new NewCarportFragment();

        MainVideoFragment mainVideoFragment = new MainVideoFragment();

        // The add order sets each fragment's page index, and changeView's branches and onClick's
        // cases rely on it.
        mFragments.add(newInformationFragment);
        mFragments.add(communityMainFragment);
        mFragments.add(newCarportFragment);
        mFragments.add(personalFragment);
        mFragments.add(mainVideoFragment);

        mFragmentAdapter = new MainFragmentAdapter(mFragmentManager);

        /** 绑定Fragment 适配器 */
        mViewPager.setAdapter(mFragmentAdapter);
        // With a limit equal to the page count (5), every other page stays within the offscreen
        // range, so no page is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Highlights the information tab and shows page 0 on launch.
        changeView(0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab styling in step when the page changes by any route other than a
                // tab click.
                changeView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initView() {
        // Umeng share instance kept for the third-party login flow in setTypeId.
        mShareAPI = UMShareAPI.get(this);

        mainHomeNav = findViewById(R.id.activity_main_bottom_layout);
        mDownloadApkPopupwindow = new DownloadApkPopupwindow(this);

        mInformationLayout = (LinearLayout)findViewById(R.id.activity_main_bottom_information_layout);
        mPersonalLayout = (LinearLayout)findViewById(R.id.activity_main_bottom_personal_layout);
        mCarportLayout = (LinearLayout)findViewById(R.id.activity_main_bottom_carport_layout);
        mChargeLayout = (LinearLayout)findViewById(R.id.activity_main_bottom_charge_layout);
        mVideoLayout = (LinearLayout)findViewById(R.id.activity_video_bottom_information_layout);

        mIvInformation = (ImageView)findViewById(R.id.activity_main_bottom_information_img);
        mIvPersonal = (ImageView)findViewById(R.id.activity_main_bottom_personal_img);
        mIvCarport = (ImageView)findViewById(R.id.activity_main_bottom_carport_img);
        mIvCharge = (ImageView)findViewById(R.id.activity_main_bottom_charge_img);
        mIvVideo = (ImageView)findViewById(R.id.activity_video_bottom_information_img);

        mTvInformation = (TextView)findViewById(R.id.activity_main_bottom_information_txt);
        mTvPersonal = (TextView)findViewById(R.id.activity_main_bottom_personal_txt);
        mTvCarport = (TextView)findViewById(R.id.activity_main_bottom_carport_txt);
        mTvCharge = (TextView)findViewById(R.id.activity_main_bottom_charge_txt);
        mTxVideo = (TextView)findViewById(R.id.activity_video_bottom_information_txt);

        // All five tabs share onClick, which maps the clicked view's id to a page index.
        mInformationLayout.setOnClickListener(this);
        mPersonalLayout.setOnClickListener(this);
        mCarportLayout.setOnClickListener(this);
        mChargeLayout.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
        /** 滚动页 */
        mViewPager = (NoScrollViewPager)findViewById(R.id.activity_main_view_pager);
    }

    /**
     * onClick: 监听View点击
     * @param view 点击View
     */
    public void onClick(View view) {
        // Maps each tab's id to its page index; a view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.activity_main_bottom_carport_layout:
                changeView(2);
                break;
            case R.id.activity_main_bottom_charge_layout:
                changeView(1);
                break;
            case R.id.activity_main_bottom_information_layout:
                changeView(0);
                break;

            case R.id.activity_main_bottom_personal_layout:
                changeView(3);
                break;
            case R.id.activity_video_bottom_information_layout:
                changeView(4);
                break;

        }
    }

    /**
     * Switches the pager without a scroll animation, then restyles every tab: each branch resets
     * four tabs to the normal icon and the _3D454C text color, gives the chosen tab its selected
     * icon and _657AFF color, and plays a 1.3x, 500 ms scale animation on it. An id outside 0..4
     * matches no branch, so the tab styling stays as it was.
     */
    public void changeView(int id) {

        mViewPager.setCurrentItem(id,false);
        if (0 == id) {
            mIvInformation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_information_selected));
            mTvInformation.setTextColor(getResources().getColor(R.color._657AFF));
            mIvCarport.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_car));
            mTvCarport.setTextColor(getResources().getColor(R.color._3D454C));
            mIvPersonal.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_personal));
            mTvPersonal.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCharge.setImageDrawable(getResources().getDrawable(R.mipmap.icon_community_personal));
            mTvCharge.setTextColor(getResources().getColor(R.color._3D454C));
            mIvVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_information_normal));
            mTxVideo.setTextColor(getResources().getColor(R.color._3D454C));
            // Every branch reapplies the same status-bar style, so changing it for one tab means
            // editing that branch alone.
            AnimationUtil.startScaleToSmallAnimation(mIvInformation, 1.3f, 500,null);

            setImmersionBarLight(this, true,"MainActivity");

        } else if (1 == id) {

            mIvInformation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_information));
            mTvInformation.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCarport.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_car));
            mTvCarport.setTextColor(getResources().getColor(R.color._3D454C));
            mIvPersonal.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_personal));
            mTvPersonal.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCharge.setImageDrawable(getResources().getDrawable(R.mipmap.icon_community_selected));
            mTvCharge.setTextColor(getResources().getColor(R.color._657AFF));
            mIvVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_information_normal));
            mTxVideo.setTextColor(getResources().getColor(R.color._3D454C));
            AnimationUtil.startScaleToSmallAnimation(mIvCharge, 1.3f, 500,null);

            setImmersionBarLight(this, true,"MainActivity");

        } else if (2 == id) {

            mIvInformation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_information));
            mTvInformation.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCarport.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_car_selected));
            mTvCarport.setTextColor(getResources().getColor(R.color._657AFF));
            mIvPersonal.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_personal));
            mTvPersonal.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCharge.setImageDrawable(getResources().getDrawable(R.mipmap.icon_community_personal));
            mTvCharge.setTextColor(getResources().getColor(R.color._3D454C));
            mIvVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_information_normal));
            mTxVideo.setTextColor(getResources().getColor(R.color._3D454C));
            AnimationUtil.startScaleToSmallAnimation(mIvCarport, 1.3f, 500,null);

            setImmersionBarLight(this, true,"MainActivity");
        } else if (3 == id) {

            mIvInformation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_information));
            mTvInformation.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCarport.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_car));
            mTvCarport.setTextColor(getResources().getColor(R.color._3D454C));
            mIvPersonal.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_personal_selected));
            mTvPersonal.setTextColor(getResources().getColor(R.color._657AFF));
            mIvCharge.setImageDrawable(getResources().getDrawable(R.mipmap.icon_community_personal));
            mTvCharge.setTextColor(getResources().getColor(R.color._3D454C));
            mIvVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_information_normal));
            mTxVideo.setTextColor(getResources().getColor(R.color._3D454C));

            AnimationUtil.startScaleToSmallAnimation(mIvPersonal, 1.3f, 500,null);

            setImmersionBarLight(this, true,"MainActivity");

        }else if (4 == id){
            mIvInformation.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_information));
            mTvInformation.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCarport.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_car));
            mTvCarport.setTextColor(getResources().getColor(R.color._3D454C));
            mIvPersonal.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_personal));
            mTvPersonal.setTextColor(getResources().getColor(R.color._3D454C));
            mIvCharge.setImageDrawable(getResources().getDrawable(R.mipmap.icon_community_personal));
            mTvCharge.setTextColor(getResources().getColor(R.color._3D454C));
            mIvVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_information_selecter));
            mTxVideo.setTextColor(getResources().getColor(R.color._657AFF));
            AnimationUtil.startScaleToSmallAnimation(mIvVideo, 1.3f, 500,null);
            setImmersionBarLight(this, true,"MainActivity");
        }
    }

    /**
     * checkUpdate: 检查更新
     */
    private void checkUpdate() {
        // The result of this request is not used; only the version request below acts on its
        // response.
        BaseService.getInstance().SearchItemDateRequest(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String error) {

            }
        });
        BaseService.getInstance().newVersionRequestGet(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                // A null parse result ends the callback without showing anything.
                NewVersionEntity obj = NewVersionEntity.objectFromData(result);

                if (null == obj)return;

                int versionCode = DDBApplication.get().mVersionCode;
                // The dialog opens only when the server build number is strictly greater; for
                // example build 57 against installed code 56 shows it, while 56 against 56 does
                // not.
                if (Utils.getStringToInt(obj.getBuildVersion())  > versionCode) {
                    mDownloadApkPopupwindow.show(obj);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    /**
     * onPause
     */
    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * onStart
     */
    @Override
    protected void onStart(){
        super.onStart();
        // Binds the shared player to this activity each time it becomes visible; onRestart does
        // the same before onStart runs again.
        JZRecyclerPlayer.get().attachActivity(this);
        JZRecyclerPlayer.get().setOnClickFlag(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JZRecyclerPlayer.get().attachActivity(this);
        JZRecyclerPlayer.get().setOnClickFlag(true);
    }

    /**
     * Uploads a car selection that was saved earlier under WHITE_SELECT_CAR; with nothing stored,
     * no request is sent.
     */
    public void saveWhiteSelectCarInfo(){
        String data = PreferenceUtil.getInstance().getString("WHITE_SELECT_CAR", "");
        if (TextUtils.isEmpty(data)) return;
        Map params = new HashMap();
        params.put("chooseData",data);
        BaseService.getInstance().saveWhiteCarInfoRequestGet(params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                // The stored selection is cleared only on a response code of 200, so a failed or
                // rejected upload is retried on the next launch.
                if (JsonParseUtil.parseResponse(result).getCode() == 200){
                    PreferenceUtil.getInstance().saveString("WHITE_SELECT_CAR", "");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }



    @Override
    protected void onDestroy() {
        /** 关闭调用 */
        onDestroyCancleRequest("SearchItemDateRequest");
        onDestroyCancleRequest("newVersionRequestGet");
        onDestroyCancleRequest("LoopImageRequestGet");

        /** 订阅结束 */
        EventBusUtils.unregister(this);

        // Resets these application-wide cache entries to empty strings when the main screen
        // closes.
        DDBApplication.get().mCache.put("WEBVIEWURL", "");
        DDBApplication.get().mCache.put("ADVANCEDCARSELECTION", "");
        DDBApplication.get().mCache.put("RECOMMENDCAR", "");

        JZRecyclerPlayer.get().destroy();
        // Only present if setupLocation created it; stopping before onDestroy ends the two-minute
        // update cycle.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }

        super.onDestroy();
        compositeDisposable.dispose();

    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    /**
     * onKeyDown: 按键监听
     * @param keyCode KeyCode
     * @param event 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Double-press exit: a first press at t=10000 ms (10000 - 0 > 2000) shows the hint and
        // stores 10000; a second press at 11500 ms (gap 1500) finishes the activity and ends the
        // process. A gap of exactly 2000 ms also exits, since the test is strictly greater.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtil.show(getResources().getString(R.string.app_exit));
                firstTime = secondTime;// 更新firstTime
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts an EventMessage with id 35791394 carrying the login flag to all EventBus subscribers.
     */
    private void sentIsLogin(Boolean isLogin) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setId(35791394);
        eventMessage.setObj(isLogin);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Returns the fragments built in initDate rather than creating new ones; FragmentPagerAdapter
     * calls getItem only for positions that have no fragment yet.
     */
    class MainFragmentAdapter extends FragmentPagerAdapter {

        /**
         * MainFragmentAdapter: 构造
         * @param fm Fragment Manager
         */
        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getItem: 获取Item
         * @param position 获取位置
         * @return Fragment
         */
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * getCount: 获取长度
         * @return int
         */
        public int getCount() {
            return mFragments.size();
        }
    }
    /**
     * Delivered on the main thread, so dialog, toast and pager calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMessage) {


        // Ids 201, 202 and 203 start third-party login through setTypeId and skip the download
        // handling.
        if (eventMessage.getId() == 201 || eventMessage.getId() == 202 || eventMessage.getId() == 203) {

            setTypeId(eventMessage.getId());
            return;
        }

        // Progress messages are dropped unless the dialog is showing and the message is non-empty.
        if (eventMessage.getId() == 1118483) {
            if(null == mDownloadApkPopupwindow || !mDownloadApkPopupwindow.isShowing() || StringUtils.isEmpty(eventMessage.getMessage()))return;

            int percent = 0;

            try {
                // The message must be a decimal integer; anything else ends in the failure toast
                // and closes the dialog.
                percent = Integer.valueOf(eventMessage.getMessage());
                mDownloadApkPopupwindow.updatePercent(percent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showLong("电动邦：亲，更新失败了，请去官网下载最新版本！");
                mDownloadApkPopupwindow.dismiss();
            }

        }else {

            // Every other id needs a non-empty message; an install message is handled whether the
            // dialog is still showing or was closed on a normal update.
            if(null == mDownloadApkPopupwindow || StringUtils.isEmpty(eventMessage.getMessage()))return;

            // The message carries the path of the downloaded APK; the dialog is closed before
            // installing, and any failure during install shows the same failure toast.
            if (eventMessage.getId() == 1118482) {

                mDownloadApkPopupwindow.dismiss();

                try {
                    Utils.installAPk(getBaseContext(), FileUtils.getFileByPath(eventMessage.getMessage()));
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showLong("电动邦：亲，更新失败了，请去官网下载最新版本！");
                }
            }

        }
    }



    /**
     * Changes the bar only when the requested visibility differs from the current one, so repeated
     * calls with the same value do nothing.
     */
    public void setHomeNavVisibility(int visibility){
        if (mainHomeNav.getVisibility() != visibility) {
            mainHomeNav.setVisibility(visibility);
        }
    }




    /**
     * @param id 第三方登录方式id
     */
    private void setTypeId(int id) {

        // Each case starts login only if the matching app is installed; otherwise it shows a short
        // toast asking the user to install it first.
        switch (id) {
            case 201:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, LoginNewActivity.getAuthListener(this,false));
                } else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case 202:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, LoginNewActivity.getAuthListener(this,false));
                } else {
                    Toast.makeText(this, "请先安装新浪微博", Toast.LENGTH_SHORT).show();
                }
                break;

            case 203:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, LoginNewActivity.getAuthListener(this,false));
                } else {
                    Toast.makeText(this, "请先安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng SDK so the login started by getPlatformInfo in setTypeId
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Parses a stored "longitude,latitude" string; for example "120.5,30.25" gives
     * LatLonPoint(30.25, 120.5), so the argument order flips. A string without exactly two
     * comma-separated parts falls back to the fixed coordinates below, and a part that is not a
     * number throws NumberFormatException.
     */
    public LatLonPoint testGetLatLonPoint(String mockLoc) {

        double lng;
        double lat;
        String[] location = mockLoc.split(",");

        if(location.length==2){
            lng = Double.valueOf(location[0]);
            lat = Double.valueOf(location[1]);
        }else{
            lng = 116.397451;
            lat = 39.909187;
        }

        return new LatLonPoint(lat, lng);

    }

    /**
     * Called at each location update; only successful fixes are used, and any exception thrown in
     * this method is caught and logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(final AMapLocation location) {
            try{
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                    // When a mock location string is stored, it replaces the real fix: its
                    // coordinates are reverse-geocoded and the device's own position is ignored.
                    String mockLoc = PreferenceUtil.getInstance().readObject(MainActivity.this, "LOCATION_KEY_MOCK", String.class);

                    if (mockLoc != null && !mockLoc.equals("")) {

                        GeocodeSearch geocodeSearch = new GeocodeSearch(MainActivity.this);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                //通过经纬度获取具体地址
                                if (regeocodeResult != null && rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult.getRegeocodeAddress() != null) {
                                    String adCodeText = regeocodeResult.getRegeocodeAddress().getAdCode();
                                    // Only the first four digits of the district code become the
                                    // city id; for example "110105" gives 1101. Codes shorter than
                                    // four characters, or whose first four digits are all zero,
                                    // are skipped.
                                    if (adCodeText == null || adCodeText.length() < 4) return;
                                    int adCode = Integer.valueOf(adCodeText.substring(0, 4));
                                    if (adCode == 0)return;

                                    City city = new City();
                                    city.setIs_default(false);
                                    city.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                    city.setStreet(regeocodeResult.getRegeocodeAddress().getDistrict());
                                    city.setCity_name(regeocodeResult.getRegeocodeAddress().getCity());
                                    city.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                                    city.setId(adCode);
                                    city.setName(regeocodeResult.getRegeocodeAddress().getCity());
                                    Utils.setLocationCity(getApplicationContext(), city);
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }
                        });

                        // Reverse-geocodes within a 200-metre radius; the result arrives
                        // asynchronously in onRegeocodeSearched above, outside this method's try
                        // block.
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(testGetLatLonPoint(mockLoc), 200, GeocodeSearch.AMAP);
                        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

                    } else {
                        int adCode = 0;
                        // An empty code leaves adCode at 0, so the fix is skipped; the same
                        // four-digit truncation applies as in the mock path.
                        if(!location.getAdCode().equals(""))adCode = Integer.valueOf(location.getAdCode().substring(0, 4));
                        if (adCode == 0)return;

                        City city = new City();
                        city.setIs_default(false);
                        city.setAddress(location.getAddress());
                        city.setStreet(location.getDistrict());
                        city.setCity_name(location.getCity());
                        city.setProvince(location.getProvince());
                        city.setId(adCode);
                        // Unlike the mock path, this one also stores the full district code as the
                        // area code.
                        city.setAreaCode(Integer.valueOf(location.getAdCode()));
                        city.setName(location.getCity());
                        Utils.setLocationCity(getApplicationContext(), city);
                    }
                }
            }catch (Exception e){
                Log.e("location", "location change error!");
            }
        }
    };

    /**
     * Runs only if fine location is already granted, so it returns silently if only coarse
     * location was allowed. It asks for a fix with an address every 120000 ms (two minutes) in
     * battery-saving mode, with mock locations and cached fixes turned off. The address fields
     * feed the listener's City.
     */
    public void setupLocation(){

        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED)) {
            return;
        }

        try{
            // If the constructor throws, mLocationClient stays null and the exception is only
            // logged, so onDestroy skips the shutdown.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setMockEnable(false);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setInterval(120_000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.startLocation();
        }catch (Exception e){
            Log.e("location", "location register error!");
        }


    }

}
