/*
 * Helpers for the qa tests: walks over an activity's view tree, clicking by shown text, waiting
 * for texts, the latest popup, and the next started activity. Walks in find and collect stop at
 * any view that is not shown, so hidden subtrees never match and never appear in failure messages.
 * await advances the main looper on each poll and, on timeout, reports the shown texts and the
 * portal's last requests. login writes a token straight into PortalServer's private tokens map by
 * reflection and saves a matching User, so the app sends a token the portal accepts without a
 * login request.
 */
package com.tellarix.android.app.qa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tellarix.android.app.TestSupport;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.util.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalServer;

/** Reading and clicking what a screen shows, and a login stored as the app's login stores it. */
final class Screen {
    private Screen() {
    }

    /** Stores user 5001 with a token the stand-in knows. */
    @SuppressWarnings("unchecked")
    static void login() throws Exception {
        PortalServer portal = TestSupport.portal();
        Field tokens = PortalServer.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        ((Map<String, String>) tokens.get(portal)).put("qa-token-5001", "5001");
        PreferenceUtil.saveUser(new Gson().fromJson("{\"id\":\"5001\",\"name\":\"电车小王\",\"mobile\":\"13800000001\","
                + "\"token\":\"qa-token-5001\"}", User.class));
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        // Empty texts are skipped, so the lists printed in failure messages hold only visible
        // words.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        // The trimmed text must equal the wanted text exactly, and the first match in depth-first
        // order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the view showing the text, or the nearest parent that listens for clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        TestSupport.tap(v);
    }

    /** Waits until the screen shows every text; else fails with what it shows and the last requests. */
    static void await(Activity a, String... wanted) {
        try {
            TestSupport.waitFor(() -> {
                // layout passes wait for the next frame
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return java.util.Arrays.stream(wanted).allMatch(w -> shows(root(a), w));
            });
        } catch (AssertionError e) {
            List<String> seen = TestSupport.portal().requests();
            throw new AssertionError("waiting for " + java.util.Arrays.toString(wanted) + "; shown " + texts(root(a))
                    + "; requests " + seen.subList(Math.max(0, seen.size() - 8), seen.size()));
        }
    }

    static android.widget.PopupWindow popup() {
        // The popup is looked up for the whole application, not for one activity.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static Intent next(Activity a) {
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // peek waits without removing; get then removes the intent, so the next call sees the
        // following start.
        return shadowOf(a).getNextStartedActivity();
    }
}
