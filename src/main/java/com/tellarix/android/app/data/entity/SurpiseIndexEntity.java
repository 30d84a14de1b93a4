/*
 * Read-only model filled by JSON parsing: field names match the reply's snake_case keys, there are
 * no setters, and is_show arrives as text.
 */
package com.tellarix.android.app.data.entity;

/**
 * 惊喜页顶部广告
 */
public class SurpiseIndexEntity {

    private String is_show;     //"1"显示
    private String logo;
    private String url;
    private String ad_exposure_url;

    public String getIs_show() {
        return is_show;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getAd_exposure_url() {
        return ad_exposure_url;
    }
}
