/*
 * Runs the sign-in screen, which offers three routes: phone number plus SMS code, account plus
 * password, and third-party authorization through UMShareAPI. initView wires the views and routes
 * the buttons to onClick, which dispatches by view id to toLoginWithPhone, toLoginWithPwd,
 * getVertifyCode or the share SDK, whose authListener feeds toLoginInOther. Successful logins
 * store the User through PreferenceUtil, and most exits post a Boolean on EventBus through
 * sentIsLogin: true for logged in, false for leaving without logging in. mLastClickTime is shared
 * by both form logins, so an accepted tap on either blocks the other for 1.5 seconds, and
 * mIsPwdLogin records which form is visible.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.SerializableMap;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.MD5;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mTitleView;
    private LinearLayout mPasswordLayout, mPhoneLayout;
    private TextView mBtnPwdLogin;
    private EditText mEtPwd;
    private EditText mEtAccount;
    private TextView mPasswordBtn;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mBtnLogin;
    private TextView mTvGetCode;
    private TextView mBtnWechat, mBtnQQ;
    /**
     * Share SDK handle obtained in onCreate; onClick uses it to check whether the platform app is
     * installed and to request platform info.
     */
    private UMShareAPI mShareAPI;
    private ImageView mIvWechat, mIvQq, mIvSina;
    private TextView mtvPrivacy;
    private CheckBox ckPrivacy;

    /**
     * Epoch milliseconds of the last form-login tap that passed the guard; starting at 0 lets the
     * first tap through, since any current time is far more than 1500 past it.
     */
    private long mLastClickTime = 0;
    //是否为账号密码登录
    private boolean mIsPwdLogin = false;

    /**
     * Resend countdown, created anew on each accepted code request; it stays null until the first
     * one, which is why onDestroy checks it.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Obtained before initView so the handle exists before any button can be tapped.
        mShareAPI = UMShareAPI.get(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling alone would leave the code button greyed and unclickable; calling onFinish
        // directly restores its clickable state, blue background and label.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
        // Releases the share SDK state obtained for this activity through the same get(this) call
        // as in onCreate.
        UMShareAPI.get(this).release();
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_login_title);
        // The password-login switch is built in code and placed in the title bar's right slot;
        // tapping it shows the password form, hides the phone form and hides itself until the back
        // arrow reverses all three.
        mPasswordBtn = new TextView(this);
        mPasswordBtn.setText("账号登录");
        mPasswordBtn.setTextColor(getResources().getColor(R.color.font_ddb_blue));
        mPasswordBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsPwdLogin = true;
                mPasswordLayout.setVisibility(View.VISIBLE);
                mPhoneLayout.setVisibility(View.GONE);
                mPasswordBtn.setVisibility(View.GONE);
            }
        });
        mTitleView.setRightLayout(mPasswordBtn);
        mPhoneLayout = findViewById(R.id.activity_login_phone_layout);
        mPasswordLayout = findViewById(R.id.activity_login_password_layout);
        // The screen starts on the phone-code form, which matches mIsPwdLogin starting false.
        mPasswordLayout.setVisibility(View.GONE);
        mPhoneLayout.setVisibility(View.VISIBLE);

        mBtnPwdLogin = findViewById(R.id.activity_login_password_login);
        mEtAccount = findViewById(R.id.activity_login_password_phone);
        mEtPwd = findViewById(R.id.activity_login_password_password);

        mBtnQQ = findViewById(R.id.activity_login_qq_new);

        //隐私协议
        mtvPrivacy = findViewById(R.id.textview_privacy);
        ckPrivacy = findViewById(R.id.check_privacy);
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户服务与隐私协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._657AFF));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                // Opens WebViewActivity on the policy page, passing the address under "url" and a
                // "from" extra of "51".
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://m.portal.example/stage/app/privacy.html");
                intent.putExtra("from", "51");
                startActivity(intent);
            }
        };
        // Index 7 is the 《 that follows the seven characters 我已阅读并同意, and the span runs to the
        // end, so only the bracketed title is clickable, drawn in R.color._657AFF with an
        // underline.
        spannableString.setSpan(clickableSpan, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press colour; LinkMovementMethod is what lets the span
        // receive clicks at all.
        mtvPrivacy.setHighlightColor(Color.TRANSPARENT);
        mtvPrivacy.setText(spannableString);
        mtvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                // The back arrow first leaves the password form and returns to the phone form;
                // only from the phone form does it report false and close the screen.
                if (mIsPwdLogin) {
                    mPasswordLayout.setVisibility(View.GONE);
                    mPhoneLayout.setVisibility(View.VISIBLE);
                    mPasswordBtn.setVisibility(View.VISIBLE);
                    mIsPwdLogin = false;
                } else {
                    sentIsLogin(false);
                    finish();
                }
            }
        });


        mEtPhone = findViewById(R.id.activity_login_phone);

        mEtCode = findViewById(R.id.activity_login_code);

        mBtnLogin = findViewById(R.id.activity_login_login);

        mTvGetCode = findViewById(R.id.activity_login_get_code);

        mBtnWechat = findViewById(R.id.activity_login_wechat_new);

        // All five buttons share this activity's onClick, which chooses the action by view id.
        mBtnWechat.setOnClickListener(this);
        mBtnPwdLogin.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mBtnQQ.setOnClickListener(this);

    }

    /**
     * Checks, in order, the shared 1.5-second guard, a non-empty account and a non-empty password;
     * each failure shows a toast and returns with no request sent.
     */
    private void toLoginWithPwd() {

        long clickTime = System.currentTimeMillis();
        // Example: after an accepted tap at 9,000 ms, a tap at 10,000 ms differs by 1,000, less
        // than 1,500, so it is rejected and the stamp stays 9,000; a tap at 10,600 passes.
        if (clickTime - mLastClickTime < 1500) {
            ToastUtil.show(getResources().getString(R.string.toast_donot_post_echo));
            return;
        }
        // The stamp is set before field validation, so a tap that then fails for an empty field
        // still opens a new 1.5-second window.
        mLastClickTime = clickTime;

        //账号
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_account_not_null));
            return;
        }

        //密码
        if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_pwd_not_null));
            return;
        }
        String account = mEtAccount.getText().toString();
        String pwd = mEtPwd.getText().toString();

        // These three entries are passed to MD5.getMd5StringMap, and its result is sent as the
        // request's last argument alongside the same values.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("verifyCode", pwd);
        map.put("platform", "android");

        // BaseHttp performs the call and reports to this listener; onFail is empty, so a failed
        // password login shows no message.
        new BaseHttp<>(ServiceGenerator.createService().toLoginWithPwd("1", account, pwd, "android", MD5.getMd5StringMap(map)),
                new BaseHttp.CallBackListener<BaseEntity<User>>() {
            @Override
            public void onSuccess(BaseEntity<User> entity) {

                User user = entity.getData();
                PreferenceUtil.saveUser(user);
                // When getIs_register is true, the "reg" statistics request is sent through
                // login() before closing; this path saves the user but does not call sentIsLogin.
                if (user.getIs_register()) {
                    //注册，统计
                    login();
                }
                finish();
            }

            @Override
            public void onFail(Throwable entity, String message) {

            }
        });
    }


    /**
     * Posts a statistics event with the arguments "not" and "reg"; all three callbacks are empty,
     * so neither success nor failure has any effect.
     */
    private void login() {
        BaseService.getInstance().statisticsRequest("not", "reg", new CallBackListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFail(Object object) {

            }

            @Override
            public void onStart() {

            }
        });

    }


    /**
     * Uses the same shared click guard, then checks that the phone is non-empty, has at least 10
     * characters and is accepted by Utils.isMobileNO, and that the code is non-empty.
     */
    private void toLoginWithPhone() {
        long clickTime = System.currentTimeMillis();
        if (clickTime - mLastClickTime < 1500) {
            ToastUtil.show(getResources().getString(R.string.toast_donot_post_echo));
            return;
        }
        mLastClickTime = clickTime;

        //手机号码
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_not_null));
            return;
        }
        // The length check runs first, so an input such as "12345" is rejected before
        // Utils.isMobileNO is called.
        if (mEtPhone.getText().toString().length() < 10 || !Utils.isMobileNO(mEtPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_type));
            return;
        }
        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_code_not_null));
            return;
        }
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("passport", phone);
        map.put("password", code);
        map.put("platform", "android");
        // The request signature is built the same way as in toLoginWithPwd, from this three-entry
        // map.
        new BaseHttp<>(ServiceGenerator.createService().toLoginWithPhone("1", phone, code, "android", MD5.getMd5StringMap(map)),
                new BaseHttp.CallBackListener<BaseEntity<User>>() {
            @Override
            public void onSuccess(BaseEntity<User> entity) {
                User user = entity.getData();
                PreferenceUtil.saveUser(user);
                // On success the user is saved first, then true is posted, then the screen closes;
                // a failure shows the message handed to onFail.
                sentIsLogin(true);
                finish();
            }

            @Override
            public void onFail(Throwable e, String message) {
                ToastUtil.show(message);
            }
        });


    }

    //获取验证码
    private void getVertifyCode() {
        //手机号码
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_not_null));
            return;
        }
        // Applies the same phone checks as toLoginWithPhone but no click guard; repeats are held
        // off instead by the countdown disabling the button.
        if (mEtPhone.getText().toString().length() < 10 || !Utils.isMobileNO(mEtPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_type));
            return;
        }
        // Counts 60,000 ms in 1,000 ms steps; each tick disables and greys the button and shows
        // whole seconds left, so 59,400 ms remaining displays "59s", and onFinish re-enables it.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                mTvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setClickable(true);
                mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue));
                mTvGetCode.setText(getResources().getString(R.string.login_get_code));
            }
        };
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_not_null));
            return;
        }
        // The countdown starts before the request is sent, so it runs whether or not a code is
        // delivered.
        mTimer.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The signature map for this request holds only the mobile entry.
        new BaseHttp<>(ServiceGenerator.createService().getVerifyCode(1, phone, MD5.getMd5StringMap(map)),
                new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String entity) {
                // The response arrives as a raw string; the confirmation toast appears only when
                // JsonParseUtil reads code 0, and any other code or a failure stays silent.
                if (JsonParseUtil.parseResponse(entity).getCode() == 0) {
                    ToastUtil.show("验证码已发送");
                }

            }

            @Override
            public void onFail(Throwable e, String message) {

            }
        });
    }

    /**
     * The phone-code and social buttons require the privacy checkbox to be ticked; the password
     * button goes straight to toLoginWithPwd.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_get_code:
                getVertifyCode();

                break;

            case R.id.activity_login_login:
                if (ckPrivacy.isChecked())
                    toLoginWithPhone();
                else
                    ToastUtils.showLong("请先同意《用户服务与隐私协议》");
                break;
            case R.id.activity_login_password_login:
                //账号登录
                toLoginWithPwd();
                break;

            case R.id.activity_login_qq_new:
                // Without braces, the first else pairs with isInstall and the second with
                // isChecked, so an unticked box shows the consent toast and a missing app shows
                // the install toast.
                if (ckPrivacy.isChecked())
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                        // The authorization result arrives asynchronously in authListener.
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                    } else {
                        Toast.makeText(this, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                else
                    ToastUtils.showLong("请先同意《用户服务与隐私协议》");

                break;

            case R.id.activity_login_wechat_new:
                if (ckPrivacy.isChecked())
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                else
                    ToastUtils.showLong("请先同意《用户服务与隐私协议》");
                break;
        }
    }

    /**
     * Wraps isLogin in an EventMessage with id 35791394 and posts it on the default EventBus;
     * called with true after phone, social and bind logins, and with false when leaving by the
     * back key or by the title arrow on the phone form.
     */
    private void sentIsLogin(Boolean isLogin) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setId(35791394);
        eventMessage.setObj(isLogin);
        //发送消息
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Receives the share SDK's authorization callbacks; only onComplete acts, and it does nothing
     * when the map is null.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            if (map != null) {
                HashMap<String, String> bindMap = new HashMap<>();
                // Copies the SDK's accessToken, uid and name into the server's token, id and uname
                // fields; a key the SDK did not supply becomes a null value.
                bindMap.put("token", map.get("accessToken"));
                bindMap.put("id", map.get("uid"));
                bindMap.put("uname", map.get("name"));
                String uavater = map.get("iconurl");
                // A null or empty iconurl is replaced with a fixed default avatar image address.
                if (TextUtils.isEmpty(uavater) || TextUtils.equals("", uavater)) {
                    bindMap.put("uavatar", "http://img.portal.example/assets/image/1517466287-bb81d5d98c3824fd-512w-509h.png");
                } else {
                    bindMap.put("uavatar", uavater);
                }

                // Adds the server's type name for the platform; only WEIXIN also carries openid,
                // and every branch ends with platform set to "android".
                if (platform == SHARE_MEDIA.WEIXIN) {
                    bindMap.put("type", "weixin");
                    bindMap.put("openid", map.get("openid"));
                } else if (platform == SHARE_MEDIA.SINA) {
                    bindMap.put("type", "weibo");
                } else if (platform == SHARE_MEDIA.QQ) {
                    bindMap.put("type", "qq");
                }
                bindMap.put("platform", "android");
                toLoginInOther(bindMap);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors are only printed to the log; the user sees no message.
            t.printStackTrace();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * A returned user with a phone number is saved, announced with true and the screen closes; a
     * user without one is not saved and is sent to PhoneBindActivity with the same params, whose
     * result comes back to onActivityResult under request code 1. A null user or a failure does
     * nothing.
     */
    private void toLoginInOther(final HashMap<String, String> params) {
        BaseService.getInstance().LoginInOtherWayRequestPost(params, new CallBackListener<BaseEntity<User>>() {
            @Override
            public void onSuccess(BaseEntity<User> entity) {
                User user = entity.getData();
                if (user != null) {
                    if (user.isHasMobile()) {
                        PreferenceUtil.saveUser(user);
                        ToastUtil.show("登录成功");
                        sentIsLogin(true);
                        finish();
                    } else {
                        ToastUtil.show("手机需要绑定");
                        Intent intent = new Intent(LoginActivity.this, PhoneBindActivity.class);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(params);
                        Bundle bundle = new Bundle();
                        // The authorization fields travel to the bind screen inside a
                        // SerializableMap under the key "bindMap".
                        bundle.putSerializable("bindMap", serializableMap);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                }
            }

            @Override
            public void onFail(BaseEntity<User> entity) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // The system back key reports false before the default behaviour closes the screen, just
        // as the title arrow does on the phone form.
        sentIsLogin(false);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish authorizations that return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the phone-bind screen. Only its result code 1, a bound and saved
        // user, posts true and closes this screen.
        if (requestCode == 1 && resultCode == 1) {//绑定手机注册
            sentIsLogin(true);
            finish();
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the share SDK can save its own state together with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
