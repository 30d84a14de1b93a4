package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One image of an old-style article.
 */
public class ArticleItemImage {
    @SerializedName("img_url")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
