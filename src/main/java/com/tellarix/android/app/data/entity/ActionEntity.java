/*
 * Gson target for one activity: its snake_case keys are mapped onto camelCase fields by
 * @SerializedName, and name keeps its own key. There are only getters, so values come from parsing
 * alone; the times stay raw text for callers to parse.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An activity (event) with its picture, link and time span (date-time strings).
 */
public class ActionEntity {
    private String name;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
