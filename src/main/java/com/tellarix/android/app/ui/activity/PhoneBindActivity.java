/*
 * Binds a phone number to an account. onCreate reads bind parameters as a SerializableMap from the
 * "bindMap" extra, and the confirm button adds the entered mobile, verification code and platform
 * to them before posting bindUserMobile. The get-code button starts a 60-second countdown on
 * itself and requests a verification code for the entered number. A successful bind whose returned
 * user reports a mobile is saved through PreferenceUtil; the activity then sets result code 1 and
 * closes. Server failures in both requests are ignored without feedback.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.SerializableMap;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.MD5;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindActivity extends BaseActivity {

    private TitleView mTitleView;
    private LinearLayout mHasLayout;
    private LinearLayout mBindLayout;
    private EditText mEtPhone;
    private TextView mTvGetCode;
    private EditText mEtCode;
    private TextView mBtnConfirm;
    private SerializableMap mSerializableMap;
    private TextView mBindPhone;
    private CountDownTimer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        // The launching Intent must carry extras with a "bindMap" entry; getExtras returns null
        // without extras, and this line then throws.
        mSerializableMap = (SerializableMap) getIntent().getExtras().get("bindMap");
        initView();

    }


    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.activity_phone_bind_title_view);
        // Tapping the title view's left drawable closes the screen without setting a result.
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mHasLayout = (LinearLayout) findViewById(R.id.activity_phone_bind_has);
        mBindLayout = (LinearLayout) findViewById(R.id.activity_phone_bind);
        mBindPhone = (TextView) findViewById(R.id.activity_phone_bind_phone_txt);
        mEtPhone = (EditText) findViewById(R.id.activity_phone_bind_phone);
        mEtCode = (EditText) findViewById(R.id.activity_phone_bind_code);
        mTvGetCode = (TextView) findViewById(R.id.activity_phone_bind_get_code);
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVertifyCode();
            }
        });
        mBtnConfirm = (TextView) findViewById(R.id.activity_phone_bind_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMobile();
            }
        });
    }


    /**
     * If a phone is stored under "USER_INFO_PHONE", it is shown in the already-bound layout;
     * otherwise the bind form is shown.
     */
    private void initData() {
        String phone = PreferenceUtil.getInstance().getString("USER_INFO_PHONE", "");
        if (!TextUtils.isEmpty(phone)) {
            mBindPhone.setText(phone);
            mHasLayout.setVisibility(View.VISIBLE);
            mBindLayout.setVisibility(View.GONE);
        } else {
            mHasLayout.setVisibility(View.GONE);
            mBindLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time of the last bind request sent. It starts at 0, so the first tap always passes the 1500
     * ms check.
     */
    private long mLastClickTime = 0;

    private void bindMobile() {

        // For example, a tap 900 ms after a request was sent shows a toast and returns; after 1500
        // ms a new request is allowed.
        if ((System.currentTimeMillis() - mLastClickTime) < 1500) {
            ToastUtil.show(getResources().getString(R.string.toast_donot_post_echo));
            return;
        }


        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_phone_not_null));
            return;
        }

        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.toast_code_not_null));
            return;
        }

        // put overwrites the same three keys on each attempt, so a retry sends the latest phone
        // and code.
        HashMap map = mSerializableMap.getMap();
        map.put("mobile", mEtPhone.getText().toString());
        map.put("verifyCode", mEtCode.getText().toString());
        map.put("platform", "android");

        // The timestamp is set only after both fields pass validation, so taps with empty fields
        // do not start the 1500 ms lockout.
        mLastClickTime = System.currentTimeMillis();
        new BaseHttp<BaseEntity<User>>(ServiceGenerator.createService().bindUserMobile(map), new BaseHttp.CallBackListener<BaseEntity<User>>() {

            @Override
            public void onSuccess(BaseEntity<User> userBaseEntity) {

                User user = userBaseEntity.getData();
                // A response counts as success only when the returned user reports a mobile;
                // otherwise only a failure toast appears and the screen stays open.
                if (user.isHasMobile()) {
                    PreferenceUtil.saveUser(user);
                    ToastUtil.show("绑定成功");
                    // Result code 1 tells the caller the bind succeeded.
                    setResult(1);
                    finish();
                } else {
                    ToastUtil.show("绑定失败");
                }

            }

            @Override
            public void onFail(Throwable throwable, String error) {

            }
        });





    }


    private void getVertifyCode() {

        // The button stays unclickable and shows the remaining whole seconds on each one-second
        // tick, then becomes clickable again with its original label after 60 seconds. The timer
        // starts before the request, whatever the phone field holds and whether or not the request
        // succeeds.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setClickable(true);
                mTvGetCode.setText(getResources().getString(R.string.login_get_code));
            }
        };
        mTimer.start();

        String phone = mEtPhone.getText().toString();
        // This map holds only the mobile and is passed through MD5.getMd5StringMap; the result is
        // sent along with the type 1 and the phone.
        Map map = new HashMap< >();
        map.put("mobile", phone);

        new BaseHttp<String>(ServiceGenerator.createService().getVerifyCode(1, phone, MD5.getMd5StringMap(map)), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The toast appears only when the parsed response code is 0; other codes and
                // request failures show nothing.
                if (JsonParseUtil.parseResponse(data).getCode() == 0) {
                    ToastUtil.show("验证码已发送");
                }
            }

            @Override
            public void onFail(Throwable throwable, String error) {

            }
        });
    }


}
