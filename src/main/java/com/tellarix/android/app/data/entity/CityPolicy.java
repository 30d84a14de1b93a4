package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Car-buying policy of a city: a picture and the page it opens.
 */
public class CityPolicy {
    @SerializedName("img_url")
    private String imgUrl;
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
