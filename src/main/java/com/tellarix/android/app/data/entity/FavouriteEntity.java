package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

/**
 * Reply of the favourite-state request: data is true when the item is a favourite.
 */
public class FavouriteEntity {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public static FavouriteEntity objectFromData(String str) {

        return new Gson().fromJson(str, FavouriteEntity.class);
    }
}
