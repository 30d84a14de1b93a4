/*
 * Base activity that wires shared app plumbing into each screen that extends it. On create it
 * joins AtyContainer, listens for a local EXIT broadcast that finishes tracked activities, and
 * listens for connectivity changes to toggle a no-network state on an optional TitleView. Each
 * lifecycle callback pushes its ActivityEvent into a BehaviorSubject, which lifecycle(),
 * bindUntilEvent() and bindToLifecycle() expose so Rx streams can end with the screen. The
 * receivers registered in onCreate are unregistered in onDestroy, so the two must stay paired.
 * Helpers style the status bar through ImmersionBar, toggle an error layout supplied by
 * setListView, cancel tagged requests and pass memory pressure to Glide.
 */
package com.tellarix.android.app.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alivc.player.VcPlayerLog;
import com.bumptech.glide.Glide;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.AtyContainer;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.permission.EasyPermission;
import com.tellarix.permission.GrantResult;
import com.tellarix.permission.Permission;
import com.tellarix.permission.PermissionRequestListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.igexin.sdk.PushManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements ComponentCallbacks2 {

    /**
     * Each of the four setImmersionBar methods sets this to true; onResume reads it to decide
     * whether to re-run the ImmersionBar init on EMUI 3.x.
     */
    private boolean isImmersionBarEnabled = false;
    private Context mContext;
    /**
     * Only set through setNetworkNoneListener; while it is null, the network receiver ignores
     * connectivity changes.
     */
    private TitleView mTitleView;
    /**
     * Each instance owns its own receivers, so onDestroy unregisters exactly the objects onCreate
     * registered.
     */
    private ExitReceiver mExitReceiver = new ExitReceiver();
    private NetBroadcastReceiver mNetReceiver = new NetBroadcastReceiver();
    public long lastClickTime = 0;
    public static final int FAST_CLICK_DELAY_TIME = 500; // 快速点击间隔
    /**
     * Shown and hidden by showNetError and hideNetError, which use it without a null check, so
     * setListView must be called before either.
     */
    LinearLayout layout_error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.getInstance().preInit(this);
        mContext = this;
        // Added here and removed in onDestroy, so AtyContainer only lists instances between create
        // and destroy.
        AtyContainer.getInstance().addActivity(this);
        /**
         * 注册程序退出广播
         */
        IntentFilter filter = new IntentFilter("EXIT");
        // The EXIT filter gets the highest priority and goes to the application's local registry,
        // while the connectivity filter uses the system registerReceiver; onDestroy undoes each
        // with the matching call.
        filter.setPriority(Integer.MAX_VALUE);
        /**
         * 注册网络监听广播
         */
        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        DDBApplication.get().registerLocalReceiver(filter, mExitReceiver);
        registerReceiver(mNetReceiver, mIntentFilter);
        // Field initializers run before onCreate, so the subject already exists here even though
        // it is declared further down; as a BehaviorSubject it replays this latest event to later
        // subscribers.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

    }

    protected boolean isStrangePhone() {
        // True when Build.DEVICE equals one of the listed names, ignoring case; the last two names
        // also need a matching Build.MANUFACTURER, so device "V4" from any other maker yields
        // false.
        boolean isStrange = "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }


    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so streams bound to it end while the activity
        // still exists.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        AtyContainer.getInstance().removeActivity(this);
        DDBApplication.get().unregisterLocalReceiver(mExitReceiver);
        unregisterReceiver(mNetReceiver);
        if (isImmersionBarEnabled) {
        }
        super.onDestroy();
    }

    /**
     * On the EXIT broadcast it calls AtyContainer.finishAllActivity; since every live BaseActivity
     * registers its own ExitReceiver, one broadcast triggers this call once per live instance.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AtyContainer.getInstance().finishAllActivity();
        }
    }


    class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A state of -1 from NetUtils is treated as no network and calls
            // showNetWorkDisabled(true); any other state calls it with false.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int netWorkState = NetUtils.getNetWorkState(context);
                if (null != mTitleView) {
                    if (netWorkState == -1) {
                        mTitleView.showNetWorkDisabled(true);
                    } else {
                        mTitleView.showNetWorkDisabled(false);
                    }
                }

            }
        }
    }


    private void permssion() {
        try {
            EasyPermission.with(this)
                    .addPermissions(Permission.Group.STORAGE)
                    .addPermission(Manifest.permission.READ_PHONE_STATE)
                    .addPermissions(Permission.Group.LOCATION)
                    .addPermissions(Permission.Group.CAMERA)
                    .request(new PermissionRequestListener() {
                        @Override
                        public void onGrant(Map<String, GrantResult> result) {
                        }

                        @Override
                        public void onCancel(String permission) {
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Black status bar with light text (dark font off, 0.2 alpha) under the tag "last"; the
     * overload below takes the tag from the caller.
     */
    public void setImmersionBarDark(Activity activity, boolean isStatus) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(isStatus)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .addTag("last")
                .init();
        isImmersionBarEnabled = true;
    }

    public void setImmersionBarDark(Activity activity, boolean isStatus, String last) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(isStatus)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .addTag(last)
                .init();
        isImmersionBarEnabled = true;
    }

    public void setImmersionBarLight(Activity activity, boolean isStatus) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(isStatus)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .addTag("last")
                .init();
        isImmersionBarEnabled = true;
    }

    /**
     * Same as the two-argument light variant except that the font alpha is 0 instead of 0.2.
     */
    public void setImmersionBarLight(Activity activity, boolean isStatus, String last) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(isStatus)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0)
                .addTag(last)
                .init();
        isImmersionBarEnabled = true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // START and RESUME are emitted after super, while PAUSE, STOP and DESTROY are emitted
        // before super, so bound streams see the screen fully up on start and not yet torn down on
        // stop.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the default back handling, such as
        // popping a fragment back stack, does not run.
        this.finish();
    }

    public void setListView(LinearLayout layout_error) {
        this.layout_error = layout_error;
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        MobclickAgent.onResume(this);
        // Runs on every resume, so the application's current activity is the last one resumed.
        DDBApplication.get().setCurrentActivity(this);
        // When a setImmersionBar call enabled the bar, EMUI 3.x devices get the ImmersionBar init
        // re-run on each resume.
        if (OSUtils.isEMUI3_x() && isImmersionBarEnabled) {
            ImmersionBar.with(this).init();
        }
    }

    public void setNetworkNoneListener(TitleView titleView) {
        // A null argument is ignored, so once a title view is set this method cannot clear it.
        if (null != titleView) {
            mTitleView = titleView;
        }
    }

    /**
     * 显示无网络连接布局
     */
    public void showNetError() {
        int netWorkState = NetUtils.getNetWorkState(mContext);
        // The toast appears only when the state is -1, but the error layout is made visible in
        // every case.
        if (netWorkState == -1) {
            ToastUtil.show("网络异常,请检查网络");
        }
        layout_error.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏无网络连接布局
     */
    public void hideNetError() {
        layout_error.setVisibility(View.GONE);
    }

    public void setFontColorBlock() {
        int mFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Keeps the other decor flags, clears the bits in the 0xf000 mask, then adds the
        // light-status-bar flag so status bar icons draw dark.
        mFlags &= ~0xf000;
        mFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(mFlags);
    }

    /**
     * 取消网络请求
     */
    public void onDestroyCancleRequest(String tag) {
        BaseService.getInstance().cancleRequest(tag);
    }

    /**
     * 管理生命周期
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @SuppressWarnings("unused")
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() returns a view that cannot be cast back to the subject, so callers can observe
        // events but not emit them.
        return lifecycleSubject.hide();
    }

    @SuppressWarnings("unused")
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The transformer ends the upstream when the given event arrives, e.g.
        // bindUntilEvent(PAUSE) stops a stream at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @SuppressWarnings("unused")
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event paired with the latest one: subscribed after CREATE it ends
        // at DESTROY, after START at STOP, after RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public void onLowMemory() {
        try {
            // Glide hears about low memory after super; any Exception is caught and printed so it
            // does not escape the callback.
            super.onLowMemory();
            /**
             * 清空缓存
             */
            Glide.get(getBaseContext()).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // The trim level is passed unchanged to Glide so it can shrink its caches to match.
            super.onTrimMemory(level);
            /**
             * 清空缓存
             */
            Glide.get(getBaseContext()).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
