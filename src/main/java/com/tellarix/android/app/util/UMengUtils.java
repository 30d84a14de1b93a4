/*
 * Reports a UMeng analytics event whose attribute map has one entry, keyed by the event id itself,
 * e.g. onEvent(ctx, "share", "wechat") sends {share=wechat}.
 */
package com.tellarix.android.app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMengUtils {

    /**
     * UMeng统计
     *
     * @param context
     * @param Event_id
     * @param str_value
     */
    public static void onEvent(Context context, String Event_id, String str_value) {
        Map<String, String> map = new HashMap<>();
        map.put(Event_id, str_value);
        MobclickAgent.onEvent(context, Event_id, map);
    }
}
