/*
 * Carries one car model's listing data as plain strings: image, dealer and province, energy type,
 * seats, sale status, the guide price range, pure energy range and subsidy, plus the model,
 * series, type and year ids. An int index and a checked flag hold state kept by callers. The short
 * constructor fills only the identity fields, and everything else is set through setters. It
 * implements Serializable but declares no serialVersionUID.
 */
package com.tellarix.android.app.data.entity;

import java.io.Serializable;

public class CarConfigBean implements Serializable{

    /**
     * Every value except index and isChecked is a String, numbers included, so any arithmetic or
     * ordering needs parsing first, and a field that was never set is null.
     */
    private String img;
    private String dealer_name;
    private String province_name;
    private String province_id;
    private String energy_type;
    private String seats;
    private String sale_status;
    private String type_sale_status;
    /**
     * The minimum and maximum guide prices are kept as separate strings. Nothing here checks that
     * the minimum is not above the maximum.
     */
    private String min_guide_price;
    private String pure_energy_range;
    private String subsidy_price;
    private String max_guide_price;
    private String name;
    private String type;
    /**
     * Holds 0 until setIndex is called, so 0 cannot be told apart from an index that was never
     * set.
     */
    private int index;
    /**
     * Starts false, and only setChecked changes it.
     */
    private boolean isChecked = false;
    private String model_id;
    private String serie_id;
    private String model_name;
    private String type_id;
    /**
     * Without a declared serialVersionUID, the JVM derives one from the class structure, so
     * adding, removing or retyping fields changes it, and data serialized before the change then
     * fails to read.
     */
    private String year_id;

    /**
     * Leaves every string field null, index at 0 and isChecked false.
     */
    public CarConfigBean(){}
    /**
     * Fills only the model, series, name, type and year fields, in that parameter order. Image,
     * prices, status and the other strings stay null until their setters run, so code that builds
     * a bean this way must not read them first.
     */
    public CarConfigBean(String model_id,String serie_id,String model_name,String type_id,String year_id){
        this.model_id = model_id;
        this.serie_id = serie_id;
        this.model_name = model_name;
        this.type_id = type_id;
        this.year_id = year_id;
    }

    /**
     * Returns whatever setIndex stored last, or 0 if it was never called.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Reports the flag set through setChecked; a fresh bean reports false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getType_sale_status() {
        return type_sale_status;
    }

    public void setType_sale_status(String type_sale_status) {
        this.type_sale_status = type_sale_status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(String energy_type) {
        this.energy_type = energy_type;
    }

    public String getPure_energy_range() {
        return pure_energy_range;
    }

    public void setPure_energy_range(String pure_energy_range) {
        this.pure_energy_range = pure_energy_range;
    }

    public String getSubsidy_price() {
        return subsidy_price;
    }

    public void setSubsidy_price(String subsidy_price) {
        this.subsidy_price = subsidy_price;
    }

    public String getMin_guide_price() {
        return min_guide_price;
    }

    public void setMin_guide_price(String min_guide_price) {
        this.min_guide_price = min_guide_price;
    }

    public String getMax_guide_price() {
        return max_guide_price;
    }

    public void setMax_guide_price(String max_guide_price) {
        this.max_guide_price = max_guide_price;
    }

    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id strings return exactly what was stored through the constructor or setters, with no
     * trimming or checking.
     */
    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(String serie_id) {
        this.serie_id = serie_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getYear_id() {
        return year_id;
    }

    public void setYear_id(String year_id) {
        this.year_id = year_id;
    }
}
