/*
 * Holds one share entry: an image, a series id, a title, a description and a link. Gson fills it
 * from JSON by matching each key to the field of the same name. The two static factories turn a
 * JSON string into either one object or a list, and the getters and setters then read and change
 * the values. Serializable lets the whole object pass through Java serialization.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShareBean implements Serializable{

    private String img;
    private String serie_id;
    private String title;
    private String des;
    private String wxlink;

    /**
     * Gson returns null when the string is null or empty. A key missing from the JSON leaves its
     * field null.
     */
    public static ShareBean objectFromData(String str) {

        return new Gson().fromJson(str, ShareBean.class);
    }

    /**
     * Expects a top-level JSON array. The anonymous TypeToken subclass keeps the element type
     * ArrayList<ShareBean> at runtime, which erasure would otherwise drop, so each element becomes
     * a ShareBean and not a generic map.
     */
    public static List<ShareBean> arrayHotPpBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<ShareBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getImg() {
        return img;
    }

    public String getWxlink() {
        return wxlink;
    }

    public void setWxlink(String wxlink) {
        this.wxlink = wxlink;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(String serie_id) {
        this.serie_id = serie_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
