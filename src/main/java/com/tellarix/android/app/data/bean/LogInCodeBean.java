package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;

/**
 * Reads only the "code" of a raw reply, for the re-login check (3001).
 */
public class LogInCodeBean {

    private int code;

    public static LogInCodeBean objectFromData(String str) {

        return new Gson().fromJson(str, LogInCodeBean.class);
    }

    public int getCode() {
        return code;
    }
}
