/*
 * Flat bean of String and int fields with plain accessors, plus two static helpers that turn a
 * JSON string into one CarSeriesBean or a list of them with Gson. Gson binds JSON keys to the
 * field names as written, so renaming a field changes which key it reads. Nothing is validated or
 * derived: absent String fields stay null and absent int fields stay 0.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarSeriesBean implements Serializable {

    private String logo;
    private String size_logo;
    private String focus;
    private String size_focus;
    private String pp_pinyin;
    private String cx_pinyin;
    private int type;
    private String cx_name;
    private String pp_name;
    private int cxid;
    /**
     * The abbreviated String fields from xhlc to zczblc are stored as text with no parsing, so any
     * numeric use needs conversion by the caller.
     */
    private String xhlc;
    private String zdgl;
    private String dcrl;
    private String cgcd;
    private String kscd;
    private String zdml;
    private String zhzdnj;
    private String zczbnf;
    private String zczblc;
    private int img_count;

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable when fields are added
     * or removed. Without it the JVM computes one from the class shape, and older serialized data
     * would fail with InvalidClassException. Gson skips static fields, so this one never appears
     * in JSON.
     */
    private static final long serialVersionUID = 871238749032L;

    /**
     * Builds a new Gson for each call. A null string gives null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static CarSeriesBean objectFromData(String str) {

        return new Gson().fromJson(str, CarSeriesBean.class);
    }

    public static List<CarSeriesBean> arrayCarSeriesBeanFromData(String str) {

        // The TypeToken captures ArrayList<CarSeriesBean> so Gson creates CarSeriesBean elements
        // instead of generic maps. A JSON object in place of an array throws JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<CarSeriesBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSize_logo() {
        return size_logo;
    }

    public void setSize_logo(String size_logo) {
        this.size_logo = size_logo;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getSize_focus() {
        return size_focus;
    }

    public void setSize_focus(String size_focus) {
        this.size_focus = size_focus;
    }

    public String getPp_pinyin() {
        return pp_pinyin;
    }

    public void setPp_pinyin(String pp_pinyin) {
        this.pp_pinyin = pp_pinyin;
    }

    public String getCx_pinyin() {
        return cx_pinyin;
    }

    public void setCx_pinyin(String cx_pinyin) {
        this.cx_pinyin = cx_pinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCx_name() {
        return cx_name;
    }

    public void setCx_name(String cx_name) {
        this.cx_name = cx_name;
    }

    public String getPp_name() {
        return pp_name;
    }

    public void setPp_name(String pp_name) {
        this.pp_name = pp_name;
    }

    public int getCxid() {
        return cxid;
    }

    public void setCxid(int cxid) {
        this.cxid = cxid;
    }

    public String getXhlc() {
        return xhlc;
    }

    public void setXhlc(String xhlc) {
        this.xhlc = xhlc;
    }

    public String getZdgl() {
        return zdgl;
    }

    public void setZdgl(String zdgl) {
        this.zdgl = zdgl;
    }

    public String getDcrl() {
        return dcrl;
    }

    public void setDcrl(String dcrl) {
        this.dcrl = dcrl;
    }

    public String getCgcd() {
        return cgcd;
    }

    public void setCgcd(String cgcd) {
        this.cgcd = cgcd;
    }

    public String getKscd() {
        return kscd;
    }

    public void setKscd(String kscd) {
        this.kscd = kscd;
    }

    public String getZdml() {
        return zdml;
    }

    public void setZdml(String zdml) {
        this.zdml = zdml;
    }

    public String getZhzdnj() {
        return zhzdnj;
    }

    public void setZhzdnj(String zhzdnj) {
        this.zhzdnj = zhzdnj;
    }

    public String getZczbnf() {
        return zczbnf;
    }

    public void setZczbnf(String zczbnf) {
        this.zczbnf = zczbnf;
    }

    public String getZczblc() {
        return zczblc;
    }

    public void setZczblc(String zczblc) {
        this.zczblc = zczblc;
    }

    public int getImg_count() {
        return img_count;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }
}
