/*
 * Covers logout, account deletion, feedback sending and an expired session against the local
 * PortalServer. Before each test the server is ensured and the stored user is removed, so every
 * test starts logged out and logs in through LoginTest.login as needed. Screens are reached with
 * MyTests.openFromMyTab. Each test then checks the stored preferences, view visibility and the
 * server's request log, using waitFor wherever an answer arrives off the main thread.
 */
package com.tellarix.android.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.my.MyTests;
import com.tellarix.android.app.ui.activity.FeedbackActivity;
import com.tellarix.android.app.ui.activity.LoginNewActivity;
import com.tellarix.android.app.ui.activity.SettingActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept so tests can count and search the requests the server has logged.
     */
    private PortalServer portal;

    @Before
    public void loggedOut() {
        portal = TestSupport.portal();
        PreferenceUtil.removeUserInfo();
    }

    /**
     * Returns "" for a missing key, so assertEquals("", …) holds whether a value was removed or
     * blanked.
     */
    private static String pref(String key) {
        return PreferenceUtil.getInstance().getString(key, "");
    }

    @Test
    public void logoutClearsTheStoredUser() {
        LoginTest.login("13800000001");
        SettingActivity settings = MyTests.openFromMyTab(R.id.personal_setting, SettingActivity.class);
        View exit = settings.findViewById(R.id.activity_set_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        TestSupport.tap(exit);
        // No wait is needed here: the token and user id are already cleared when the tap returns.
        assertEquals("", pref("TOKEN"));
        assertEquals("", pref("USER_INFO_ID"));
        // After logout the exit and delete-account entries are hidden, so neither can be tapped
        // again.
        assertEquals(View.GONE, exit.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.activity_delete_account).getVisibility());
    }

    @Test
    public void deletingTheAccountLogsOutAndTheServerForgetsTheUser() {
        LoginTest.login("13600000059");
        String id = pref("USER_INFO_ID");
        SettingActivity settings = MyTests.openFromMyTab(R.id.personal_setting, SettingActivity.class);
        TestSupport.tap(settings.findViewById(R.id.activity_delete_account));
        // The delete tap opens a confirmation dialog; its agree button sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.tap(confirm.findViewById(R.id.tv_global_double_agree));
        // The deletion answer arrives from another thread, so the looper is idled until the token
        // is gone.
        TestSupport.waitFor(() -> pref("TOKEN").isEmpty());
        assertEquals(View.GONE, settings.findViewById(R.id.activity_set_exit).getVisibility());
        // The server log must show the cancelUser call, not just a local logout.
        assertTrue(portal.requests().stream().anyMatch(r -> r.contains("login/cancelUser")));

        LoginTest.login("13600000059"); // the phone now registers a new user
        // Logging in again with the same phone yields a different user id, showing the server
        // dropped the old user.
        assertNotEquals(id, pref("USER_INFO_ID"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        LoginTest.login("13800000001");
        FeedbackActivity feedback = MyTests.openFromMyTab(R.id.personal_feedback, FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.activity_feed_back_content);
        // Whitespace-only text, with the request count taken just before the publish tap.
        text.setText("   ");
        int before = portal.requests().size();
        TestSupport.tap(feedback.findViewById(R.id.activity_feed_back_publish_dialog));
        // A condition that is already true makes waitFor idle the main looper once, running
        // whatever the tap posted.
        TestSupport.waitFor(() -> true);
        // An unchanged count means blank feedback is refused before any request is made.
        assertEquals(before, portal.requests().size());

        text.setText("希望增加充电桩地图");
        TestSupport.tap(feedback.findViewById(R.id.activity_feed_back_publish_dialog));
        // A sent feedback shows a dialog; the test waits until the newest dialog is showing, and
        // tapping its button closes the page.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_add_comparison_vehicle));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void anEndedSessionOpensTheLoginPage() {
        // A token the server does not know, with no login done first.
        PreferenceUtil.getInstance().saveString("TOKEN", "no-longer-valid");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.activity_feed_back_content)).setText("反馈");
        TestSupport.tap(feedback.findViewById(R.id.activity_feed_back_publish_dialog));
        // The server's answer to the stale token makes the page start the login page; the test
        // waits for that intent.
        TestSupport.waitFor(() -> shadowOf(feedback).peekNextStartedActivity() != null);
        assertEquals(LoginNewActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The stale token is cleared while the feedback page stays open underneath.
        assertEquals("", pref("TOKEN"));
        assertFalse(feedback.isFinishing());
    }
}
