/*
 * Bean of id, name and image-link fields with static helpers that parse a JSON string into one
 * HotCxbean or an ArrayList of them through Gson, which matches JSON keys to field names exactly.
 * Each helper builds its own Gson, returns null for a null string and throws JsonSyntaxException
 * on malformed JSON.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotCxbean implements Serializable {

    private int cx_id;
    private String cx_name;
    private String cximg_link;
    private int ppid;
    private String pp_name;
    private String pp_img;
    /**
     * cxid and cx_id are separate fields bound to separate keys. Nothing copies one into the
     * other, so whichever the JSON omits stays 0.
     */
    private int cxid;

    public static HotCxbean objectFromData(String str) {

        return new Gson().fromJson(str, HotCxbean.class);
    }

    public static List<HotCxbean> arrayHotCxbeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<HotCxbean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getCx_id() {
        return cx_id;
    }

    public void setCx_id(int cx_id) {
        this.cx_id = cx_id;
    }

    public String getCx_name() {
        return cx_name;
    }

    public void setCx_name(String cx_name) {
        this.cx_name = cx_name;
    }

    public String getCximg_link() {
        return cximg_link;
    }

    public void setCximg_link(String cximg_link) {
        this.cximg_link = cximg_link;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public String getPp_name() {
        return pp_name;
    }

    public void setPp_name(String pp_name) {
        this.pp_name = pp_name;
    }

    public String getPp_img() {
        return pp_img;
    }

    public void setPp_img(String pp_img) {
        this.pp_img = pp_img;
    }

    public int getCxid() {
        return cxid;
    }

    public void setCxid(int cxid) {
        this.cxid = cxid;
    }
}
