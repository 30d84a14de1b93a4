package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A quick entry of the home page. type says what it opens ("link", "question", "miniprogram", ...);
 * user_name and path are for a mini program.
 */
public class FunctionEntry {
    private String name;
    @SerializedName("img_url")
    private String imgUrl;
    private String type;
    private String url;
    @SerializedName("user_name")
    private String userName;
    private String path;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
