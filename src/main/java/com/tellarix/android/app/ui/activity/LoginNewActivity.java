/*
 * Runs a login screen that signs a user in either with a phone number and SMS code or through
 * WeChat, QQ or Weibo authorization via the Umeng SDK. For phone login, a random key fetches a
 * picture captcha, and that key plus the typed captcha request an SMS code, which starts a
 * 60-second countdown; the phone number and SMS code are then posted to log in. Third-party logins
 * hand the platform's profile map to the static toLoginInOther, which either saves the user or
 * opens PhoneBindNewActivity, whose result returns through onActivityResult. Each successful path
 * posts a login event on EventBus, and each of the four login actions first requires the agreement
 * flag isagree.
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
import android.widget.Toast;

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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener {

    protected EditText etPhone;
    protected EditText etMsgCode;
    protected TextView tvGetCode;
    protected EditText etVCode;
    protected ImageView imgVcode;
    /**
     * Key of the captcha image currently shown; newVCode replaces it on every refresh, and
     * getVertifyCode sends the same key as code_key with the typed captcha.
     */
    protected String strKeyCode;
    protected ImageView ckAgreeChecked;
    protected ImageView ckAgreeUnchecked;
    protected LinearLayout imgBtnLogin;
    /**
     * Countdown that locks the get-code text after a code is sent; a new timer is created on each
     * successful request.
     */
    private CountDownTimer mTimer;
    protected ImageView imgBtnLoginWx;
    protected ImageView imgBtnLoginQQ;
    protected ImageView imgBtnLoginWeibo;
    protected ImageView imgBack;
    /**
     * Time in milliseconds of the last accepted login tap; doLogin rejects taps that come within
     * 1500 ms of it.
     */
    private long mLastClickTime = 0L;
    private TextView tv_privacy;


    // 友盟sdk
    private UMShareAPI mShareAPI;
    /**
     * Starts true, but initView toggles it once, so the screen opens with the agreement unchecked
     * and the flag false.
     */
    private boolean isagree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setImmersionBarLight(this, true,"LoginNewActivity");
        // Kept for the install checks and profile requests made by the three platform buttons.
        mShareAPI = UMShareAPI.get(this);
        initView();
    }

    private void initView() {
        imgVcode = findViewById(R.id.img_vcode);
        ckAgreeChecked = findViewById(R.id.ck_agree_ckecked);
        ckAgreeUnchecked = findViewById(R.id.ck_agree_unckecked);
        imgBtnLogin = findViewById(R.id.img_btn_login);
        etPhone = findViewById(R.id.et_login_phone);
        tvGetCode = findViewById(R.id.tv_getcode);
        etVCode = findViewById(R.id.et_vcode);
        etMsgCode = findViewById(R.id.et_login_code);
        imgBtnLoginWx = findViewById(R.id.img_user_wx);
        imgBtnLoginQQ = findViewById(R.id.img_user_qq);
        imgBtnLoginWeibo = findViewById(R.id.img_user_weibo);
        imgBack = findViewById(R.id.img_back);
        tv_privacy = findViewById(R.id.tv_privacy);

        imgVcode.setOnClickListener(this);
        ckAgreeChecked.setOnClickListener(this);
        ckAgreeUnchecked.setOnClickListener(this);
        imgBtnLogin.setOnClickListener(this);
        imgBtnLoginWx.setOnClickListener(this);
        imgBtnLoginQQ.setOnClickListener(this);
        imgBtnLoginWeibo.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);

        // The toggle flips the initial true to false and shows the unchecked box; newVCode then
        // loads the first captcha image.
        onAgreeStatusCheckBoxChange();
        newVCode();

    }

    private void onAgreeStatusCheckBoxChange() {
        //切换同意状态并更新勾选框
        isagree = !isagree;
        // Only the image that matches the flag stays visible, so the two boxes act as one
        // checkbox.
        if (isagree) {
            ckAgreeChecked.setVisibility(View.VISIBLE);
            ckAgreeUnchecked.setVisibility(View.GONE);
        } else {
            ckAgreeChecked.setVisibility(View.GONE);
            ckAgreeUnchecked.setVisibility(View.VISIBLE);
        }
    }

    private void newVCode() {
        // A fresh UUID per image gives each captcha its own key, which the image URL carries as
        // the code_key query parameter.
        strKeyCode = UUID.randomUUID().toString();
        Log.e("strKeyCode ====>", strKeyCode);
        ImageLoaderUtil.loadImage(this, 0, String.format("%sgetCode?code_key=%s", "https://login.app.example/", strKeyCode), imgVcode);
        // The typed captcha belonged to the old image, so it is cleared along with it.
        etVCode.setText("");
    }

    /**
     * 检查是否已同意协议
     */
    private boolean agreeCheck() {
        if (!isagree) {
            ToastUtils.showLong("请先同意《用户服务与隐私协议》");
            return false;
        }
        return true;
    }

    /**
     * 第三方登录回调
     */
    public static UMAuthListener getAuthListener(final BaseActivity activity, final boolean fromLoginActivity) {
        // Callback shared by the three platform buttons; only onComplete acts, forwarding a
        // non-null profile map to toLoginInOther along with fromLoginActivity, while errors are
        // only printed and cancel does nothing.
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map != null) {
                    toLoginInOther(activity, share_media, map, fromLoginActivity);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
    }


    /**
     * 第三方登录
     */
    public static void toLoginInOther(final BaseActivity activity, SHARE_MEDIA platform, Map<String, String> map, final boolean fromLoginActivity) {
        // Renames the SDK's profile keys to request fields: accessToken becomes token, uid becomes
        // id and name becomes uname; a missing key puts a null value.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", map.get("accessToken"));
        hashMap.put("id", map.get("uid"));
        hashMap.put("uname", map.get("name"));
        //第三方头像为空时使用默认头像
        String iconurl = map.get("iconurl");
        // A null or empty icon URL sends the default avatar instead.
        if (TextUtils.isEmpty(iconurl) || TextUtils.equals("", iconurl)) {
            hashMap.put("uavatar", "http://img.app.example/assets/image/1517466287-bb81d5d98c3824fd-512w-509h.png");//默认头像
        } else {
            hashMap.put("uavatar", iconurl);
        }

        // Only WeChat adds openid; a platform other than these three would send no type field.
        if (platform == SHARE_MEDIA.WEIXIN) {
            hashMap.put("type", "weixin");
            hashMap.put("openid", map.get("openid"));
        } else if (platform == SHARE_MEDIA.SINA) {
            hashMap.put("type", "weibo");
        } else if (platform == SHARE_MEDIA.QQ) {
            hashMap.put("type", "qq");
        }
        hashMap.put("platform", "android");

        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends when the activity is destroyed, so no callback touches a destroyed
        // screen.
        NetWorkManager.New("https://login.app.example/",UserService.class).toLoginInOtherWay(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<BaseEntity<User>>() {
                    @Override
                    protected void onSuccess(BaseEntity<User> info) {
                        final User user = info.getData();
                        // If the response carries no user, nothing happens and no toast is shown.
                        if (user != null) {
                            // An account with a bound phone is saved and logged in; otherwise the
                            // same request map is wrapped as bindMap and PhoneBindNewActivity
                            // starts with request code 1, which onActivityResult checks.
                            if (user.isHasMobile()) {//判断用户是否绑定手机 true 登录 false 未绑定弹窗提示绑定
                                PreferenceUtil.saveUser(user);
                                ToastUtils.showLong("登录成功");
                                sentIsLogin(true);
                                // Other screens that use this login keep their activity open.
                                if (fromLoginActivity) {
                                    activity.finish();
                                }
                            } else {
                                ToastUtils.showLong("授权成功，请先绑定手机号");
                                Intent intent = new Intent(activity, PhoneBindNewActivity.class);
                                SerializableMap tmpmap = new SerializableMap();
                                tmpmap.setMap(hashMap);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bindMap", tmpmap);
                                bundle.putBoolean("fromLoginActivity", fromLoginActivity);
                                intent.putExtras(bundle);
                                activity.startActivityForResult(intent, 1);
                            }
                        }
                    }


                    @Override
                    protected void onNetError(Throwable t) {
                        ToastUtils.showLong("网络异常请重试");
                    }


                    @Override
                    protected void onUnCatchError(Throwable t) {
                        ToastUtil.show("登录失败请稍后再试");
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * 通过eventbus通知已登录
     */
    private static void sentIsLogin(Boolean bo) {
        // Posts an EventMessage with a fixed id and the boolean as its payload to the default
        // EventBus; every caller here passes true.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setId(35791394);
        eventMessage.setObj(bo);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_getcode:
                getVertifyCode();
                break;
            case R.id.img_vcode:
                newVCode();
                break;
            // Both boxes share one case because a tap flips the flag whichever image is showing.
            case R.id.ck_agree_ckecked:
            case R.id.ck_agree_unckecked:
                onAgreeStatusCheckBoxChange();
                break;
            case R.id.img_btn_login:
                doLogin();
                break;
            case R.id.img_user_wx:
                if (agreeCheck()) {
                    // Each platform button sets a config that asks for authorization when fetching
                    // user info, checks that the app is installed, then requests the profile with
                    // fromLoginActivity true, so a successful login closes this screen.
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, getAuthListener(this, true));
                    } else {
                        Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_user_qq:
                if (agreeCheck()) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, getAuthListener(this, true));
                    } else {
                        Toast.makeText(this, "请先安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_user_weibo:
                if (agreeCheck()) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, getAuthListener(this, true));
                    } else {
                        Toast.makeText(this, "请先安装新浪微博", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_privacy:
                // The privacy link opens WebViewActivity on a fixed page with the from tag 51.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://m.app.example/stage/app/privacy.html");
                intent.putExtra("from", "51");
                startActivity(intent);
                break;
        }
    }

    private void doLogin() {
        // Debounce example: a tap at 10000 ms and another at 11000 ms differ by 1000, so the
        // second is rejected and the stored time stays 10000; a tap at 11600 ms passes. The time
        // is stored before the other checks, so a tap that then fails on empty fields still starts
        // a new window.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime < 1500) {
            ToastUtil.show("提交太快了稍后再试");
            return;
        } else {
            mLastClickTime = nowTime;
        }

        if (!isagree) {
            ToastUtils.showLong("请先同意《用户服务与隐私协议》");
            return;
        }
        String mobile = etPhone.getText().toString();
        String verify_code = etMsgCode.getText().toString();
        // Only emptiness is checked here, unlike getVertifyCode, which also requires 11
        // characters.
        if (mobile.isEmpty()) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (verify_code.isEmpty()) {
            ToastUtils.showLong("请输入手机验证码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verify_code);
        map.put("platform", "android");

        NetWorkManager.New("https://login.app.example/", UserService.class)
                .mobileLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<BaseEntity<User>>() {
                    @Override
                    protected void onSuccess(BaseEntity<User> info) {
                        // Code 200 saves the user, posts the login event and closes the screen;
                        // any other code shows the server's message and keeps the form.
                        if (info.getCode() == 200) {
                            PreferenceUtil.saveUser(info.getData());
                            sentIsLogin(true);
                            finish();
                        } else {
                            ToastUtils.showLong(info.getMessage());
                        }
                    }

                    @Override
                    protected void onNetError(Throwable t) {
                        ToastUtils.showLong("登录失败，请稍后再试");
                    }

                    @Override
                    protected void onUnCatchError(Throwable t) {
                        ToastUtils.showLong("登录失败，请稍后再试");
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVertifyCode() {
        // Checks run in order and stop at the first failure, so a 10-character phone number shows
        // the second toast and sends nothing; the captcha must be exactly 4 characters.
        String mobile = etPhone.getText().toString();
        String verfiyCode = etVCode.getText().toString();

        if (mobile.isEmpty()) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        if (verfiyCode.isEmpty()) {
            ToastUtils.showLong("请输入图片验证码");
            return;
        }
        if (verfiyCode.length() != 4) {
            ToastUtils.showLong("请输入正确的图片验证码");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("code_key", strKeyCode);
        map.put("verify_code", verfiyCode);

        NetWorkManager.New("https://login.app.example/",UserService.class).getVertifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new XFlowableSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity info) {
                        if (info.getCode() == 200) {
                            // Runs for 60000 ms in 1000 ms ticks, showing the remaining seconds
                            // (59s, 58s and so on) and keeping the text unclickable until onFinish
                            // restores its text, clickability and colour.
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
                        } else if (info.getCode() == 505) {
                            ToastUtils.showLong("图片验证码错误");
                            newVCode();
                        } else {
                            ToastUtils.showLong(info.getMessage());
                            newVCode();
                        }
                    }

                    @Override
                    protected void onNetError(Throwable t) {

                    }

                    @Override
                    protected void onUnCatchError(Throwable t) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * 活动返回数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Umeng SDK first, so its authorization flow can finish before
        // the binding check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the binding screen, a bound and saved user, counts as logged in.
        if (requestCode == 1 && resultCode == 1) {//绑定手机页面返回
            sentIsLogin(true);
            finish();
        }
    }

    /**
     * 保存活动数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Umeng SDK store its own state in the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
