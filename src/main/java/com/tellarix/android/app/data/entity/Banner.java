/*
 * Mutable holder for one banner slide that Gson or code building slides by hand can fill, since
 * every field has a setter. Only exposure_url needs a mapping; the other keys match the field
 * names. type, sourceid and platid are kept as strings, so callers compare them as text.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of the home banner, built from the city's focus list.
 */
public class Banner {
    private String type;
    private String sourceid;
    private String platid;
    private String link;
    private String img;
    private String title;
    private String desc;
    /**
     * Mapped from the snake_case key; the setter lets hand-built slides fill it too.
     */
    @SerializedName("exposure_url")
    private String exposureUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getPlatid() {
        return platid;
    }

    public void setPlatid(String platid) {
        this.platid = platid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExposureUrl() {
        return exposureUrl;
    }

    public void setExposureUrl(String exposureUrl) {
        this.exposureUrl = exposureUrl;
    }
}
