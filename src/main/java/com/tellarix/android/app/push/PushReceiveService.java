/*
 * Receives callbacks from the Getui push SDK as a GTIntentService and turns pass-through payloads
 * into system notifications. onReceiveMessageData decodes the payload bytes as a JSON object. When
 * the JSON carries a non-empty type, it posts a notification whose tap starts the ReceiveGeTuiData
 * service with the raw JSON, the title and the value field as article id. Command results are
 * dispatched by action code to helpers that map each result code to a localized string and only
 * log it. The other callbacks just log, and complateCurTime is a standalone static check on the
 * wall-clock hour.
 */
package com.tellarix.android.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tellarix.android.app.R;
import com.tellarix.android.app.util.Utils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushReceiveService extends GTIntentService {

    /**
     * Tag used by every Log call in this service.
     */
    private static final String TAG = "GetuiSdkDemo";
    private static int cnt = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Nothing is shown for a null or empty payload, or when the JSON has no non-empty type. A
     * payload that fails to parse leaves type null, so it is dropped after its stack trace is
     * printed.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        if (payload != null) {
            // new String(payload) decodes with the platform default charset, which on Android is
            // UTF-8.
            String getuiData = new String(payload);
            if (!TextUtils.isEmpty(getuiData)){
                String articleID = null, title = null, subTitle = null, type = null;
                try {
                    JSONObject jsonObject = new JSONObject(getuiData);
                    // optString returns an empty string, not null, for a missing key, so after a
                    // successful parse these four are never null; they stay null only when the
                    // JSONObject constructor throws.
                    title = jsonObject.optString("title");
                    subTitle = jsonObject.optString("subTitle");
                    type = jsonObject.optString("type");
                    articleID = jsonObject.optString("value");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Covers both a failed parse (null) and a missing or blank title; for example
                // {"title":"  "} trims to "" and ends up titled with the app_name resource.
                if (title == null || title.trim().equals("")){
                    title = context.getResources().getString(R.string.app_name);
                }

                // type only decides whether a notification is shown at all; the routing by type
                // happens later in ReceiveGeTuiData, which rereads it from the raw JSON.
                if (!TextUtils.isEmpty(type)) {
                    String channelId = "default";
                    String channelName = "默认通知";

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                            .NOTIFICATION_SERVICE);

                    //Android8.0之后通知栏管理-要渠道
                    if (Build.VERSION.SDK_INT>=26){
                        // Creating a channel whose id already exists does not reset it, so this
                        // can run on every push; high importance lets the notification appear as a
                        // heads-up banner.
                        NotificationChannel channel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // These extras travel to ReceiveGeTuiData, which reads getuiData to decide
                    // where to go, so the raw JSON has to stay under that key.
                    Bundle mBind = new Bundle();
                    mBind.putString("articleID", articleID);
                    mBind.putString("title", title);
                    mBind.putString("getuiData", getuiData);
                    Intent intent = new Intent(context, ReceiveGeTuiData.class);
                    intent.putExtras(mBind);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // requestId serves as both the PendingIntent request code and the notification
                    // id. With value "42" it is whatever Utils.getStringToInt returns for "42";
                    // with a missing or empty value it stays 0, so every such push replaces the
                    // previous one.
                    int requestId = 0;
                    if (articleID != null && !TextUtils.equals("", articleID)) {
                        requestId = Utils.getStringToInt(articleID);
                    }

                    // getService makes a tap start ReceiveGeTuiData rather than an activity. With
                    // FLAG_UPDATE_CURRENT, a later push with the same requestId replaces the
                    // extras held by the earlier PendingIntent, matching the notification it
                    // replaces; FLAG_IMMUTABLE is only added from API 23, where the constant
                    // exists.
                    PendingIntent pi = PendingIntent.getService
                            (context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                                    | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

                    // The large icon is decoded from the same mipmap that serves as the small icon
                    // below.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ddb_log))
                            .setContentTitle(title)
                            .setContentText(subTitle);

                    // Both branches set the same small icon, which notify requires; only API 21
                    // and up also get the accent color from colorPrimaryDark.
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder.setSmallIcon(R.mipmap.ddb_log);
                        builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        builder.setSmallIcon(R.mipmap.ddb_log);
                    }

                    builder.setTicker(context.getResources().getString(R.string.app_name));

                    builder.setWhen(System.currentTimeMillis());
                    // Auto-cancel removes the notification once it is tapped, so it does not
                    // linger after ReceiveGeTuiData runs.
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pi);
                    // BigTextStyle lets a long subTitle expand past the single line that
                    // setContentText shows while collapsed.
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.setBigContentTitle(title);
                    bigTextStyle.bigText(subTitle);
                    builder.setStyle(bigTextStyle);
                    bigTextStyle.setBuilder(builder);

                    // Maximum priority is how heads-up display is requested on devices without
                    // channels; from API 26 the channel importance set above governs instead.
                    if (Build.VERSION.SDK_INT>=19){
                        //设置手机悬浮通知
                        builder.setPriority(Notification.PRIORITY_MAX);
                        long[] vibrates = new long[0];
                        builder.setVibrate(vibrates);
                    }
                    // Only the default light is taken from the system defaults, not the default
                    // sound or vibration.
                    builder.setDefaults(Notification.DEFAULT_LIGHTS);


                    // Posting with an id that is already shown replaces that notification instead
                    // of adding a second one.
                    notificationManager.notify(requestId, builder.build());
                }
            }
        }
    }

    /**
     * The client id identifies this device to Getui; it is logged at error level and wrapped by
     * sendMessage with what = 1.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * Each downcast is tied to its own action code; any other action is only logged above.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签, 10010: 绑定别名, 10011: 解绑别名, 10006: 回执
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Notifications displayed by the SDK itself are not handled on arrival; pass-through messages
     * come in through onReceiveMessageData instead.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    /**
     * Clicks on SDK-displayed notifications are only logged; taps on notifications built by this
     * service go to ReceiveGeTuiData through the PendingIntent.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() +
                "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() +
                "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * 当前时间是否处于 0:00 至 6:00 之间
     */
    public static boolean complateCurTime() {
        // Traced through the branches: 03:45 hits the hours 1 to 5 branch; 00:30 hits the hours ==
        // 0 branch, which accepts every minute; 06:00 passes mins <= 0; 06:01 matches no branch
        // and returns false; 07:10 fails the outer check.
        boolean flag = false;
        try {
            // HH gives a zero-padded 24-hour field, so substring(0, 2) and substring(3, 5) always
            // pick the hour and minute on either side of the colon; the default time zone applies.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date date = new Date();
            String curTime = format.format(date);
            System.out.println("当前时间为：" + curTime);
            int hours = Integer.parseInt(curTime.substring(0, 2));
            int mins = Integer.parseInt(curTime.substring(3, 5));
            if (hours >= 0 && hours <= 6) {
                if (hours > 0 && hours < 6) {
                    flag = true;
                } else if (hours == 0 && mins >= 0 && mins <= 59) {
                    flag = true;
                } else if (hours == 0 && mins == 0) {
                    flag = true;
                } else if (hours >= 0 && hours == 6 && mins <= 0) {
                    flag = true;
                } else if (hours >= 0 && hours == 6 && mins == 0) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            // Any exception while formatting or parsing counts as outside the window.
            flag = false;
        }
        return flag;
    }

    /**
     * text starts as the unknown-exception message, so a code with no case, such as 20007, still
     * logs something; each case swaps in its own string resource. For example, code "20003" logs
     * the add_tag_error_repeat text.
     */
    private void setTagResult(SetTagCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        String text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R.string
                .add_tag_unknown_exception);
        // Integer.valueOf parses the code string into the int the switch compares against the
        // listed numbers.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_success);
                break;

            case 20001:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_count);
                break;

            case 20002:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_frequency);
                break;

            case 20003:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_repeat);
                break;

            case 20004:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_unbind);
                break;

            case 20005:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_unknown_exception);
                break;

            case 20006:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_null);
                break;

            case 20008:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_not_online);
                break;

            case 20009:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_black_list);
                break;

            case 20010:
                text = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.add_tag_error_exceed);
                break;

            default:
                break;
        }

        Log.d(TAG, text);
    }

    /**
     * Follows the same pattern as setTagResult with the 3000x codes; 30004 has no case and falls
     * to the default, keeping the unknown-exception text.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                .string.bind_alias_unknown_exception);
        switch (Integer.valueOf(code)) {
            case 0:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_success);
                break;

            case 30001:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_frequency);
                break;

            case 30002:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_param_error);
                break;

            case 30003:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_request_filter);
                break;

            case 30005:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_cid_lost);
                break;

            case 30006:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_connect_lost);
                break;

            case 30007:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_alias_invalid);
                break;

            case 30008:
                text = "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.bind_alias_error_sn_invalid);
                break;

            default:
                break;
        }

        Log.d(TAG, text);
    }

    /**
     * Mirrors bindAliasResult code for code, but uses the unbind_alias string resources.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                .string.unbind_alias_unknown_exception);
        switch (Integer.valueOf(code)) {
            case 0:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_success);
                break;

            case 30001:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_frequency);
                break;

            case 30002:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_param_error);
                break;

            case 30003:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_request_filter);
                break;

            case 30005:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_cid_lost);
                break;

            case 30006:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_connect_lost);
                break;

            case 30007:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_alias_invalid);
                break;

            case 30008:
                text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(R
                        .string.unbind_alias_error_sn_invalid);
                break;

            default:
                break;
        }

        Log.d(TAG, text);
    }

    /**
     * Handles the receipt for action 10006; every field is only logged, under the
     * onReceiveCommandResult prefix.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " +
                actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Message.obtain takes a recycled Message from the global pool; what marks the kind of data
     * and obj carries it, here the client id with what = 1.
     */
    private void sendMessage(String data, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
    }
}
