/*
 * Three tests of the settings screen. The first writes a 2048-byte file into the image disk cache
 * and opens settings from the My tab while logged out. It checks the KB size and the hidden
 * account rows, clears the cache down to 0.00B, and opens the about page. The second checks the
 * version row and waits for the update popup and its text. The third shows that the location row
 * opens a dialog only after mVersionName is set to a dev version, then stores a mock location that
 * a long press empties.
 */
package com.tellarix.android.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.AboutusActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SettingActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings show the image cache's size and clear it, and open the about page; logged out, no account rows; a newer build offers the update; a dev build asks for a mock location, which a long press clears. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the right-hand text of the clear-cache option row, where the formatted cache size
     * appears, for example 0.00B.
     */
    private static String cacheSize(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.activity_setting_clear_cache).findViewById(R.id.view_option_right_text)).getText().toString();
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesItAndAboutOpens() throws IOException {
        Glide.tearDown(); // Glide keeps the cache folder of the first app made in this JVM; this test's app has another
        MyTests.start();
        // An empty token means logged out, which is why the exit and delete-account rows are
        // expected to be GONE.
        PreferenceUtil.getInstance().saveString("TOKEN", "");
        // image_manager_disk_cache is the folder name of Glide's default internal disk cache, so
        // the 2048 bytes written here are counted in the size the row shows.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = home.get();
        TestSupport.tap(main.findViewById(R.id.activity_main_bottom_personal_layout));
        TestSupport.tap(main.findViewById(R.id.personal_setting));
        Intent next = shadowOf(main).getNextStartedActivity();
        home.pause().stop().destroy(); // no more pictures of the tabs arrive in the cache meanwhile
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Only the unit is checked, not the figure, since other files may share the folder with
        // the 2 KB written above.
        assertTrue(cacheSize(settings).endsWith("KB")); // at least the 2 KB put there
        assertEquals(View.GONE, settings.findViewById(R.id.activity_set_exit).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.activity_delete_account).getVisibility());

        TestSupport.tap(settings.findViewById(R.id.activity_setting_clear_cache));
        // The row is polled rather than read once, because the cleared size may appear after the
        // tap returns.
        TestSupport.waitFor(() -> cacheSize(settings).equals("0.00B"));

        TestSupport.tap(settings.findViewById(R.id.activity_setting_about));
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutusActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AboutusActivity.class, next).setup();
    }

    @Test
    public void aNewerBuildOnTheServerOpensTheUpdatePopup() {
        MyTests.start();
        // Built with no intent or tap, so the version check and popup must start from setup alone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V3.1.15", ((TextView) settings.findViewById(R.id.activity_setting_version_layout).findViewById(R.id.view_option_right_text)).getText().toString());
        // the stand-in's build 351 is newer than the app's 350
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Robolectric records the latest popup window on the application's shadow, which is why
        // the popup is looked up there.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("1. 新增高级选车\n2. 修复已知问题", ((TextView) popup.getContentView().findViewById(R.id.view_download_apk_popupwindow_content)).getText().toString());
    }

    @Test
    public void onlyADevBuildAsksForTheMockLocationWhichALongPressClears() {
        MyTests.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.activity_setting_postion);
        // ShadowDialog keeps dialogs from earlier steps, so the counts are compared with this
        // baseline instead of zero.
        int shown = ShadowDialog.getShownDialogs().size();
        TestSupport.tap(row);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // a dev build asks for the place (its answer goes to AMap's geocoder, which is not reached from here)
        DDBApplication.mVersionName = "3.1.15-dev";
        // After the dev version name is set, the same tap must add exactly one dialog, and it must
        // be an AlertDialog. It is dismissed before the long press.
        TestSupport.tap(row);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Stores a mock location first so the long press has a value to clear.
        PreferenceUtil.getInstance().saveObject(settings, "LOCATION_KEY_MOCK", "121.47,31.23");
        TestSupport.longPress(row);
        // Idling the main looper runs the work the long press posted, so the stored value is read
        // after it is emptied to "".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", PreferenceUtil.getInstance().readObject(settings, "LOCATION_KEY_MOCK", String.class));
        // The toast is matched through its custom view's android.R.id.message text. A toast
        // without a view fails the condition and waitFor keeps polling.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "清空定位成功~".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }
}
