/*
 * Base activity that, from onCreate to onDestroy, keeps itself in the AtyContainer list and
 * listens for two broadcasts. The first is an app-local "EXIT" action that finishes every activity
 * in that list. The second is system connectivity changes, which toggle the network-disabled state
 * of a TitleView handed in through setNetworkNoneListener. onResume reports the page to
 * MobclickAgent, opens any pending push link the application holds, and records itself as the
 * current activity. Subclasses choose status-bar styling by overriding isBarEnabled and
 * isImmersionBarEnabled; with the defaults, onCreate darkens the status bar icons and skips
 * ImmersionBar.
 */
package com.tellarix.android.app.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alivc.player.VcPlayerLog;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.AtyContainer;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseSplashActivity extends Activity {
    private ExitReceiver mExitReceiver = new ExitReceiver();
    private NetBroadcastReceiver mNetReceiver = new NetBroadcastReceiver();
    private Context mContext;
    /**
     * Error panel that showNetError and hideNetError toggle; it stays null until setListView is
     * called, so both methods need that call first.
     */
    LinearLayout layout_error;
    private TitleView mTitleView;
    public static final int FAST_CLICK_DELAY_TIME = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isBarEnabled returns false unless overridden, so by default each subclass gets dark
        // status bar icons here.
        if (!isBarEnabled()) {
            setFontColorBlock();
        }

        mContext = this;
        // Pairs with removeActivity in onDestroy; being in this list is what lets the "EXIT"
        // broadcast finish this activity through finishAllActivity.
        AtyContainer.getInstance().addActivity(this);
        IntentFilter filter = new IntentFilter("EXIT");
        filter.setPriority(Integer.MAX_VALUE);
        IntentFilter netWorkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The exit receiver goes through the application's local registration while the network
        // receiver is registered on this activity; onDestroy unregisters each by the same route.
        DDBApplication.get().registerLocalReceiver(filter, mExitReceiver);
        registerReceiver(mNetReceiver, netWorkFilter);
        if (isImmersionBarEnabled())
            initImmersionBar();
    }

    /**
     * Returns true when Build.DEVICE matches one of the listed names, ignoring case; for "V4" and
     * "m1metal" the manufacturer must match as well. The device name and result are logged on
     * every call.
     */
    protected boolean isStrangePhone() {
        boolean isStrange = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) ||
                ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) ||
                ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            isStrange = true;
        }
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
        DDBApplication.get().unregisterLocalReceiver(mExitReceiver);
        unregisterReceiver(mNetReceiver);
        isImmersionBarEnabled();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back closes this activity directly.
        finish();
    }

    public void setListView(LinearLayout layout_error) {
        this.layout_error = layout_error;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A pending push link is launched from the first resumed activity that is not
        // SplashActivity and then cleared, so it opens once; while the splash screen is showing it
        // stays pending.
        if (DDBApplication.get().mPushSkipTo != null && !(this instanceof SplashActivity)) {
            startActivity(new Intent(Intent.ACTION_VIEW, DDBApplication.get().mPushSkipTo));
            DDBApplication.get().mPushSkipTo = null;
        }
        // Set on every resume, so the application's current activity is whichever base activity
        // resumed last.
        DDBApplication.get().setCurrentActivity(this);

        if (OSUtils.isEMUI3_x() && isImmersionBarEnabled()) {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * Ignores the intent's contents and finishes every activity AtyContainer holds, this one
     * included.
     */
    class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AtyContainer.getInstance().finishAllActivity();
        }
    }


    /**
     * A null title view is ignored, leaving any earlier one in place; the network receiver updates
     * only the stored view.
     */
    public void setNetworkNoneListener(TitleView titleView) {
        if (titleView == null)
            return;
        this.mTitleView = titleView;
    }

    public void showNetError() {
        // A state of -1 is the no-network case, here and in NetBroadcastReceiver; any other value
        // leaves the error panel as it is.
        int netState = NetUtils.getNetWorkState(mContext);
        if (netState == -1) {
            ToastUtil.show("网络异常,请检查网络");
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    public void hideNetError() {
        layout_error.setVisibility(View.GONE);
    }

    /**
     * Registered in onCreate for CONNECTIVITY_ACTION; it does nothing until a title view has been
     * set.
     */
    class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int netState = NetUtils.getNetWorkState(context);
                if (mTitleView != null) {
                    if (netState == -1) {
                        mTitleView.showNetWorkDisabled(true);
                    } else {
                        mTitleView.showNetWorkDisabled(false);
                    }
                }
            }
        }
    }

    protected boolean isBarEnabled() {
        return false;
    }

    /**
     * Subclasses return true to have initImmersionBar run in onCreate and, on EMUI 3.x, the bar
     * set again in each onResume.
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Reads the decor view's current flags and writes them back changed, so flags outside the
     * cleared bits survive.
     */
    public void setFontColorBlock() {
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        // clear the upper system UI flag bits, then request dark status bar icons
        flags &= ~0xf000;
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }
    public void onDestroyCancleRequest(String tag) {
        BaseService.getInstance().cancleRequest(tag);
    }

    public long lastClickTime = 0;
}
