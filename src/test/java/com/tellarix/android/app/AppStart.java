/*
 * Drives the app's first launch in Robolectric and records what each screen shows. main sets two
 * system properties and runs the test through JUnitCore, so the class also works as a plain
 * program. The test agrees to the privacy dialog and jumps the splash guide to its last page. It
 * then advances the looper clock so the splash starts its next screen, and builds MainActivity
 * from the captured intent. Finally it pumps the main looper for a few seconds so server answers
 * land, then prints the visible texts and draws the window into a PNG.
 */
package com.tellarix.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (README): DDBApplication, SplashActivity (privacy summary agreed, guide
 * swiped through), then MainActivity; prints the visible texts of each screen and saves target/start.png.
 * Uses the stand-in server in this JVM unless -Dportal.url points elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Lets the test run without an IDE or build runner; the exit status is 0 only when every test
     * passed, so scripts can check it.
     */
    public static void main(String[] args) {
        // Both properties are set before JUnitCore starts, so the Robolectric runner sees them
        // when it loads.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The passed count is derived as tests run minus failures, since Result reports no
        // separate success count.
        System.out.println(result.getRunCount() - result.getFailureCount() + " passed, " + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // When portal.url is already given, the app uses that address; otherwise
        // TestSupport.portal starts the in-JVM server and sets portal.url itself.
        if (System.getProperty("portal.url") == null) {
            TestSupport.portal();
        }
        // setup() drives create, start and resume, so the privacy dialog is already showing and
        // getLatestDialog finds it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("SplashActivity, privacy summary", privacy.getWindow().getDecorView());
        // Tapping through TestSupport fails the run if the agree button is hidden, zero-sized or
        // disabled.
        TestSupport.tap(privacy.findViewById(R.id.tv_global_double_agree));
        ViewPager guide = splash.findViewById(R.id.activity_splash_pager);
        // Jumps straight to the last guide page; with an adapter of 4 pages that is item 3.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        // Advances the main looper's clock by 3 s so delayed posts from the splash run;
        // getNextStartedActivity then returns the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building MainActivity from the splash's own intent keeps any extras the splash put on
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Pumps the looper for 5 s of wall time in 50 ms steps, about 100 rounds, because network
        // answers arrive on other threads and only run once their callbacks are idled off the main
        // looper.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = main.getWindow().getDecorView();
        print("MainActivity", screen);
        // The bitmap matches the decor view; under w360dp-h640dp-xhdpi (density 2) that is 720 x
        // 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The directory is made first so the stream can open when target does not yet exist; the
        // path is relative to the working directory.
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /**
     * Walks the view tree depth first and skips the whole subtree of a view that is not shown. It
     * prints the text of each TextView with non-empty text, and Button and EditText count as
     * TextViews here.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
