/*
 * Links a phone number to an account whose sign-in data arrives in a serializable map from the
 * launching intent, behind a captcha image and an SMS code. Each captcha image is fetched with a
 * fresh random key; asking for an SMS code sends the phone, that key and the typed captcha text. A
 * success starts a 60-second countdown on the button. Confirming adds the phone, SMS code and
 * platform to the passed map and posts it. A returned user with a mobile is saved and the screen
 * closes with result 1, while most failures show a toast and load a new captcha.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.SerializableMap;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.rxjava.XFlowableSubscriber;
import com.tellarix.android.app.net.service.UserService;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindNewActivity extends BaseActivity implements View.OnClickListener {


    protected TextView tvGetCode;
    protected ImageView imgVcode;
    protected EditText etPhone;
    protected EditText etVCode;
    protected EditText etMsgCode;
    protected LinearLayout linerBtnOk;
    /**
     * Key that pairs the captcha image with the SMS request; newVCode replaces it, so the typed
     * captcha must match the latest image.
     */
    protected String strKeyCode;
    protected String strVcode;

    /**
     * Compared with the current time in bindMobile; a gap under 1500 ms rejects the tap before any
     * other check.
     */
    private int mLastClickTime;
    /**
     * Read with getBoolean, which gives false when the extra is absent; when false, a successful
     * bind also notifies the share API and posts the login event.
     */
    private Boolean fromLoginActivity;
    private CountDownTimer mTimer;
    /**
     * Carries the caller's request fields; bindMobile adds its own entries to the map it returns
     * and sends that map as the bind request.
     */
    private SerializableMap mSerializableMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind_new);
        setImmersionBarLight(this, true, "PhoneBindNewActivity");
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a bindMap extra, because bindMobile later writes into
        // its map.
        mSerializableMap = (SerializableMap) extras.get("bindMap");
        fromLoginActivity = extras.getBoolean("fromLoginActivity");
        initView();
    }

    private void initView() {
        imgVcode = (ImageView) findViewById(R.id.img_vcode);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etVCode = (EditText) findViewById(R.id.et_vcode);
        etMsgCode = (EditText) findViewById(R.id.et_login_code);
        tvGetCode = (TextView) findViewById(R.id.tv_getcode);
        linerBtnOk = (LinearLayout) findViewById(R.id.img_btn_ok);

        imgVcode.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        linerBtnOk.setOnClickListener(this);
        // Runs after the views are found, since newVCode writes to imgVcode and etVCode.
        newVCode();
    }

    /**
     * Each call makes a new UUID key, loads the captcha image for it and clears the typed captcha,
     * because that text belonged to the previous image.
     */
    private void newVCode() {
        strKeyCode = UUID.randomUUID().toString();
        Log.e("strKeyCode ====>", strKeyCode);
        String url_vcode = "https://login.example/" + "getCode" + "?" + "" + "code_key" + "=%s";
        // The %s takes the key, so the request ends in the getCode path followed by ?code_key= and
        // the UUID.
        String strVerificaUrl = String.format(url_vcode, strKeyCode);
        ImageLoaderUtil.loadImage(
                PhoneBindNewActivity.this,
                0,
                strVerificaUrl,
                imgVcode);
        etVCode.setText("");
    }

    @Override
    public void onClick(View view) {
        // Tapping the image refreshes the captcha, the get-code text asks for an SMS, and either
        // confirm id runs the bind.
        switch (view.getId()) {
            case R.id.img_vcode:
                newVCode();
                break;
            case R.id.tv_getcode:
                getVertifyCode();
                break;
            case R.id.img_btn_ok:
                bindMobile();
                break;
            case R.id.img_btn_login:
                bindMobile();
                break;
        }

    }

    private void bindMobile() {
        // Throttles repeat binds: if under 1500 ms have passed since mLastClickTime, a toast is
        // shown and nothing is sent.
        if (System.currentTimeMillis() - mLastClickTime < 1500) {
            ToastUtil.show(getResources().getString(R.string.toast_donot_post_echo));
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_not_null));
            return;
        }
        if (TextUtils.isEmpty(etMsgCode.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_code_not_null));
            return;
        }

        // Repeated taps overwrite the same three keys in the caller's map rather than adding new
        // ones.
        Map<String, String> map = mSerializableMap.getMap();
        map.put("mobile", etPhone.getText().toString());
        map.put("verifyCode", etMsgCode.getText().toString());
        map.put("platform", "android");
        NetWorkManager
                .New("https://login.example/", UserService.class)
                .bindUserMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<BaseEntity<User>>() {
                    @Override
                    protected void onSuccess(BaseEntity<User> userBaseEntity) {
                        // Any code other than 200 is shown as a wrong SMS code. The captcha is
                        // reloaded and the SMS field cleared, so both codes are entered again.
                        if (userBaseEntity.getCode() != 200) {
                            ToastUtils.showLong("短信验证码错误");
                            newVCode();
                            etMsgCode.setText("");
                            return;
                        }
                        User user = userBaseEntity.getData();
                        // A 200 code alone does not finish binding; the returned user's hasMobile
                        // flag decides between saving and the failure toast.
                        if (user.isHasMobile()) {
                            PreferenceUtil.saveUser(user);
                            ToastUtils.showLong("登录成功");
                            // Set before finish so the caller receives result code 1.
                            setResult(1);
                            if (!fromLoginActivity) {
                                // Only when not opened from the login screen: the share API gets
                                // request and result code 1 with an empty intent, then the login
                                // event is posted.
                                UMShareAPI.get(PhoneBindNewActivity.this)
                                        .onActivityResult(1, 1, new Intent());
                                sentIsLogin(true);
                            }

                            finish();
                        } else {
                            ToastUtils.showLong("绑定失败");
                            newVCode();
                        }
                    }

                    @Override
                    protected void onNetError(Throwable e) {
                        ToastUtils.showLong("绑定失败请稍后再试");
                        newVCode();
                    }

                    @Override
                    protected void onUnCatchError(Throwable e) {
                        ToastUtils.showLong("绑定失败请稍后再试");
                        newVCode();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });


    }

    /**
     * Posts an EventMessage carrying the login flag on the default EventBus; subscribers pick it
     * out by its id.
     */
    private static void sentIsLogin(Boolean isLogin) {
        /*发送是否登陆消息*/
        EventMessage message = new EventMessage();
        message.setId(35791394);
        message.setObj(isLogin);
        EventBus.getDefault().post(message);
    }

    /**
     * Checks run in order: phone present, phone 11 characters, captcha present, captcha 4
     * characters. The first failure shows a toast and returns without a request, so a 10-digit
     * phone stops at the second check.
     */
    private void getVertifyCode() {
        String phone = etPhone.getText().toString();
        String vcode = etVCode.getText().toString();

        if (phone.isEmpty()) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }

        if (vcode.isEmpty()) {
            ToastUtils.showLong("请输入图片验证码");
            return;
        }

        if (vcode.length() != 4) {
            ToastUtils.showLong("请输入正确的图片验证码");
            return;
        }

        //发送短信接口
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Must be the key of the image the user read; a reload in between makes the typed text
        // refer to another image.
        map.put("code_key", strKeyCode);
        map.put("verify_code", vcode);
        NetWorkManager
                .New("https://login.example/", UserService.class)
                .getVertifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {

                        if (baseEntity.getCode() == 200) {
                            /*启动60s 倒计时*/
                            mTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvGetCode.setClickable(false);
                                    tvGetCode.setText(String.format("获取验证码（%s）", millisUntilFinished / 1000 + "s"));
                                    tvGetCode.setTextColor(Color.parseColor("#B9B9B9"));

                                }

                                @Override
                                public void onFinish() {
                                    tvGetCode.setClickable(true);
                                    tvGetCode.setText("获取验证码");
                                    tvGetCode.setTextColor(Color.parseColor("#ff6d7bf6"));
                                }
                            };
                            mTimer.start();

                            ToastUtils.showLong("验证码已发送");
                        } else if (baseEntity.getCode() == 505) {
                            ToastUtils.showLong("图片验证码错误");
                            newVCode();
                        } else {
                            ToastUtils.showLong(baseEntity.getMessage());
                            newVCode();
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // On network or other errors nothing is shown, and the captcha and button stay
                    // as they were.
                    @Override
                    protected void onNetError(Throwable e) {

                    }

                    @Override
                    protected void onUnCatchError(Throwable e) {

                    }
                });

    }
}
