/*
 * Carries the home page configuration as Gson fills it: two lists, each null when its key is
 * missing.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home configuration: the news tabs and the quick entries.
 */
public class HomeTab {
    /**
     * Filled from type_list in the order the JSON gives.
     */
    @SerializedName("type_list")
    private List<InformationType> typeList;
    /**
     * Filled from quick_entry, not from a key matching the field name.
     */
    @SerializedName("quick_entry")
    private List<FunctionEntry> functionEntryList;

    public List<InformationType> getTypeList() {
        return typeList;
    }

    public List<FunctionEntry> getFunctionEntryList() {
        return functionEntryList;
    }
}
