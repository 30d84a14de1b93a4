/*
 * Process-wide key-value store over Tray preferences: getInstance returns one lazily created
 * instance, and init must run to bind it to a named module before anything is kept. Before init,
 * writes, removals and clears do nothing. Getters fall back to the given default, because any
 * exception they hit is swallowed, including the one from a store that was never set up. Every
 * method is synchronized on the single instance.
 */
package com.tellarix.android.app.permission;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

import net.grandcentrix.tray.core.TrayItem;

public class PSP {
    private PTrayPreferences sharedPreferences;

    /**
     * The holder class loads only on the first getInstance, and class initialization makes that
     * creation happen once across threads.
     */
    public static final class SingleHolder {
        private static final PSP INSTANCE = new PSP();
    }

    public static PSP getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void init(Context context) {
        init(context, "");
    }

    public void init(Context context, String prefName) {
        // A null or empty name falls back to a fixed default module name.
        if (TextUtils.isEmpty(prefName)) {
            prefName = "com.tal.live";
        }
        // Calling init again replaces the store, so later calls use the new module.
        sharedPreferences = new PTrayPreferences(context, prefName);
    }

    public synchronized void put(String key, Object value) {
        if (sharedPreferences == null) {
            return;
        }
        // Dispatches on the runtime type; anything else, such as a Double or null, is stored as
        // String.valueOf(value), e.g. 2.5d becomes "2.5" and null becomes "null", to be read back
        // with getString.
        if (value instanceof String) {
            sharedPreferences.put(key, (String) value);
        } else if (value instanceof Integer) {
            sharedPreferences.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            sharedPreferences.put(key, (Boolean) value);
        } else if (value instanceof Float) {
            sharedPreferences.put(key, (Float) value);
        } else if (value instanceof Long) {
            sharedPreferences.put(key, (Long) value);
        } else {
            sharedPreferences.put(key, String.valueOf(value));
        }
    }

    public synchronized String getString(String key, String defvalue) {
        try {
            return sharedPreferences.getString(key, defvalue);
        } catch (Exception e) {
        }
        return defvalue;
    }

    public synchronized int getInt(String key, int defaultVal) {
        try {
            return sharedPreferences.getInt(key, defaultVal);
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public synchronized boolean getBoolean(String key, boolean defaultVal) {
        try {
            return sharedPreferences.getBoolean(key, defaultVal);
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public synchronized float getFloat(String key, float defaultVal) {
        try {
            return sharedPreferences.getFloat(key, defaultVal);
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public synchronized long getLong(String key, long defaultVal) {
        try {
            return sharedPreferences.getLong(key, defaultVal);
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public synchronized void remove(String key) {
        if (sharedPreferences == null) {
            return;
        }
        // Checks contains first, so removing an absent key does nothing.
        if (sharedPreferences.contains(key)) {
            sharedPreferences.remove(key);
        }
    }

    public synchronized void clear() {
        if (sharedPreferences == null) {
            return;
        }
        sharedPreferences.clear();
    }

    public synchronized boolean contains(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.contains(key);
        } else {
            return false;
        }
    }

    /**
     * Returns null rather than an empty collection when init has not run.
     */
    public synchronized Collection<TrayItem> getAll() {
        if (sharedPreferences != null) {
            return sharedPreferences.getAll();
        } else {
            return null;
        }
    }
}
