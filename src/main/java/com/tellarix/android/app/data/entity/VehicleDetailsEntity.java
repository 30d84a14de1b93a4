/*
 * Holds one vehicle series record that Gson parses from JSON. No field has a serialized-name
 * annotation, so Gson fills each private field from the JSON key spelled exactly like it. Callers
 * build instances with objectFromData for a single JSON object or
 * arrayVehicleDetailsEntityFromData for a JSON array, then read values through the getters;
 * setters allow changes after parsing. Prices, ids and battery capacity are strings, while counts,
 * energy ranges, the subsidy marker and the series id and level are ints. A key missing from the
 * JSON therefore leaves a string or list null and an int zero.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Field names double as JSON keys, so renaming any private field changes which key Gson reads into
 * it, and the old key's value is then dropped, leaving the field null or zero.
 */
public class VehicleDetailsEntity implements Serializable {

    private String brand_name;
    private String serie_premium;
    private String min_guide_price;
    private String max_guide_price;
    private String max_subsidy_price;
    private String min_subsidy_price;
    /**
     * A JSON array of strings, which Gson builds using the declared element type String; an absent
     * key leaves the field null rather than an empty list.
     */
    private List<String> energy_type;
    private String serie_img;
    private String city_id;
    private String city_name;
    /**
     * Gson fills this only from a key spelled platfrom, the same spelling its getter and setter
     * use.
     */
    private String platfrom;
    private String province_id;
    private String dealer_name;
    /**
     * Kept as an int while the price fields are strings, so a non-numeric JSON value here makes
     * Gson throw during parsing.
     */
    private int has_subsidy;
    private String circle_id;
    private String circle_name;
    private int max_energy_range;
    private String max_battery_capacity;
    private String new_type;
    private String sale_status_sort;
    private String serie_ddb_id;
    /**
     * model_no_sale_sort, model_on_sale_sort and model_soon_sort are separate string lists, each
     * filled from its own key; nothing here checks them against one another.
     */
    private List<String> model_no_sale_sort;
    private List<String> model_on_sale_sort;
    private int video_num;
    private int news_num;
    private int mouth_num;
    private int model_num;
    private int serie_id;
    private String serie_name;
    private int serie_level;
    private int min_energy_range;
    private String min_price;
    private String max_price;
    private List<String> model_soon_sort;
    private String share_url;
    /**
     * Read through getShowArr and setShowArr, yet Gson still matches the JSON key showArrV2,
     * because it uses the field name, not the accessor names.
     */
    private List<String> showArrV2;
    private String model_id;
    private String province_name;

    /**
     * Energy ranges are ints, unlike the string prices, so min and max compare numerically without
     * parsing; both are zero when their keys are missing.
     */
    public int getMax_energy_range() {
        return max_energy_range;
    }

    public void setMax_energy_range(int max_energy_range) {
        this.max_energy_range = max_energy_range;
    }

    public int getMin_energy_range() {
        return min_energy_range;
    }

    public void setMin_energy_range(int min_energy_range) {
        this.min_energy_range = min_energy_range;
    }

    public String getMax_battery_capacity() {
        return max_battery_capacity;
    }

    public void setMax_battery_capacity(String max_battery_capacity) {
        this.max_battery_capacity = max_battery_capacity;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public List<String> getModel_soon_sort() {
        return model_soon_sort;
    }

    public void setModel_soon_sort(List<String> model_soon_sort) {
        this.model_soon_sort = model_soon_sort;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<String> getShowArr() {
        return showArrV2;
    }

    public void setShowArr(List<String> showArrV2) {
        this.showArrV2 = showArrV2;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     * Builds a new Gson for each call and maps one JSON object onto a fresh instance; a null
     * string yields null, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static VehicleDetailsEntity objectFromData(String str) {

        return new Gson().fromJson(str, VehicleDetailsEntity.class);
    }

    public static List<VehicleDetailsEntity> arrayVehicleDetailsEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<VehicleDetailsEntity> at runtime; with
        // a plain List type, erasure would leave Gson filling the list with maps instead of
        // entities.
        Type listType = new TypeToken<ArrayList<VehicleDetailsEntity>>() {
        }.getType();

        // The top-level JSON must be an array, otherwise Gson throws; the value returned is an
        // ArrayList behind the List return type.
        return new Gson().fromJson(str, listType);
    }

    public String getNew_type() {
        return new_type;
    }

    public void setNew_type(String new_type) {
        this.new_type = new_type;
    }

    public String getSale_status_sort() {
        return sale_status_sort;
    }

    public void setSale_status_sort(String sale_status_sort) {
        this.sale_status_sort = sale_status_sort;
    }

    public String getSerie_ddb_id() {
        return serie_ddb_id;
    }

    public void setSerie_ddb_id(String serie_ddb_id) {
        this.serie_ddb_id = serie_ddb_id;
    }

    public List<String> getModel_no_sale_sort() {
        return model_no_sale_sort;
    }

    public void setModel_no_sale_sort(List<String> model_no_sale_sort) {
        this.model_no_sale_sort = model_no_sale_sort;
    }

    public List<String> getModel_on_sale_sort() {
        return model_on_sale_sort;
    }

    public void setModel_on_sale_sort(List<String> model_on_sale_sort) {
        this.model_on_sale_sort = model_on_sale_sort;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getNews_num() {
        return news_num;
    }

    public void setNews_num(int news_num) {
        this.news_num = news_num;
    }

    public int getMouth_num() {
        return mouth_num;
    }

    public void setMouth_num(int mouth_num) {
        this.mouth_num = mouth_num;
    }

    public int getModel_num() {
        return model_num;
    }

    public void setModel_num(int model_num) {
        this.model_num = model_num;
    }

    public int getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(int serie_id) {
        this.serie_id = serie_id;
    }

    public String getSerie_name() {
        return serie_name;
    }

    public void setSerie_name(String serie_name) {
        this.serie_name = serie_name;
    }

    public int getSerie_level() {
        return serie_level;
    }

    public void setSerie_level(int serie_level) {
        this.serie_level = serie_level;
    }

    /**
     * Returns the serie_img string, the same value getSerie_img gives, since both read one field
     * that setSerie_img writes.
     */
    public String isSerie_img() {
        return serie_img;
    }

    public void setSerie_img(String serie_img) {
        this.serie_img = serie_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSerie_premium() {
        return serie_premium;
    }

    public void setSerie_premium(String serie_premium) {
        this.serie_premium = serie_premium;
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

    public String getMin_subsidy_price() {
        return min_subsidy_price;
    }

    public void setMin_subsidy_price(String min_subsidy_price) {
        this.min_subsidy_price = min_subsidy_price;
    }

    public String getMax_subsidy_price() {
        return max_subsidy_price;
    }

    public void setMax_subsidy_price(String max_subsidy_price) {
        this.max_subsidy_price = max_subsidy_price;
    }

    public List<String> getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(List<String> energy_type) {
        this.energy_type = energy_type;
    }

    public String getSerie_img() {
        return serie_img;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    /**
     * Returned as the raw int parsed from JSON, zero when the key is absent; this class attaches
     * no meaning to particular values.
     */
    public int getHas_subsidy() {
        return has_subsidy;
    }

    public void setHas_subsidy(int has_subsidy) {
        this.has_subsidy = has_subsidy;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }
}
