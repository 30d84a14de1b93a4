/*
 * Tray preferences for a named module, always opened with the fixed version 1.
 */
package com.tellarix.android.app.permission;

import android.content.Context;

import net.grandcentrix.tray.TrayPreferences;

public class PTrayPreferences extends TrayPreferences {

    private static final int VERSION = 1;

    public PTrayPreferences(Context context, String module) {
        super(context, module, VERSION);
    }
}
