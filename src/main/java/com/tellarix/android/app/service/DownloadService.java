/*
 * Started service that downloads the file named by the "url" extra through DownloadUtil and shows
 * its progress in a custom notification created when the service starts. Progress callbacks update
 * the notification text, send an upgrade-progress broadcast and cancel the notification once the
 * byte count reaches the total. onFinish hands an existing file to Utils.startAkps. Every notify
 * and cancel uses NOTIFICATION_ID, so they all act on one notification.
 */
package com.tellarix.android.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tellarix.android.app.R;
import com.tellarix.android.app.broadcast.BroadcastHelper;
import com.tellarix.android.app.retrofit.listener.ProgressResponseListener;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.util.DownloadUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.io.File;

public class DownloadService extends Service {

  private static final int NOTIFICATION_ID = 1111;
  private RemoteViews mRemoteViews;
  private Notification mNotification;
  private NotificationManager mNotificationManager;

  private String TAG = DownloadService.class.getName();

  @Override
  public void onCreate() {
    super.onCreate();
    initNotify();
  }

  private void initNotify() {
    // 未来手动触发的Intent
    Intent notificationIntent = new Intent(this, MainActivity.class);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // FLAG_IMMUTABLE exists from API 23, and from API 31 a PendingIntent without a mutability flag
    // is rejected, so the flag is set whenever it is available.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
        Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    // 建立Notification管理器
    mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // 创建新通知
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // From API 26 a notification must name an existing channel, so the "default" channel is
      // created before building with it.
      mNotificationManager.createNotificationChannel(new NotificationChannel("default",
          "\u7535\u52a8\u90a6", NotificationManager.IMPORTANCE_HIGH));
      mNotification = new Notification.Builder(this, "default").build();
    } else {
      mNotification = new Notification();
    }
    // Fields are set directly on the Notification object, and the RemoteViews layout becomes its
    // content view, whose text the progress callback later replaces.
    mNotification.flags = Notification.FLAG_AUTO_CANCEL;
    mNotification.icon = android.R.drawable.stat_sys_download;
    mNotification.tickerText = getResources().getString(R.string.app_name);
    mNotification.when = System.currentTimeMillis();
    mNotification.defaults = Notification.DEFAULT_LIGHTS;
    mRemoteViews = new RemoteViews(getPackageName(), R.layout.view_download_notifycation);
    mNotification.contentView = mRemoteViews;
    mNotification.contentIntent = pendingIntent;
    mNotificationManager.notify(NOTIFICATION_ID, mNotification);

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The default return of super.onStartCommand lets the system restart the service with a null
    // intent, hence this check.
    if (intent != null) {
      String url = intent.getStringExtra("url");
      DownloadUtil.download(url, new ProgressResponseListener() {
        @Override
        public void onResponseProgress(long downloadPorgress, long fullProgress, boolean done) {
          // Example: 320 of 1000 bytes gives 32, a multiple of 4, so the text is redrawn, while 30
          // is skipped. Repeated callbacks at the same percent redraw again.
          int porgress = (int) (downloadPorgress / (float) fullProgress * 100);
          if (porgress % 4 == 0) {
            mRemoteViews.setTextViewText(R.id.view_download_notifycation_text,
                "电动邦正在更新中" + porgress + "%");
            mNotification.contentView = mRemoteViews;
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
          }

            // The broadcast is sent on every callback, unlike the throttled notification.
            BroadcastHelper.sendUpgradeProgress();
          if (downloadPorgress >= fullProgress) {
            mNotificationManager.cancel(NOTIFICATION_ID);
            ToastUtil.show("下载完成");
          }
        }

        @Override
        public void onFinish(File finish) {
          if (finish!=null&&finish.exists()){
            Utils.startAkps(getBaseContext(),finish);
          }
        }
      });
    }

    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
