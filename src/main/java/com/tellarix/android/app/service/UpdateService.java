/*
 * Downloads an update package and reports progress in two ways: EventBus messages for the rest of
 * the app, and a custom RemoteViews notification. initNotify runs once in onCreate and posts the
 * notification under NOTIFICATION_ID. onHandleIntent then passes the "url" extra to
 * DownloadUtil.download with a listener that updates that same notification object. When bytesRead
 * reaches the full length the notification is cancelled, and a finished file's absolute path goes
 * out as a separate EventBus message.
 */
package com.tellarix.android.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.listener.ProgressResponseListener;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.util.DownloadUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {
    private String TAG = DownloadService.class.getName();
    private NotificationManager mNotificationManager;
    /**
     * The initial notify, each progress update and the final cancel all use this id, so they act
     * on one notification.
     */
    private static final int NOTIFICATION_ID = 1111;
    private Notification mNotification;
    private RemoteViews mRemoteViews;

    public UpdateService() {
        super("apk");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNotify();
    }

    private void initNotify() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE is requested on API 23 and
        // later, and no flags are passed below that.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent,
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default",
                    "\u7535\u52a8\u90a6",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotification = new Notification.Builder(this, "default").build();
        } else {
            mNotification = new Notification();
        }
        // These fields are set directly on the notification object: the download icon, the ticker
        // and the layout in mRemoteViews are what the user sees, and FLAG_AUTO_CANCEL dismisses it
        // when tapped.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.icon = android.R.drawable.stat_sys_download;
        mNotification.tickerText = getResources().getString(R.string.app_name);
        mNotification.when = System.currentTimeMillis();
        mNotification.defaults = Notification.DEFAULT_LIGHTS;
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.view_download_notifycation);
        mNotification.contentView = mRemoteViews;
        mNotification.contentIntent = intent;
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra("url");

            DownloadUtil.download(url, new ProgressResponseListener() {
                @Override
                public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                    // Progress is a whole percent, truncated: 500 of 2000 bytes gives 25, and 1999
                    // of 2000 gives 99.
                    int progress = (int) (((float) bytesRead / (float) contentLength) * 100);
                    // EventBus messages go out only at multiples of 4 percent, so 25 posts nothing
                    // and 28 posts "28".
                    if (progress % 4 == 0 || progress == 100) {
                        EventMessage message = new EventMessage();
                        message.setId(1118483);
                        message.setMessage(String.valueOf(progress));
                        EventBus.getDefault().post(message);
                    }
                    // The notification text is refreshed only at multiples of 10 percent, which
                    // limits notify calls; 25 leaves it unchanged and 30 updates it.
                    if (progress % 10 == 0) {
                        if (mNotificationManager != null) {
                            mRemoteViews.setTextViewText(R.id.view_download_notifycation_text, "电动邦：正在更新中" + progress + "%");
                            mNotification.contentView = mRemoteViews;
                            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                        }
                    }
                    // Once bytesRead reaches contentLength the notification is removed, whatever
                    // the percentage checks above decided.
                    if (bytesRead >= contentLength) {
                        if (mNotificationManager != null) {
                            mNotificationManager.cancel(NOTIFICATION_ID);
                        }
                    }
                }

                @Override
                public void onFinish(File file) {
                    // Only a file that exists is announced, with its absolute path and a message
                    // id different from the progress messages.
                    if (file != null && file.exists()) {
                        EventMessage message = new EventMessage();
                        message.setId(1118482);
                        message.setMessage(file.getAbsolutePath());
                        EventBus.getDefault().post(message);
                    }
                }
            });


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
