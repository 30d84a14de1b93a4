package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.account.LoginTest;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as the My and account tests need it, a login through the app's login page, and the My tab's rows. */
public final class MyTests {
    private MyTests() {
    }

    /** The stand-in runs and the privacy summary is agreed to (an earlier test may have agreed already). */
    public static void start() {
        TestSupport.portal();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) TestSupport.tap(privacy.findViewById(R.id.tv_global_double_agree));
    }

    /** Logs in as the owner of the phone (a new phone makes a new user) through the login page (picture code, SMS code); returns the token. */
    public static String login(String phone) {
        start();
        PreferenceUtil.getInstance().saveString("TOKEN", ""); // (an earlier test in this JVM may have left a user logged in)
        return LoginTest.login(phone);
    }

    /** Opens the app's main screen, taps the My tab and then its row; the screen that the row starts must be the one given. */
    public static <T extends Activity> T openFromMyTab(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_personal_layout));
        TestSupport.tap(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
