package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A news tab: its name and the category id its list is loaded with.
 */
public class InformationType {
    @SerializedName("category_id")
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
