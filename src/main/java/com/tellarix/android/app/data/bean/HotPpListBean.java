/*
 * Bean parsed by static Gson helpers that also defines a sort order. compareTo orders entries by
 * the first character of letter and places null or empty letters first. The isIndex flag used to
 * break ties is set through setIndex or a JSON key of that name, and is false otherwise.
 */
package com.tellarix.android.app.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotPpListBean implements Serializable, Comparable<HotPpListBean> {

    private int pbid;
    private String logo;
    private String pbname;
    private String letter;
    private String unmarket;

    private List<String> energy_type;

    public static HotPpListBean objectFromData(String str) {

        return new Gson().fromJson(str, HotPpListBean.class);
    }

    public static List<HotPpListBean> arrayHotPpListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<HotPpListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getUnmarket() {
        return unmarket;
    }

    public void setUnmarket(String unmarket) {
        this.unmarket = unmarket;
    }

    public List<String> getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(List<String> energy_type) {
        this.energy_type = energy_type;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    private boolean isIndex;

    public int getPbid() {
        return pbid;
    }

    public void setPbid(int pbid) {
        this.pbid = pbid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPbname() {
        return pbname;
    }

    public void setPbname(String pbname) {
        this.pbname = pbname;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    @Override
    public int compareTo(HotPpListBean o) {

        // Only charAt(0) of each letter is compared, so "Audi" and "Aston" tie. Because char codes
        // differ by case, "a" (97) minus "B" (66) is 31, so lowercase sorts after uppercase.
        String thisEn = this.getLetter();
        String oEn = o.getLetter();

        // TextUtils.isEmpty is true for null and for a zero-length string, so a null letter never
        // reaches charAt. The argument o itself must not be null.
        if (TextUtils.isEmpty(thisEn) && TextUtils.isEmpty(oEn))
            return 0;
        if (TextUtils.isEmpty(thisEn))
            return -1;
        if (TextUtils.isEmpty(oEn))
            return 1;

        // 同一字母下，索引项排在前面
        int i = thisEn.charAt(0) - oEn.charAt(0);
        // On a tie on the first letter, an index entry sorts first; two entries of the same
        // kind return 0.
        if (i == 0) {
            if (this.isIndex() == o.isIndex())
                return 0;
            if (this.isIndex())
                return -1;
            else
                return 1;
        }
        // Example: this letter "B" (66) against "D" (68) gives -2, so this entry sorts first.
        return i;
    }
}
