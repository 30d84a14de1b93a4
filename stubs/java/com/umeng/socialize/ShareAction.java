// Stand-in for Umeng share (not served): share() reports to the callback that nothing was shared
// (onError) unless UMShareAPI.answer made shares succeed (onResult).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** Takes a web page or (UMMin being a UMWeb) a mini-program page. */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        if (UMShareAPI.shares()) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Throwable("未安装该应用"));
        }
    }
}
