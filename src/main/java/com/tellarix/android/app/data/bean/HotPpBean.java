/*
 * Bean filled from JSON by its static Gson helpers, which match keys to field names and return
 * null for a null string. count is kept as a String, so numeric use needs parsing by the caller,
 * and Integer.parseInt throws on null.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotPpBean implements Serializable {

    private int pp_id;
    private String logo;
    private String pp_name;
    private String count;
    /**
     * ppid and pp_id are bound to different keys and kept apart. An absent one stays 0.
     */
    private int ppid;

    public static HotPpBean objectFromData(String str) {

        return new Gson().fromJson(str, HotPpBean.class);
    }

    public static List<HotPpBean> arrayHotPpBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<HotPpBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getPp_id() {
        return pp_id;
    }

    public void setPp_id(int pp_id) {
        this.pp_id = pp_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPp_name() {
        return pp_name;
    }

    public void setPp_name(String pp_name) {
        this.pp_name = pp_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }
}
