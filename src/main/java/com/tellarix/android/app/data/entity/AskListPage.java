/*
 * Extends the paging fields inherited from Pagination with the list of AskItem read from the JSON
 * key "reply". The list stays null when that key is absent.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskListPage extends Pagination{
    @SerializedName("reply")
    private List<AskItem> askItemList;

    public List<AskItem> getAskItemList() {
        return askItemList;
    }

    public void setAskItemList(List<AskItem> askItemList) {
        this.askItemList = askItemList;
    }
}
