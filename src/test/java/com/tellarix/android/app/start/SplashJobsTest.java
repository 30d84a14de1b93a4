/*
 * Robolectric tests of what SplashActivity does at each launch. On the first launch it shows a
 * consent dialog and fetches the splash ad that a later launch shows. Links and push payloads are
 * routed to a target opened above the main screen. Most tests agree once through agreeOnce, then
 * relaunch the splash through route, which skips the ad and returns the screens started, oldest
 * first. exitOf catches System.exit through a temporary SecurityManager, and settle gives late
 * portal answers half a second to land.
 */
package com.tellarix.android.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.CityEntity;
import com.tellarix.android.app.push.PushReceiveService;
import com.tellarix.android.app.push.ReceiveGeTuiData;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Consent, splash ad, routing of links and pushes, profile refresh. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.portal();
        app = RuntimeEnvironment.getApplication();
        freshInstall();
    }

    @After
    public void tearDown() {
        freshInstall();
    }

    /** Forgets what earlier tests stored in the app's preferences (they outlive a test's application). */
    static void freshInstall() {
        // The keys are copied into a list first, so removing entries never runs while the key set
        // itself is being iterated.
        for (Object key : new ArrayList<Object>(PreferenceUtil.getInstance().getAll().keySet())) {
            PreferenceUtil.getInstance().remove((String) key);
        }
    }

    @Test
    public void readingThePolicyThenAgreeingRunsTheSdkSetup() {
        // The version code is zeroed, so the test can see that only agreeing sets it.
        DDBApplication.mVersionCode = 0;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TestSupport.tap(privacy.findViewById(R.id.tv_privacy_policy));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Reading the policy opens its page with the fromApp=Android query, while the dialog stays
        // open and the version code stays 0.
        assertTrue(page.getStringExtra("url").endsWith("privacy.html?fromApp=Android"));
        assertTrue(privacy.isShowing());
        assertEquals(0, DDBApplication.mVersionCode);

        TestSupport.tap(privacy.findViewById(R.id.tv_global_double_agree));
        assertFalse(privacy.isShowing());
        // Agreeing closes the dialog and sets the version code to 350, which then appears in the
        // request header as appVersion.
        assertEquals(350, DDBApplication.mVersionCode);
        assertTrue(DDBApplication.get().getHeader().contains("\"appVersion\":350"));
    }

    @Test
    public void disagreeingAsksAgainThenEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TestSupport.tap(privacy.findViewById(R.id.tv_global_double_disagree));
        // A first refusal switches the dialog to its confirm panel. Agreeing there brings the
        // policy panel back.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_ensure).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.ll_privacy).getVisibility());
        TestSupport.tap(privacy.findViewById(R.id.tv_ensure_agree));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_privacy).getVisibility());

        TestSupport.tap(privacy.findViewById(R.id.tv_global_double_disagree));
        // The second refusal ends the process with status 0, caught by exitOf. The consent flag is
        // never stored as true.
        String exit = exitOf(() -> TestSupport.tap(privacy.findViewById(R.id.tv_ensure_disagree)));
        assertEquals("exit 0", exit);
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtil.getInstance().getBoolean("ALLOW_PRIVACY_POLICY", false));
    }

    @Test
    public void theAdFetchedAtOneLaunchShowsAtTheNextAndOpensItsPage() {
        // Sets the device id that the exposure request and the ad url's __IMEI__ placeholder must
        // both carry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        agreeOnce();
        CityEntity.DataBean.OpenScreenBean ad = PreferenceUtil.getInstance().readObject(app, "SPLASH_ADVERT",
                CityEntity.DataBean.OpenScreenBean.class);
        assertTrue(ad.getUrl().contains("ad-open.html"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the second launch the guide is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.activity_splash_guide).getVisibility());
        // 3100 ms of looper time takes the splash just past its three-second wait, when the ad and
        // its countdown appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TextView skip = splash.findViewById(R.id.activity_splash_countdown);
        assertTrue(skip.isShown());
        // The regex accepts 5 or 6 seconds left, since the countdown may have ticked once by then.
        assertTrue(skip.getText().toString().matches("跳过 [56] 秒"));
        TestSupport.waitFor(() -> TestSupport.portal().requests().stream().anyMatch(q -> q.contains("ad/exposure?id=1&imei=a1b2c3d4")));

        TestSupport.tap(splash.findViewById(R.id.activity_splash_advert));
        // The ad tap starts the main screen first, then the ad's page with __IMEI__ replaced by
        // the device id.
        List<Intent> opened = started();
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(ad.getUrl().replace("__IMEI__", "a1b2c3d4"), opened.get(1).getStringExtra("url"));
        assertTrue(splash.isFinishing());

        // backing out during the three-second wait shows no ad and opens nothing
        int before = TestSupport.portal().requests().size();
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // After destroy, the looper is run past the three seconds so any delayed start would have
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        settle();
        assertTrue(started().isEmpty());
        // skip(before) limits the check to requests made after the backed-out launch began.
        assertFalse(TestSupport.portal().requests().stream().skip(before).anyMatch(q -> q.contains("ad/exposure")));
    }

    @Test
    public void linksAndPushExtrasOpenTheirTargetAboveTheMainScreen() {
        // Agreeing once means later launches skip the consent dialog and have an ad, which route
        // skips.
        agreeOnce();
        // links that a browser or another app opens: the system resolves them to the splash
        Intent link = resolved("ddb://m.carnews.example/news/1003.html");
        // A link on the custom scheme with a news path opens that article, and a web link with a
        // car path opens that series.
        assertTarget(route(link), ArticleDetailActivity.class, "INTENT_ARTICLE_ID_KEY", 1003);
        assertTarget(route(resolved("https://www.carnews.example/car/2004.html")), NewCarveriesDetailNewActivity.class,
                "INTENT_CARSERIES_ID", 2004);
        // The manifest's filters resolve no screen at all for a link on another site.
        assertNull(app.getPackageManager().resolveActivity(browsable("https://other.example/news/1003.html"), 0));

        // the mini-program payload goes before the link
        Intent wx = new Intent(link).putExtra("WXDATE", "https://m.carnews.example/video/3002.html");
        // The WXDATE extra wins over the link it rides on: the video 3002 opens instead of article
        // 1003.
        assertTarget(route(wx), VideoPlayerNewDetailActivity.class, "INTENT_ARTICLE_ID_KEY", 3002);

        // A push of type link opens its url on the second screen. The screen's class is not
        // checked here.
        Intent push = new Intent().putExtra("stringType", "link").putExtra("valueType", "http://m.portal.example/h5/a.html");
        List<Intent> opened = route(push);
        assertEquals(2, opened.size());
        assertEquals("http://m.portal.example/h5/a.html", opened.get(1).getStringExtra("url"));

        // a link that is no web address, an unknown site and the bare root: the main screen only
        assertEquals(1, route(new Intent().putExtra("stringType", "link").putExtra("valueType", "javascript:alert(1)")).size());
        // This intent names no component, but route still launches the splash with it, and only
        // the main screen opens.
        assertEquals(1, route(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/news/1003.html"))).size());
        assertEquals(1, route(resolved("ddb://m.carnews.example")).size());
    }

    @Test
    public void aPushBecomesANotificationWhoseTapOpensTheArticle() {
        agreeOnce();
        PushReceiveService push = Robolectric.setupService(PushReceiveService.class);
        String payload = "{\"title\":\"新车上市\",\"subTitle\":\"安澜E5续航600公里\",\"type\":\"article\",\"value\":\"1005\"}";
        // The payload's value 1005 becomes the notification's id, so the notification is looked up
        // under 1005.
        push.onReceiveMessageData(app, new GTTransmitMessage("app", "task", "msg", payload.getBytes(StandardCharsets.UTF_8),
                app.getPackageName(), "cid"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(1005);
        assertEquals("新车上市", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("安澜E5续航600公里", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // a tap while the app is not running starts the splash with the payload, which then routes
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // With no running tasks faked, the tap's service starts the splash and hands it the raw
        // payload under SPLASHGETUI.
        Robolectric.buildService(ReceiveGeTuiData.class, tap).create().startCommand(0, 1);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(payload, splash.getStringExtra("SPLASHGETUI"));
        assertTarget(route(splash), ArticleDetailActivity.class, "INTENT_ARTICLE_ID_KEY", 1005);

        // a tap while the app runs opens the article at once
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // A running task based on MainActivity and a running service under the app's uid make the
        // app look alive to the tap's service.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(am).setTasks(List.of(task));
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.uid = app.getApplicationInfo().uid;
        shadowOf(am).setServices(List.of(service));
        // Start id 2 marks a second start of the service, this time with the app seen as running.
        Robolectric.buildService(ReceiveGeTuiData.class, tap).create().startCommand(0, 2);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1005, article.getLongExtra("INTENT_ARTICLE_ID_KEY", -1));

        // no type: no notification; no title: the app's name
        push.onReceiveMessageData(app, new GTTransmitMessage(null, null, null, "{\"value\":\"1006\"}".getBytes(StandardCharsets.UTF_8), null, null));
        // A payload without a type gives no notification under its value.
        assertNull(shadowOf(nm).getNotification(1006));
        push.onReceiveMessageData(app, new GTTransmitMessage(null, null, null, "{\"type\":\"car\",\"value\":\"2001\"}".getBytes(StandardCharsets.UTF_8), null, null));
        // A payload with a type but no title is posted under its value 2001, with the app's name
        // as title.
        assertEquals(app.getString(R.string.app_name), shadowOf(nm).getNotification(2001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theStoredProfileIsRefreshedAtLaunch() {
        agreeOnce();
        // A stored user id and an old name let the launch refresh the profile from the portal.
        PreferenceUtil.getInstance().saveString("USER_INFO_ID", "5001");
        PreferenceUtil.getInstance().saveString("USER_INFO_NAME", "旧名字");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> "电车小王".equals(PreferenceUtil.getInstance().getString("USER_INFO_NAME", "")));

        // an unknown user: the stored profile stays
        PreferenceUtil.getInstance().saveString("USER_INFO_ID", "9999");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The profile request for user 9999 is made, but its answer must leave the stored name
        // unchanged.
        TestSupport.waitFor(() -> TestSupport.portal().requests().stream().anyMatch(q -> q.contains("authorid=9999")));
        settle();
        assertEquals("电车小王", PreferenceUtil.getInstance().getString("USER_INFO_NAME", ""));
    }

    /** Lets an answer already asked for arrive (half a second of main-looper turns). */
    static void settle() {
        // The deadline is wall-clock time, so the wait lasts half a real second of waitFor
        // polling, whatever the looper clock says.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the action and returns "exit N" if it ended the process with System.exit(N), else null. */
    static String exitOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // The temporary manager allows every permission check and blocks only exit, by throwing
        // with "exit " and the status code.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return null;
        } catch (SecurityException e) {
            // Any SecurityException the action throws comes back as its message, and a plain
            // return gives null.
            return e.getMessage();
        } finally {
            // The earlier manager is put back on every path, including failures other than a
            // SecurityException.
            System.setSecurityManager(before);
        }
    }

    /** The first launch, agreed to: it shows the guide and fetches the ad for the next launch. */
    private void agreeOnce() {
        // Each launch in this method takes the consent path, and the tap on agree starts the ad
        // fetch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_global_double_agree));
        TestSupport.waitFor(() -> PreferenceUtil.getInstance().readObject(app, "SPLASH_ADVERT",
                CityEntity.DataBean.OpenScreenBean.class) != null);
        // Drains the intents this launch started, so later calls to started() see only newer ones.
        started();
    }

    /** Launches the splash with the intent, skips the ad and returns the screens it opened. */
    private List<Intent> route(Intent intent) {
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Idles past the three-second wait so the countdown is on screen, then taps it to skip the
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TestSupport.tap(launch.get().findViewById(R.id.activity_splash_countdown));
        assertTrue(launch.get().isFinishing());
        // The splash is torn down, so nothing of this launch runs into the next route call.
        launch.pause().stop().destroy();
        return started();
    }

    private static Intent browsable(String url) {
        // A view intent in the browsable category, as a browser or another app sends for a link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** The link as the system hands it to the screen that its intent filters resolve it to: the splash. */
    private Intent resolved(String url) {
        // Asks the package manager which activity the manifest's filters pick, fails unless it is
        // the splash, and returns the link aimed at that class.
        android.content.pm.ResolveInfo to = app.getPackageManager().resolveActivity(browsable(url), 0);
        assertEquals(SplashActivity.class.getName(), to.activityInfo.name);
        return browsable(url).setClassName(app, to.activityInfo.name);
    }

    /** The screens started since the last call, first started first. */
    private List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // Robolectric hands out the newest started intent first, and inserting each at index 0
        // restores start order. The loop ends on null, leaving the queue empty.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) out.add(0, i);
        return out;
    }

    private static void assertTarget(List<Intent> opened, Class<?> screen, String key, long id) {
        // Exactly two screens must open, the main screen first. The second must be the target,
        // with the id as a long extra. The -1 default fails the check when the id is missing.
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(2, opened.size());
        assertEquals(screen.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(id, opened.get(1).getLongExtra(key, -1));
    }
}
