// Stand-in for the LeCloud player (not served): what a video view reports.
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    String onGetVideoRateList(LinkedHashMap<String, String> definitions);

    void onStateResult(int event, Bundle bundle);
}
