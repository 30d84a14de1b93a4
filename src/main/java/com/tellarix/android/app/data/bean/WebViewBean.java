/*
 * Maps one JSON object of named string values, one per field (such as privacy, calculator, hot_car
 * and model_config), plus a list of tag objects under "serialize". The static factories on both
 * the outer class and the nested tag class parse a string into one object or a list. Nothing else
 * fills these objects here. Gson matches every key to a field by its exact name, because no field
 * is renamed. Both classes implement Serializable, so a parsed WebViewBean can be written whole
 * with Java serialization, tags included.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WebViewBean implements Serializable {

    /**
     * Each string field takes the JSON value whose key equals the field name exactly; for example
     * "range_rank" fills range_rank. A key that is absent leaves the field null, so callers must
     * handle null for any entry the server leaves out.
     */
    private String custom_info;
    private String energy_type;
    private String subpolicy;
    private String privacy;
    private String calculator_loans;
    private String calculator;
    private String lottery;
    private String hot_car;
    private String range_rank;
    private String market_car;
    private String model_config;
    /**
     * Gson reads the declared generic type List<serializeBean> from this field, so a JSON array
     * under "serialize" becomes a list of serializeBean. If the key is absent, the field stays
     * null, not an empty list.
     */
    private List<serializeBean> serialize;

    /**
     * Returns null for a null or empty string. Malformed JSON makes Gson throw instead of
     * returning a partial object.
     */
    public static WebViewBean objectFromData(String str) {

        return new Gson().fromJson(str, WebViewBean.class);
    }

    /**
     * Needs a top-level JSON array. The TypeToken subclass keeps the ArrayList<WebViewBean>
     * element type past erasure, so Gson builds WebViewBean objects for the elements.
     */
    public static List<WebViewBean> arrayWebViewBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<WebViewBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public List<serializeBean> getSerialize() {
        return serialize;
    }

    public void setSerialize(List<serializeBean> serialize) {
        this.serialize = serialize;
    }

    public String getCustom_info() {
        return custom_info;
    }

    public void setCustom_info(String custom_info) {
        this.custom_info = custom_info;
    }

    public String getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(String energy_type) {
        this.energy_type = energy_type;
    }

    public String getSubpolicy() {
        return subpolicy;
    }

    public void setSubpolicy(String subpolicy) {
        this.subpolicy = subpolicy;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getCalculator_loans() {
        return calculator_loans;
    }

    public void setCalculator_loans(String calculator_loans) {
        this.calculator_loans = calculator_loans;
    }

    public String getCalculator() {
        return calculator;
    }

    public void setCalculator(String calculator) {
        this.calculator = calculator;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getHot_car() {
        return hot_car;
    }

    public void setHot_car(String hot_car) {
        this.hot_car = hot_car;
    }

    public String getRange_rank() {
        return range_rank;
    }

    public void setRange_rank(String range_rank) {
        this.range_rank = range_rank;
    }

    public String getMarket_car() {
        return market_car;
    }

    public void setMarket_car(String market_car) {
        this.market_car = market_car;
    }

    public String getModel_config() {
        return model_config;
    }

    public void setModel_config(String model_config) {
        this.model_config = model_config;
    }

    /**
     * Declared static, so tags exist without an enclosing WebViewBean, which the static factories
     * below need when they parse tags on their own. It implements Serializable because serializing
     * the outer object also writes every element of its serialize list.
     */
    public static class serializeBean implements Serializable {

        /**
         * A primitive int, so a missing "tag_id" leaves 0, and that cannot be told apart from a
         * real id of 0.
         */
        private int tag_id;
        private String tag_name;
        private String tag_img;
        private String tag_desc;

        public static serializeBean objectFromData(String str) {

            return new Gson().fromJson(str, serializeBean.class);
        }

        /**
         * Parses a bare JSON array of tag objects, without the outer WebViewBean wrapper around
         * it.
         */
        public static List<serializeBean> arrayserializeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<serializeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_img() {
            return tag_img;
        }

        public void setTag_img(String tag_img) {
            this.tag_img = tag_img;
        }

        public String getTag_desc() {
            return tag_desc;
        }

        public void setTag_desc(String tag_desc) {
            this.tag_desc = tag_desc;
        }
    }
}
