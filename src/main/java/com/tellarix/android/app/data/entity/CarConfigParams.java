package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One parameter group of a car config. Serializable because CarConfig is.
 */
public class CarConfigParams implements Serializable {
    @SerializedName("name")
    private String paramsName;

    public String getParamsName() {
        return paramsName;
    }
}
