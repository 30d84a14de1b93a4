/*
 * Describes one car configuration, filled by Gson from JSON keys renamed through @SerializedName:
 * "pzid" fills id, "pz_name" fills name and "list" fills the parameter list. Several fields have
 * no JSON mapping and hold state set by callers, such as the series id and image, the compare and
 * checked flags, a list type and the price used for ordering. compareTo sorts configurations by
 * their actual or guide price parsed as float, and the compareBase of the receiving object chooses
 * which one. Serializable, with a fixed serialVersionUID, lets instances pass through Java
 * serialization.
 */
package com.tellarix.android.app.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarConfig implements Comparable<CarConfig> , Serializable {
    /**
     * A declared serialVersionUID keeps the stream identity fixed when members are added. Without
     * it, the JVM would derive a value from the class shape, so such a change would stop older
     * serialized forms from reading.
     */
    private static final long serialVersionUID = 871238749032L;

    @SerializedName("pzid")
    private long id;
    @SerializedName("pz_name")
    private String name;
    @SerializedName("cx_name")
    private String carSeriesName;
    @SerializedName("pp_name")
    private String brandName;
    @SerializedName("sales_status")
    private String salesStatus;
    @SerializedName("niankuan")
    private String year;
    @SerializedName("is_stop")
    private String isStop;
    /**
     * Starts as an empty list, so it is not null when "list" is missing from the JSON, because
     * Gson uses the no-argument constructor and keeps this initializer.
     */
    @SerializedName("list")
    private ArrayList<CarConfigParams> paramsList = new ArrayList<>();
    @SerializedName("img_count")
    private String imgCount;
    /**
     * Both prices are strings. compareTo parses them with Float.parseFloat, so they must hold
     * plain numbers such as "12.5" for sorting to work.
     */
    @SerializedName("guide_price")
    private String guidePrice;
    @SerializedName("actual_price")
    private String actualPrice;
    @SerializedName("mold")
    private String powerType;
    @SerializedName("zws")
    private String seatCount;
    /**
     * A primitive long, so an absent "pp_id" leaves 0.
     */
    @SerializedName("pp_id")
    private long brandId;
    private long carSeriesId;
    private String carSeriesImg;
    private boolean isCompare;
    private boolean isChecked = false;
    /**
     * Starts at 1 and keeps that value unless setListType changes it.
     */
    private int listType = 1;
    /**
     * Chooses the price that compareTo uses: "actual" (the default) or "guide". Any other value
     * makes all configurations compare equal.
     */
    private String compareBase = "actual";

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public String getCarSeriesImg() {
        return carSeriesImg;
    }

    public void setCarSeriesImg(String carSeriesImg) {
        this.carSeriesImg = carSeriesImg;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public boolean isCompare() {
        return isCompare;
    }

    public void setCompare(boolean compare) {
        isCompare = compare;
    }

    public ArrayList<CarConfigParams> getParamsList() {
        return paramsList;
    }

    public void setParamsList(ArrayList<CarConfigParams> paramsList) {
        this.paramsList = paramsList;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getCompareBase() {
        return compareBase;
    }

    public void setCompareBase(String compareBase) {
        this.compareBase = compareBase;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(long carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Only this object's compareBase counts; the other object's setting is ignored. For example,
     * with "actual", prices "12.5" against "9.8" give Float.compare(12.5, 9.8) > 0, so an
     * ascending sort puts the 9.8 configuration first. Float.parseFloat throws
     * NullPointerException on a null price and NumberFormatException on an empty or non-numeric
     * one, so every element being sorted needs a numeric value in the price chosen.
     */
    @Override
    public int compareTo(CarConfig o) {
        if (TextUtils.equals(compareBase, "actual")){
            return Float.compare(Float.parseFloat(getActualPrice()), Float.parseFloat(o.getActualPrice()));
        }else if (TextUtils.equals(compareBase,"guide")){
            return Float.compare(Float.parseFloat(getGuidePrice()), Float.parseFloat(o.getGuidePrice()));
        }else {
            return 0;
        }
    }
}
