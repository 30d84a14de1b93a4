/*
 * Wraps a single Points value, which Gson reads from and writes to the JSON key points.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class DDBTemplate {
    public Points getPoints() {
        return points;
    }

    public void setPoints(Points points) {
        this.points = points;
    }

    @SerializedName("points")
    private Points points;

}
