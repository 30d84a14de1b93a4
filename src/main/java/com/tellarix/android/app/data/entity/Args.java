/*
 * Carries the page number read from the JSON key "nextPage". A missing key leaves it at 0.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class Args {
    @SerializedName("nextPage")
    private int nextPage;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
