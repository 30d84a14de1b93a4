/*
 * Holds one user row of a follow list as Gson reads it from JSON.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A follower or followed user.
 */
public class FollowData {
    /**
     * The JSON key avatar fills headUrl, so the field can be renamed, but the annotation value
     * must match the key.
     */
    @SerializedName("avatar")
    private String headUrl;
    private String name;
    private String desc;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
