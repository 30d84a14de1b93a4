// Stand-in for the LeCloud player (not served): a black video area; with no player core nothing plays
// and no events are reported.
package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lecloud.sdk.videoview.VideoViewListener;

public class UIVodVideoView extends FrameLayout {
    public UIVodVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoViewListener(VideoViewListener listener) {
    }

    public void setDataSource(Bundle source) {
    }

    public void setOnCallUIVodVideoStop(CallUIVodVideoStop callback) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void stopAndRelease() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public interface CallUIVodVideoStop {
        void UIVodVideoStop();
    }
}
