/*
 * Exercises login through the local PortalServer: phone with picture code and SMS code, its
 * refusals, third-party sign-in with a scripted UMShareAPI answer, and the older login and binding
 * pages. The server logs every request as a string and hands out the codes it drew through
 * lastCode, keyed by picture key or by phone. pictureKey, smsCode and login are package-visible or
 * public helpers that AccountTest also uses. Their before argument is an index into the request
 * log, so a picture code from an earlier page or test is never picked up.
 */
package com.tellarix.android.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.SerializableMap;
import com.tellarix.android.app.ui.activity.LoginActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.ModifyActivity;
import com.tellarix.android.app.ui.activity.PhoneBindActivity;
import com.tellarix.android.app.ui.activity.PhoneBindNewActivity;
import com.tellarix.android.app.util.PreferenceUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Each test starts with no stored user or token.
     */
    @Before
    public void loggedOut() {
        TestSupport.portal();
        PreferenceUtil.removeUserInfo();
    }

    /**
     * Sets UMShareAPI's answer to false with no data, so an answer scripted by one sign-in test
     * does not carry into the next.
     */
    @After
    public void nobodySignsIn() {
        UMShareAPI.answer(false, null, false);
    }

    /** The code_key of the picture code the stand-in drew last (it logs each request). */
    static String pictureKey(PortalServer portal, int before) {
        // The page asks for a picture code on its own when it opens; waits until such a request
        // appears after index before.
        TestSupport.waitFor(() -> portal.requests().stream().skip(before).anyMatch(q -> q.contains("getCode?code_key=")));
        // reduce((a, b) -> b) keeps the last match, so a refreshed picture code wins over an older
        // one; the wait above ensures there is one for get().
        String q = portal.requests().stream().skip(before).filter(r -> r.contains("getCode?code_key=")).reduce((a, b) -> b).get();
        // 9 is the length of "code_key=", so the key is everything after it: a request ending
        // "getCode?code_key=abc" gives "abc".
        return q.substring(q.indexOf("code_key=") + 9);
    }

    /** Types the phone and the picture code and asks for the SMS code; returns the code the stand-in sent. */
    static String smsCode(android.app.Activity screen, PortalServer portal, String phone, int before) {
        // The picture key is read before typing, because lastCode(key) is how the picture code's
        // text is learned.
        String key = pictureKey(portal, before);
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_vcode)).setText(portal.lastCode(key));
        TextView button = screen.findViewById(R.id.tv_getcode);
        TestSupport.tap(button);
        // The button label switches to a countdown once the SMS code is sent, which marks the
        // request as answered.
        TestSupport.waitFor(() -> button.getText().toString().startsWith("获取验证码（")); // the countdown after a sent code
        // The same lastCode lookup, keyed by phone, returns the SMS code the server sent to it.
        return portal.lastCode(phone);
    }

    /** Logs in through the login page as the owner of the phone; returns the stored token. */
    public static String login(String phone) {
        PortalServer portal = TestSupport.portal();
        // Taken before the page opens, so the page's own picture request falls after this index.
        int before = portal.requests().size();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The agreement is ticked first; an unticked login is refused, as the refusal test shows.
        TestSupport.tap(login.findViewById(R.id.ck_agree_unckecked));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(smsCode(login, portal, phone, before));
        TestSupport.tap(login.findViewById(R.id.img_btn_login));
        // The page finishing is the sign of success; only then is the token read back.
        TestSupport.waitFor(login::isFinishing);
        return PreferenceUtil.getInstance().getString("TOKEN", "");
    }

    @Test
    public void theMyTabOpensThePhoneCodeLoginWhichStoresTheUserAndToken() {
        TestSupport.portal();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The personal_login view exists only once the My tab's content is in place, so the test
        // waits for it after the tab tap.
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_personal_layout));
        TestSupport.waitFor(() -> main.findViewById(R.id.personal_login) != null);
        TestSupport.tap(main.findViewById(R.id.personal_login));
        // Only the started intent is checked; login() then opens its own login page.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertFalse(login("13800000001").isEmpty());
        PreferenceUtil prefs = PreferenceUtil.getInstance();
        // These values are what the server returns for this phone.
        assertEquals("5001", prefs.getString("USER_INFO_ID", ""));
        assertEquals("电车小王", prefs.getString("USER_INFO_NAME", ""));
        assertEquals("13800000001", prefs.getString("USER_INFO_PHONE", ""));
        TestSupport.tap(main.findViewById(R.id.personal_login)); // logged in: the profile
        assertEquals(ModifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAnEmptyPhoneAWrongPictureCodeAWrongSmsCodeAndNoAgreement() throws InterruptedException {
        PortalServer portal = TestSupport.portal();
        // Marks the request log before the page opens, so pictureKey finds this page's picture
        // code.
        int before = portal.requests().size();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        String key = pictureKey(portal, before);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_code)).setText("1234");
        // Every refusal below, starting with the unticked tap, is checked against this count: none
        // may reach the server.
        int asked = portal.requests().size();
        TestSupport.tap(login.findViewById(R.id.img_btn_login)); // the agreement is not ticked yet
        TestSupport.tap(login.findViewById(R.id.ck_agree_unckecked));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("");
        ((EditText) login.findViewById(R.id.et_vcode)).setText(portal.lastCode(key));
        TestSupport.tap(login.findViewById(R.id.tv_getcode));
        TestSupport.waitFor(() -> true);
        // Neither the unticked login nor the empty phone sent a request.
        assertEquals(asked, portal.requests().size());

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000009");
        ((EditText) login.findViewById(R.id.et_vcode)).setText(portal.lastCode(key).equals("0000") ? "1111" : "0000");
        TestSupport.tap(login.findViewById(R.id.tv_getcode));
        // A getCode request after asked shows the wrong picture code made the page draw a new one,
        // and no SMS code was sent.
        assertTrue(pictureKey(portal, asked).length() > 0); // refused: a new picture code is drawn
        assertNull(portal.lastCode("13800000009"));

        // size - 1 leaves only the last logged request in view, which pictureKey then expects to
        // be the freshly drawn picture code.
        String sms = smsCode(login, portal, "13800000009", portal.requests().size() - 1);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(sms.equals("0000") ? "1111" : "0000");
        int tried = portal.requests().size();
        Thread.sleep(1600); // taps less than 1.5 s apart are refused
        TestSupport.tap(login.findViewById(R.id.img_btn_login));
        // Waits until the server got the login request, then idles once more so its answer runs
        // before the checks.
        TestSupport.waitFor(() -> portal.requests().size() > tried);
        TestSupport.waitFor(() -> true);
        // A wrong SMS code keeps the page open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtil.getInstance().getString("TOKEN", ""));
    }

    @Test
    public void weChatLoginOfAUserWithAPhoneLogsInAtOnce() {
        TestSupport.portal();
        // Scripts a successful third-party sign-in whose profile includes an openid; the server
        // maps this uid to an existing user with a phone.
        UMShareAPI.answer(true, Map.of("uid", "wx-5001", "name", "小王", "accessToken", "at", "openid", "op"), false);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        TestSupport.tap(login.findViewById(R.id.ck_agree_unckecked));
        TestSupport.tap(login.findViewById(R.id.img_user_wx));
        TestSupport.waitFor(login::isFinishing);
        // The sign-in lands on the same user id the phone login stores, with no binding step.
        assertEquals("5001", PreferenceUtil.getInstance().getString("USER_INFO_ID", ""));
        assertFalse(PreferenceUtil.getInstance().getString("TOKEN", "").isEmpty());
    }

    @Test
    public void qqLoginWithoutAPhoneBindsOneOnTheBindingPage() {
        PortalServer portal = TestSupport.portal();
        // This profile has no openid, and the server knows no phone for the uid, so the login page
        // opens the binding page.
        UMShareAPI.answer(true, Map.of("uid", "qq-77", "name", "QQ用户", "accessToken", "at"), false);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        TestSupport.tap(login.findViewById(R.id.ck_agree_unckecked));
        TestSupport.tap(login.findViewById(R.id.img_user_qq));
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneBindNewActivity.class.getName(), bind.getComponent().getClassName());
        // The binding intent carries the sign-in data in a SerializableMap whose type is "qq".
        assertEquals("qq", ((SerializableMap) bind.getSerializableExtra("bindMap")).getMap().get("type"));
        PhoneBindNewActivity left = Robolectric.buildActivity(PhoneBindNewActivity.class, bind).setup().get();
        left.onBackPressed(); // leaves the binding page without binding: the login page stays
        // Robolectric does not deliver results between built activities, so the binding page's
        // result code is handed to the login page by hand.
        shadowOf(login).receiveResult(bind, shadowOf(left).getResultCode(), null);
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtil.getInstance().getString("TOKEN", ""));

        int before = portal.requests().size();
        // A second binding page from the same intent; smsCode works on it because it uses the same
        // phone, picture-code and button ids as the login page.
        PhoneBindNewActivity page = Robolectric.buildActivity(PhoneBindNewActivity.class, bind).setup().get();
        ((EditText) page.findViewById(R.id.et_login_code)).setText(smsCode(page, portal, "13900000077", before));
        TestSupport.tap(page.findViewById(R.id.img_btn_ok));
        TestSupport.waitFor(page::isFinishing);
        // Result code 1 marks a completed binding, and the stored name comes from the sign-in
        // profile while the phone is the bound one.
        assertEquals(1, shadowOf(page).getResultCode());
        assertEquals("QQ用户", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
        assertEquals("13900000077", PreferenceUtil.getInstance().getString("USER_INFO_PHONE", ""));
        assertFalse(PreferenceUtil.getInstance().getString("TOKEN", "").isEmpty());
        shadowOf(login).receiveResult(bind, shadowOf(page).getResultCode(), null);
        // Passing result 1 back to the login page makes it finish.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theOlderLoginPageLogsInByPhoneCode() {
        PortalServer portal = TestSupport.portal();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        ((EditText) login.findViewById(R.id.activity_login_phone)).setText("13700000057");
        TestSupport.tap(login.findViewById(R.id.activity_login_get_code));
        // The SMS code is read from the server once it has been logged for this phone.
        TestSupport.waitFor(() -> portal.lastCode("13700000057") != null);
        ((EditText) login.findViewById(R.id.activity_login_code)).setText(portal.lastCode("13700000057"));
        TestSupport.tap(login.findViewById(R.id.activity_login_login));
        TestSupport.waitFor(login::isFinishing);
        assertEquals("13700000057", PreferenceUtil.getInstance().getString("USER_INFO_PHONE", ""));
        assertFalse(PreferenceUtil.getInstance().getString("TOKEN", "").isEmpty());
    }

    @Test
    public void theOlderWeChatLoginBindsAPhoneOnTheOlderBindingPage() {
        PortalServer portal = TestSupport.portal();
        // For this uid the server returns no phone, so the older login page opens the older
        // binding page.
        UMShareAPI.answer(true, Map.of("uid", "wx-57", "name", "微信用户", "accessToken", "at", "openid", "op"), false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        TestSupport.tap(login.findViewById(R.id.activity_login_wechat_new));
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneBindActivity.class.getName(), bind.getComponent().getClassName());

        PhoneBindActivity page = Robolectric.buildActivity(PhoneBindActivity.class, bind).setup().get();
        ((EditText) page.findViewById(R.id.activity_phone_bind_phone)).setText("13700000058");
        TestSupport.tap(page.findViewById(R.id.activity_phone_bind_get_code));
        TestSupport.waitFor(() -> portal.lastCode("13700000058") != null);
        ((EditText) page.findViewById(R.id.activity_phone_bind_code)).setText(portal.lastCode("13700000058"));
        TestSupport.tap(page.findViewById(R.id.activity_phone_bind_confirm));
        TestSupport.waitFor(page::isFinishing);
        // Result 1 marks the binding as done; the stored name is the sign-in profile's and the
        // phone is the one just bound.
        assertEquals(1, shadowOf(page).getResultCode());
        assertEquals("微信用户", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
        assertEquals("13700000058", PreferenceUtil.getInstance().getString("USER_INFO_PHONE", ""));
    }
}
