/*
 * Wraps a map from String keys to Integer values under the key data, with static Gson helpers that
 * parse one object or a JSON array of them. A missing data key leaves the map null, and a
 * non-integer value makes parsing fail.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheXiUrlSpanBean implements Serializable{

    private HashMap<String,Integer> data;

    public static CheXiUrlSpanBean objectFromData(String str) {

        return new Gson().fromJson(str, CheXiUrlSpanBean.class);
    }

    public static List<CheXiUrlSpanBean> arrayCheXiUrlSpanBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<CheXiUrlSpanBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public HashMap<String, Integer> getData() {
        return data;
    }

    public void setData(HashMap<String, Integer> data) {
        this.data = data;
    }
}
