/*
 * Models one car series entry of a home-page list: series ids and counts, price ranges kept as
 * text, brand, subsidy, energy and sale status data. Gson fills it by matching JSON keys to the
 * snake_case field names exactly, and the two static factories parse either one object or an
 * array. Accessors only read or write fields, so nothing is checked or derived here.
 * RecommendCarEntity holds a list of these as hotData.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：首页推荐动力和全国降价榜得数据实体类
 */
public class HotDataItemEntity implements Serializable {
    /**
     * A missing int key leaves 0, so 0 cannot be told apart from an absent value; String and List
     * fields stay null instead.
     */
    private int id;
    private int serie_id;
    private int on_sale_model_num;
    private int serie_click_num;
    private String serie_name;
    private int serie_level;
    private String serie_img;
    /**
     * Prices stay as text: a JSON number such as 12.58 is stored as "12.58" without float
     * rounding, and no unit is applied here.
     */
    private String min_price;
    private String max_price;
    private String serie_market_date;
    /**
     * 品牌名称
     */
    private String brand_name;
    /**
     * 品牌图片
     */
    private String brand_logo;

    /**
     * 最小指导价
     */
    private String min_guide_price;
    /**
     * 最大指导价
     */
    private String max_guide_price;

    /**
     * 补贴后最小价格 无法计算时为空 单位：万元
     */
    private String min_subsidy_price;
    /**
     * 补贴后最大价格 单位：万元
     */
    private String max_subsidy_price;
    /**
     * 工信部续航里程 范围 单位：公里
     */
    private int miit_battery_range;
    /**
     * 动力类型 bev 纯电动
     */
    private List<String> energy_type;
    /**
     * 能源类型 XLH 电 PHEV 增程式
     */
    private List<String> energy;
    /**
     * 是否有补贴 1有 0 无
     */
    private int has_subsidy;
    /**
     * 销售状态排序权重 1 在售； 2即将销售； 3停售
     */
    private int sale_status_sort;

    /**
     * Parses one JSON object; unknown keys are skipped, malformed JSON throws JsonSyntaxException,
     * and a null or empty string returns null.
     */
    public static HotDataItemEntity objectFromData(String str) {

        // A default Gson is built on each call, so no naming policy or custom adapter changes the
        // key mapping.
        return new Gson().fromJson(str, HotDataItemEntity.class);
    }

    public static List<HotDataItemEntity> arrayHotDataItemEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<HotDataItemEntity> at runtime; without
        // it Gson would build maps rather than entities.
        Type listType = new TypeToken<ArrayList<HotDataItemEntity>>() {
        }.getType();

        // An empty JSON array yields an empty ArrayList, not null.
        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(int serie_id) {
        this.serie_id = serie_id;
    }

    public int getOn_sale_model_num() {
        return on_sale_model_num;
    }

    public void setOn_sale_model_num(int on_sale_model_num) {
        this.on_sale_model_num = on_sale_model_num;
    }

    public int getSerie_click_num() {
        return serie_click_num;
    }

    public void setSerie_click_num(int serie_click_num) {
        this.serie_click_num = serie_click_num;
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

    public String getSerie_img() {
        return serie_img;
    }

    public void setSerie_img(String serie_img) {
        this.serie_img = serie_img;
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

    public String getSerie_market_date() {
        return serie_market_date;
    }

    public void setSerie_market_date(String serie_market_date) {
        this.serie_market_date = serie_market_date;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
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

    /**
     * Held as one int, so the value must be a whole number; a non-numeric string makes Gson throw
     * JsonSyntaxException.
     */
    public int getMiit_battery_range() {
        return miit_battery_range;
    }

    public void setMiit_battery_range(int miit_battery_range) {
        this.miit_battery_range = miit_battery_range;
    }

    /**
     * Returns the stored list itself, so edits made through it change this entity.
     */
    public List<String> getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(List<String> energy_type) {
        this.energy_type = energy_type;
    }

    public List<String> getEnergy() {
        return energy;
    }

    public void setEnergy(List<String> energy) {
        this.energy = energy;
    }

    /**
     * Per the field note, 1 means a subsidy; an absent key also gives 0, so it reads as no
     * subsidy.
     */
    public int getHas_subsidy() {
        return has_subsidy;
    }

    public void setHas_subsidy(int has_subsidy) {
        this.has_subsidy = has_subsidy;
    }

    /**
     * An absent key gives 0, below the 1 to 3 weights noted on the field, so such an item sorts
     * first in ascending order.
     */
    public int getSale_status_sort() {
        return sale_status_sort;
    }

    public void setSale_status_sort(int sale_status_sort) {
        this.sale_status_sort = sale_status_sort;
    }
}
