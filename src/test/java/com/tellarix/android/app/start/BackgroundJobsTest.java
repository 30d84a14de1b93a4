/*
 * Robolectric tests of work that launch starts or that its own Intent starts. Each test drives the
 * real activity or service and checks its outcome: files on disk, started services and installer
 * intents, stored preferences, the app cache, and portal requests logged by TestSupport.portal().
 * setUp and tearDown both wipe stored preferences through SplashJobsTest.freshInstall, so no test
 * sees another's state. The update offer's popup is not a dialog and is found among the window
 * manager's root views. The FileProvider cache is cleared before any test that expects an
 * installer intent.
 */
package com.tellarix.android.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.service.DownTemplateService;
import com.tellarix.android.app.service.DownloadService;
import com.tellarix.android.app.service.LocationService;
import com.tellarix.android.app.service.UpdateService;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs started at launch or by their Intent: templates, update, car selection, filters, city. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * A path under the portal's url, whose last segment is the file name the downloads are
     * expected to produce.
     */
    private static final String APK = "dl.portal.example/app/evshop/app-351.apk";
    private Application app;

    @Before
    public void setUp() {
        TestSupport.portal();
        app = RuntimeEnvironment.getApplication();
        // Preferences are cleared on both sides of each test, so a test neither starts with stored
        // state nor leaves it behind.
        SplashJobsTest.freshInstall();
    }

    @After
    public void tearDown() {
        SplashJobsTest.freshInstall();
    }

    @Test
    public void theTemplateBundleIsDownloadedAndUnpacked() throws Exception {
        // The static flag is reset so the wait below passes only once this run's download sets it
        // again.
        DDBApplication.isDownTag = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Agreeing in the consent dialog is what starts the template service in this launch.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_global_double_agree));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownTemplateService.class.getName(), start.getComponent().getClassName());
        // Drives the service's start command with flags 0 and start id 1, using the intent the
        // splash sent.
        Robolectric.buildIntentService(DownTemplateService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> DDBApplication.isDownTag);
        // The bundle is unpacked under the app's files directory, and its VERSION file holds the
        // bundle version 1.0.3.
        File version = new File(app.getFilesDir(), "FounderReader/webResource/WebResource/VERSION");
        assertEquals("1.0.3", Files.readString(version.toPath()));
        // the article page that ArticleDetailActivity loads from the bundle is the one it loads from its assets
        File page = new File(version.getParentFile(), "html/detail.html");
        try (java.io.InputStream asset = app.getAssets().open("www/html/detail.html")) {
            // The unpacked page must match the asset byte for byte, both read as UTF-8 text.
            assertEquals(new String(asset.readAllBytes(), "UTF-8"), Files.readString(page.toPath()));
        }
    }

    @Test
    public void theUpdateOfferedAtStartDownloadsAndInstallsThePackage() throws Exception {
        // The installer intent's content Uri is built through FileProvider. Its cached roots are
        // cleared first so they are read from this test's application.
        forgetFileProviderRoots();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> popup(main) != null);
        View popup = popup(main);
        assertEquals("1. 新增高级选车\n2. 修复已知问题",
                ((TextView) popup.findViewById(R.id.view_download_apk_popupwindow_content)).getText().toString());
        // The cancel button is shown, so this offer is not a forced update.
        assertTrue(popup.findViewById(R.id.view_download_apk_popupwindow_cancel).isShown());

        TestSupport.tap(popup.findViewById(R.id.view_download_apk_popupwindow_confirm));
        // Confirming closes the popup at once, before any download.
        assertNull(popup(main));
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals(TestSupport.portal().url() + APK, update.getStringExtra("url"));

        Robolectric.buildIntentService(UpdateService.class, update).create().startCommand(0, 1);
        // The package is saved under the url's last segment in the external downloads folder, and
        // the wait ends once it has bytes.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-351.apk");
        TestSupport.waitFor(() -> apk.length() > 0);
        // the popup closed itself on 立即更新 (not forced); the finished download still opens the installer
        assertInstallerOpensFor("app-351.apk");
    }

    @Test
    public void theCancelButtonClosesTheOfferWithoutDownloading() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> popup(main) != null);
        TestSupport.tap(popup(main).findViewById(R.id.view_download_apk_popupwindow_cancel));
        assertNull(popup(main));
        // Cancelling starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aPackageDownloadedByItsIntentOpensTheInstaller() throws Exception {
        forgetFileProviderRoots();
        Intent intent = new Intent(app, DownloadService.class).putExtra("url", TestSupport.portal().url() + APK);
        // DownloadService is a plain Service, so buildService is used rather than
        // buildIntentService.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        assertInstallerOpensFor("app-351.apk");
    }

    private void assertInstallerOpensFor(String name) {
        // peekNextStartedActivity does not consume the intent, so the wait leaves it for
        // getNextStartedActivity to take.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is opened with a view intent of the package-archive MIME type, on a Uri
        // that ends with the downloaded file's name.
        assertTrue(install.getData().toString().endsWith(name));
    }

    /** FileProvider keeps the folders of the first application it served (an earlier test's). */
    private static void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static sCache map through reflection, with a null receiver
        // because the field is static, and empties it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void aSavedCarSelectionIsUploadedOnceAndAWrongOneIsKept() {
        // A JSON selection is uploaded at the main screen's start with a POST to chexi/saveChoose,
        // and its stored key is then emptied.
        PreferenceUtil.getInstance().saveString("WHITE_SELECT_CAR", "{\"price\":[2],\"energy_type\":[1]}");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> PreferenceUtil.getInstance().getString("WHITE_SELECT_CAR", "").isEmpty());
        assertTrue(TestSupport.portal().requests().stream().anyMatch(q -> q.startsWith("POST") && q.contains("chexi/saveChoose")));

        // A value that is not JSON is still sent, but it must survive in the preferences.
        PreferenceUtil.getInstance().saveString("WHITE_SELECT_CAR", "price=2");
        // The request count is noted first, so only requests made by the second launch are
        // searched.
        int before = TestSupport.portal().requests().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> TestSupport.portal().requests().subList(before, TestSupport.portal().requests().size())
                .stream().anyMatch(q -> q.contains("chexi/saveChoose")));
        // Gives the upload's answer time to arrive before checking that the stored value was kept.
        SplashJobsTest.settle();
        assertEquals("price=2", PreferenceUtil.getInstance().getString("WHITE_SELECT_CAR", ""));
    }

    @Test
    public void theFilterCatalogueIsPrefetchedAtStart() {
        // The cache is emptied, so a non-null entry afterwards can only come from this launch's
        // prefetch.
        DDBApplication.get().mCache.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> DDBApplication.get().mCache.getAsString("ADVANCEDCARSELECTION") != null);
        assertTrue(DDBApplication.get().mCache.getAsString("ADVANCEDCARSELECTION").contains("serie_id"));
    }

    @Test
    public void theCityComesFromTheLocationOrFallsBackToBeijing() {
        // With no location permission and no fix, the city falls back to id 1101.
        City fallback = Utils.getLocationCity(app);
        assertEquals(1101, fallback.getId());
        assertEquals("北京市", fallback.getCity_name());

        // Granting the permission and enabling the network provider lets the started
        // LocationService receive the simulated fix.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)).create().startCommand(0, 1);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        // The fix at latitude 31.2, longitude 121.5 must change the stored city to id 3101.
        shadowOf(lm).simulateLocation(here);
        TestSupport.waitFor(() -> Utils.getLocationCity(app).getId() == 3101);
        assertEquals("上海市", Utils.getLocationCity(app).getCity_name());
    }

    /** The update popup's content, while it is shown. */
    private static View popup(MainActivity main) {
        // Scans every root view that the activity's window manager holds. A root still containing
        // the confirm button but no longer attached counts as closed, and null is returned.
        ShadowWindowManagerImpl wm = Shadow.extract(main.getWindowManager());
        for (View v : wm.getViews()) {
            View content = v.findViewById(R.id.view_download_apk_popupwindow_confirm);
            if (content != null && v.isAttachedToWindow()) return v;
        }
        return null;
    }
}
