/*
 * Shows a full-screen app update dialog with release notes and starts a background download
 * service when the confirm area is tapped. show must receive the version info first, because the
 * confirm handler reads its package URL list and force flag. Download progress is pushed in from
 * outside through updatePercent, which switches the progress bar and status text; while the bar is
 * visible, confirm taps only show a toast. A force flag of 1 hides the cancel button, and only a
 * flag of 0 lets confirming close the dialog.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.NewVersionEntity;
import com.tellarix.android.app.service.UpdateService;
import com.tellarix.android.app.util.Utils;

import java.util.List;

public class DownloadApkPopupwindow {
    private Context mContext;
    private TextView mTvContent;
    private TextView view_download;
    private RelativeLayout mTvConfirm;
    private TextView mTvCancel;

    private LinearLayout mRootLayout;
    private SupportPopupWindow mPopupWindow;
    private NumberProgressBar view_progress_update;
    private TextView text_version_code;

    private NewVersionEntity mUpdateInfo;
    private int mIsForce;
    /**
     * Time of the last accepted confirm tap; taps within FAST_CLICK_DELAY_TIME milliseconds of it
     * are ignored.
     */
    public long lastClickTime = 0;
    public static final int FAST_CLICK_DELAY_TIME = 5000;    // 快速点击间隔

    public DownloadApkPopupwindow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mRootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.view_new_download_apk_popupwindow, null);
        mTvContent = mRootLayout
                .findViewById(R.id.view_download_apk_popupwindow_content);
        mTvConfirm = mRootLayout
                .findViewById(R.id.view_download_apk_popupwindow_confirm);
        view_download = mRootLayout.findViewById(R.id.view_download);
        view_progress_update = mRootLayout.findViewById(R.id.md_progress_update);
        text_version_code = mRootLayout.findViewById(R.id.text_version_code);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap 3 seconds after an accepted one is dropped without resetting the timer;
                // one after 6 seconds is handled.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // A hidden progress bar is taken to mean no download is running yet.
                if (view_progress_update.getVisibility() == View.GONE) {
                    //下载apk
                    String currentChannel = Utils.getAppMetaData(mContext.getApplicationContext(), "UMENG_CHANNEL");
                    List<NewVersionEntity.PackageUrlBean> packageUrl = mUpdateInfo.getPackageUrl();
                    if (packageUrl == null || packageUrl.size() == 0) {
                        return;
                    }
                    String downloadUrl = "";
                    // First choice is the first URL whose name appears in the app's UMENG_CHANNEL
                    // meta-data; if none matches, the first URL containing "evshop" is used, and
                    // if neither matches the service gets an empty url.
                    for (NewVersionEntity.PackageUrlBean urlBean : packageUrl) {
                        if (!currentChannel.contains(urlBean.getName())) {
                            continue;
                        }
                        downloadUrl = urlBean.getUrl();
                        break;
                    }
                    if (TextUtils.equals("", downloadUrl) || TextUtils.isEmpty(downloadUrl)) {
                        for (NewVersionEntity.PackageUrlBean urlBean : packageUrl) {
                            if (!urlBean.getUrl().contains("evshop")) {
                                continue;
                            }
                            downloadUrl = urlBean.getUrl();
                            break;
                        }
                    }
                    Intent updateIntent = new Intent(mContext, UpdateService.class);
                    updateIntent.putExtra("url", downloadUrl);
                    mContext.startService(updateIntent);
                    ToastUtils.showLong("驰风：亲，正在为您启动下载，请稍等~");
                    // Only a force flag of 0 closes the dialog after the download starts; other
                    // values keep it open.
                    if (mIsForce == 0) {
                        dismiss();
                    }
                } else {
                    ToastUtils.showLong("驰风：亲，已经在下载了~");
                }
            }
        });

        mTvCancel = (TextView) mRootLayout
                .findViewById(R.id.view_download_apk_popupwindow_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        mPopupWindow = new SupportPopupWindow(mRootLayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Progress above 0 on a hidden bar shows the bar with the downloading text; 100 on a visible
     * bar hides it with the install text. Visibility is read once before either change, so a first
     * call with 100 on a hidden bar shows the bar rather than hiding it.
     */
    public void updatePercent(int p) {
        int visible = view_progress_update.getVisibility();
        if (p > 0 && visible == View.GONE) {
            view_download.setText("更新包下载中...");
            view_progress_update.setVisibility(View.VISIBLE);
        }
        if (p == 100 && visible == View.VISIBLE) {
            view_download.setText("开始安装...");
            view_progress_update.setVisibility(View.GONE);
        }
        view_progress_update.setProgress(p);
    }

    /**
     * Returns without showing when given null. The context must be an Activity, because its decor
     * view anchors the popup.
     */
    public void show(NewVersionEntity updateInfo) {
        if (mPopupWindow == null || updateInfo == null) return;
        mUpdateInfo = updateInfo;
        mTvContent.setText(mUpdateInfo.getUpdateDesc());
        mIsForce = Utils.getStringToInt(mUpdateInfo.getForce_update());
        if (mIsForce == 1) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
        }
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow()
                .getDecorView(), Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
