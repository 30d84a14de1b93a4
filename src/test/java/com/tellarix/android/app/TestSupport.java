package com.tellarix.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Starts the stand-in server once and points the app at it; runs the main looper while answers arrive. */
public final class TestSupport {
    private static PortalServer portal;

    private TestSupport() {
    }

    public static synchronized PortalServer portal() {
        if (portal == null) {
            try {
                portal = PortalServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("portal.url", portal.url());
        }
        return portal;
    }

    /** Idles the main looper until the condition holds; network answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: scrolls it into the window where a parent scrolls, then fails when it is
     * hidden, 0 px, outside the window or disabled, and otherwise clicks it.
     */
    public static void tap(View v) {
        reach(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the window for a second of clock time, as the display does, so that a pager ends its scroll. */
    public static void frames(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** The view as a finger reaches it (see tap), for a long press. */
    public static View reach(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Rect shown = new Rect();
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(shown)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        String what = v.getClass().getSimpleName() + (v.getId() == View.NO_ID ? "" : " " + idName(v));
        if (!v.isShown()) throw new AssertionError("tap on a hidden view: " + what);
        if (v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError("tap on a view of " + v.getWidth() + "x" + v.getHeight() + " px: " + what);
        if (!v.getGlobalVisibleRect(shown)) throw new AssertionError("tap on a view outside the window: " + what);
        if (!v.isEnabled()) throw new AssertionError("tap on a disabled view: " + what);
        return v;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
