/*
 * Turns the status codes sent by DownloadNewVersionService into UI for an app update: a progress
 * dialog, a progress notification and, at the end, the package installer. The dialog is built and
 * shown as soon as the receiver is constructed. The notification manager and builder are created
 * only when the start code arrives, so the progress, end and error codes rely on that code having
 * come first. The Handler given to the constructor decides which thread onReceiveResult runs on.
 */
package com.tellarix.android.app.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customDialog.DownloadNewVersionDialog;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.io.File;

public class DownloadNewVersionReceiver extends ResultReceiver {

	private Activity activity =null;
	private Context mContext;
	private DownloadNewVersionDialog downloadNewVersionDialog = null;
	private String updateContent = "";
	private TextView tvUpdateContent;
	private TextView view_download_apk_popupwindow_cancel;
	private NotificationManager mNotificationManager;
	private String apkPath = "";
	NotificationCompat.Builder mBuilder;
	/**
	 * Last percent pushed to the notification; used to skip small steps.
	 */
	private int currentProgress = 0;
	/**
	 * Same id for posting, updating and cancelling the progress notification.
	 */
	private int notiId = 10086;
	private static final String TAG_LOG = DownloadNewVersionReceiver.class.getSimpleName();
	private RelativeLayout llUpdateBottomOkCancel;
	/**
	 * When false, a download error also shuts the app down.
	 */
	private boolean isForceUpdate = false;

	public DownloadNewVersionReceiver(Activity context, Handler handler ,boolean isForceUpdate ,String  updateContent) {
		super(handler);
		activity = context;
		mContext = (Context)context;
		this.isForceUpdate = isForceUpdate;
		this.updateContent = updateContent;
		initDownloadDialog();
	}
	private boolean isDownloadComplete = false;

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Logger.i(TAG_LOG, TAG_LOG + "-onReceiveResult-resultCode-" + resultCode);
		//开始下载
		if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_START) {
			initDownloadNotification();//下载进度通知
			if(null != downloadNewVersionDialog) downloadNewVersionDialog.show();
		}else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_PROGRESS) {
			int progressCUrrent = resultData.getInt("download_new_version_progress");
			// Only jumps of more than 5 points redraw. From 0, a report of 5 is dropped and 6
			// updates and stores 6, so the next redraw needs 12 or more.
			if((progressCUrrent-currentProgress)>5){
				currentProgress=progressCUrrent;
				updateDownloadNotifi(currentProgress);
			}
		} else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_END) {
			isDownloadComplete = true;
			if(null != downloadNewVersionDialog) downloadNewVersionDialog.dismiss();
			apkPath = resultData.getString("download_new_version_path");
			notifyToInstall();
		} else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_ERROR) {
			ToastUtil.show("下载失败，请稍后重试");
			if(null != downloadNewVersionDialog) downloadNewVersionDialog.dismiss();
			mNotificationManager.cancel(notiId);
			//下载错误时退出程序
			if(!isForceUpdate ){
				DDBApplication.get().exitApp();//退出APP
				// exitApp runs first, then System.exit(0) ends the process.
				System.exit(0);
			}
		}
	}

	private void initDownloadDialog() {
		View view = LayoutInflater.from(activity).inflate(R.layout.view_new_download_apk_popupwindow, null);
		if(view != null){

				tvUpdateContent = (TextView) view.findViewById(R.id.view_download_apk_popupwindow_content);
				RelativeLayout relative_download = (RelativeLayout)view.findViewById(R.id.relative_download);
				llUpdateBottomOkCancel = (RelativeLayout)view.findViewById(R.id.view_download_apk_popupwindow_confirm);
				// The confirm row and cancel button are hidden and outside touches don't cancel,
				// so the dialog closes only through the dismiss calls on end or error.
				llUpdateBottomOkCancel.setVisibility(View.GONE);
				view_download_apk_popupwindow_cancel = (TextView) view.findViewById(R.id.view_download_apk_popupwindow_cancel);
				view_download_apk_popupwindow_cancel.setVisibility(View.GONE);

				relative_download.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
				// Blank text keeps whatever the layout already shows.
				if (!Utils.isBlank(updateContent)) {
					tvUpdateContent.setText(updateContent);
				}

			downloadNewVersionDialog = new DownloadNewVersionDialog(activity, view,2);
			downloadNewVersionDialog.setCanceledOnTouchOutside(false);
			downloadNewVersionDialog.show();
		}
	}
	private void initDownloadNotification() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    mBuilder = new NotificationCompat.Builder(mContext)
		    .setSmallIcon(R.drawable.ddb_log)
		    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ddb_log))
		    .setContentTitle(DDBApplication.get().getResources().getString(R.string.new_downing_service1))
		    .setContentText(DDBApplication.get().getResources().getString(R.string.new_downing_service_progress));
		mBuilder.setSmallIcon(R.drawable.ddb_log);
		mNotificationManager.notify(notiId, mBuilder.build());
	}

	/**
	 * Each call posts from a new thread; the bar has a maximum of 100 and shows the given percent
	 * as determinate progress.
	 */
	private void updateDownloadNotifi(final int progressCurrent){
		new Thread(new Runnable() {
			@Override
			public void run() {
				mBuilder.setProgress(100,progressCurrent,false);
				mNotificationManager.notify(notiId, mBuilder.build());
			}
		}).start();

	}

	private void notifyToInstall() {
		mNotificationManager.cancel(notiId);
		// Nothing is launched when the service sent no path.
		if (!TextUtils.isEmpty(apkPath) && !apkPath.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
				Uri apkUri = FileProvider.getUriForFile(mContext, "com.tellarix.android.app.fileprovider", new File(apkPath));//在AndroidManifest中的android:authorities值
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				 intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
			}
			activity.startActivity(intent);//进入安装界面
		}
	}
}
