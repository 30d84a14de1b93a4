/*
 * Parses the praise-count reply with Gson and exposes the count under data.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

/**
 * Reply of the praise count request.
 */
public class CountpraiseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Null or empty input returns null, so check the result before calling getData.
     */
    public static CountpraiseEntity objectFromData(String str) {

        return new Gson().fromJson(str, CountpraiseEntity.class);
    }

    public static class DataBean {
        /**
         * An int, so a missing key reads as 0.
         */
        private int praise_num;

        public int getPraise_num() {
            return praise_num;
        }
    }
}
