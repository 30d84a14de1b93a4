// Stand-in for Umeng share (not served): no platform app is installed and nobody signs in (the
// listener gets onCancel), and nothing is shared (ShareAction reports onError), unless a test sets
// other answers with answer(...).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static boolean installed, shared;
    private static Map<String, String> user;

    /** Test hook: whether platform apps count as installed, who signs in (null: nobody), whether shares succeed. */
    public static void answer(boolean appInstalled, Map<String, String> signedInUser, boolean shareSucceeds) {
        installed = appInstalled;
        user = signedInUser;
        shared = shareSucceeds;
    }

    static boolean shares() {
        return shared;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (user != null) {
            listener.onComplete(platform, 0, user);
        } else {
            listener.onCancel(platform, 0);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, 0);
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
