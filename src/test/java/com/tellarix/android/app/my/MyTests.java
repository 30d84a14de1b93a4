package com.tellarix.android.app.my;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/** The app's start as the My tests need it, and a login through the app's login page. */
final class MyTests {
    private MyTests() {
    }

    /** The stand-in runs and the privacy summary is agreed to (an earlier test may have agreed already). */
    static void start() {
        TestSupport.portal();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null) privacy.findViewById(R.id.tv_global_double_agree).performClick();
    }

    /** Logs in as the owner of the phone (a new phone makes a new user) through the login page (picture code, SMS code); returns the token. */
    static String login(String phone) {
        start();
        PreferenceUtil.getInstance().saveString("TOKEN", ""); // (an earlier test in this JVM may have left a user logged in)
        PortalServer portal = TestSupport.portal();
        int before = portal.requests().size();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.ck_agree_unckecked).performClick();
        TestSupport.waitFor(() -> portal.requests().stream().skip(before).anyMatch(q -> q.contains("getCode?code_key=")));
        String q = portal.requests().stream().skip(before).filter(r -> r.contains("getCode?code_key=")).reduce((a, b) -> b).get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_vcode)).setText(portal.lastCode(q.substring(q.indexOf("code_key=") + 9)));
        TextView send = login.findViewById(R.id.tv_getcode);
        send.performClick();
        TestSupport.waitFor(() -> send.getText().toString().startsWith("获取验证码（")); // the countdown after a sent code
        ((EditText) login.findViewById(R.id.et_login_code)).setText(portal.lastCode(phone));
        login.findViewById(R.id.img_btn_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        return PreferenceUtil.getInstance().getString("TOKEN", "");
    }
}
