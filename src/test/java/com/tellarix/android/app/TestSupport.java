package com.tellarix.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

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
     * Taps the view as a finger does: scrolls it into the window where a parent scrolls, fails when it is hidden,
     * 0 px, outside the window or disabled, and otherwise puts a finger down and up at the middle of its shown part,
     * through the root view of the window that holds it, so that a parent that takes the touch keeps it.
     */
    public static void tap(View v) {
        Rect shown = shown(v);
        touch(v, shown.exactCenterX(), shown.exactCenterY(), 50);
    }

    /** A tap at a point of the view, in its own coordinates (see tap). */
    public static void tap(View v, float x, float y) {
        shown(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        touch(v, at[0] + x, at[1] + y, 50);
    }

    /** A finger held on the view (see tap) until it counts as a long press. */
    public static void longPress(View v) {
        Rect shown = shown(v);
        touch(v, shown.exactCenterX(), shown.exactCenterY(),
                ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
    }

    private static void touch(View v, float x, float y, long hold) {
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the window for a second of clock time, as the display does, so that a pager ends its scroll. */
    public static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** The part of the view that a finger reaches in its window (see tap). */
    private static Rect shown(View v) {
        // a finger comes a moment after the last, when the display has drawn the window again (a short scroll ends)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View root = v.getRootView();
        if (root.getWidth() > 0 && root.getHeight() > 0)
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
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
        return shown;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
