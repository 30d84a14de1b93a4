/*
 * Checks the first start end to end against the local server. Agreeing to the privacy dialog
 * stores the consent flag, and the guide appears. Reaching the guide's last page, stepping back
 * and returning starts MainActivity once. That screen then shows all five bottom tabs with labels.
 */
package com.tellarix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingToThePrivacySummaryLeadsThroughTheGuideToTheFiveTabs() {
        TestSupport.portal();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TestSupport.tap(privacy.findViewById(R.id.tv_global_double_agree));
        // The consent is persisted under ALLOW_PRIVACY_POLICY; the false default makes a missing
        // key fail the check.
        assertTrue(PreferenceUtil.getInstance().getBoolean("ALLOW_PRIVACY_POLICY", false));

        ViewPager guide = splash.findViewById(R.id.activity_splash_pager);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activity_splash_guide).getVisibility());
        // Last, back one, then last again: the splash may react to each arrival on the last page,
        // and the assertNull below pins that only one start results.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        guide.setCurrentItem(guide.getAdapter().getCount() - 2);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1); // back to the last page: one main screen
        // Advances the clock 3 s so any delayed start of the next screen runs before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity consumes each intent, so a second null poll proves there was
        // exactly one start.
        assertNull(shadowOf(splash).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The five bottom-tab label ids; each must be shown and carry some text after setup.
        int[] tabs = {R.id.activity_main_bottom_information_txt, R.id.activity_video_bottom_information_txt,
                R.id.activity_main_bottom_charge_txt, R.id.activity_main_bottom_carport_txt,
                R.id.activity_main_bottom_personal_txt};
        for (int id : tabs) {
            TextView tab = main.findViewById(id);
            assertTrue(tab.isShown());
            assertTrue(tab.getText().length() > 0);
        }
    }
}
