/*
 * Holds the options for a search filter: eight categories, each a list of SearchBaseBean read from
 * the JSON key named like its field. SearchBaseBean pairs an id and a serie_id list from the JSON
 * with two boolean flags, isChoice starting false and isOnClickTag starting true, which its
 * setters change. Static factories on both classes parse one object or a JSON array with Gson.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：查询条件选择数据实体类
 */
public class SearchItemDateEntity implements Serializable {

    /**
     * Every category list stays null when its key is absent, because none is initialized.
     */
    private List<SearchBaseBean> config_item;
    private List<SearchBaseBean> country;
    private List<SearchBaseBean> energy_type;
    private List<SearchBaseBean> level;
    private List<SearchBaseBean> price;
    private List<SearchBaseBean> produce_type;
    private List<SearchBaseBean> range;
    private List<SearchBaseBean> seats;

    public static SearchItemDateEntity objectFromData(String str) {

        return new Gson().fromJson(str, SearchItemDateEntity.class);
    }

    public static List<SearchItemDateEntity> arraySearchItemDateEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<SearchItemDateEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public List<SearchBaseBean> getConfig_item() {
        return config_item;
    }

    public void setConfig_item(List<SearchBaseBean> config_item) {
        this.config_item = config_item;
    }

    public List<SearchBaseBean> getCountry() {
        return country;
    }

    public void setCountry(List<SearchBaseBean> country) {
        this.country = country;
    }

    public List<SearchBaseBean> getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(List<SearchBaseBean> energy_type) {
        this.energy_type = energy_type;
    }

    public List<SearchBaseBean> getLevel() {
        return level;
    }

    public void setLevel(List<SearchBaseBean> level) {
        this.level = level;
    }

    public List<SearchBaseBean> getPrice() {
        return price;
    }

    public void setPrice(List<SearchBaseBean> price) {
        this.price = price;
    }

    /**
     * Backed by produce_type, so the JSON key is produce_type even though the accessor is named
     * getProduce; Gson reads fields, not accessors.
     */
    public List<SearchBaseBean> getProduce() {
        return produce_type;
    }

    public void setProduce(List<SearchBaseBean> produce_type) {
        this.produce_type = produce_type;
    }

    public List<SearchBaseBean> getRange() {
        return range;
    }

    public void setRange(List<SearchBaseBean> range) {
        this.range = range;
    }

    public List<SearchBaseBean> getSeats() {
        return seats;
    }

    public void setSeats(List<SearchBaseBean> seats) {
        this.seats = seats;
    }

    public static class SearchBaseBean implements Serializable {

        private int id;

        /**
         * Starts true and, because Gson runs the implicit no-argument constructor, stays true
         * unless the JSON has an isOnClickTag key or the setter changes it.
         */
        private boolean isOnClickTag = true;

        public boolean isOnClickTag() {
            return isOnClickTag;
        }

        public void setOnClickTag(boolean onClickTag) {
            isOnClickTag = onClickTag;
        }

        /**
         * 是否是选中状态
         */
        private boolean isChoice;
        private List<Integer> serie_id;

        public static SearchBaseBean objectFromData(String str) {

            return new Gson().fromJson(str, SearchBaseBean.class);
        }

        /**
         * Parses a JSON array of SearchBaseBean for any category, since all eight lists share this
         * element type.
         */
        public static List<SearchBaseBean> arrayPriceBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SearchBaseBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Starts false; a JSON isChoice key, if present, also fills it.
         */
        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<Integer> getSerie_id() {
            return serie_id;
        }

        public void setSerie_id(List<Integer> serie_id) {
            this.serie_id = serie_id;
        }
    }


}
