package com.tellarix.android.app.video;

import android.app.Dialog;

import com.tellarix.android.app.R;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as the video tests need it: the stand-in runs and the privacy summary is agreed to. */
public final class VideoTests {
    private VideoTests() {
    }

    public static void start() {
        TestSupport.portal();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // (an earlier test in this JVM may have agreed already: the app keeps its preferences object)
        if (privacy != null) TestSupport.tap(privacy.findViewById(R.id.tv_global_double_agree));
    }
}
