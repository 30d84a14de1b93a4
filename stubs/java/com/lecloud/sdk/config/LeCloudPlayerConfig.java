// Stand-in for the LeCloud player (not served): there is no player core here, so init reports that it
// did not start.
package com.lecloud.sdk.config;

import android.content.Context;

import com.lecloud.sdk.listener.OnInitCmfListener;

import java.util.LinkedHashMap;

public class LeCloudPlayerConfig {
    private static OnInitCmfListener listener;

    public static void setmInitCmfListener(OnInitCmfListener l) {
        listener = l;
    }

    public static void init(Context context, LinkedHashMap<String, String> parameters) {
        if (listener != null) listener.onCdeStartFail();
    }
}
