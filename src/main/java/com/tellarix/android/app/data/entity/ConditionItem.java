package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a filter: its label, the value sent, and icons for normal and checked state.
 */
public class ConditionItem {
    private String text;
    private String value;
    private String icon;
    @SerializedName("icon_blue")
    private String iconBlue;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBlue() {
        return iconBlue;
    }
}
