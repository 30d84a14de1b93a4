/*
 * Holds the data for a group page parsed from one JSON object: an int driving_license, a
 * car_owner_group block of three WechatGroupDetail lists, a single ddb_service WechatGroupDetail
 * and an unread_message count. Gson fills the nested objects and lists in one pass by field name,
 * applying WechatGroupDetail's key renames inside them. Absent keys leave objects and lists null
 * and ints zero, so readers must check for null first.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 车主群页面
 */

public class WechatGroupPage implements Serializable {

    /**
     * Raw int from JSON, zero when absent; this class attaches no meaning to its values.
     */
    private int driving_license;
    private CarOwnerGroupBean car_owner_group;
    private WechatGroupDetail ddb_service;
    private int unread_message;

    public static WechatGroupPage objectFromData(String str) {

        return new Gson().fromJson(str, WechatGroupPage.class);
    }

    /**
     * Expects a top-level JSON array; the TypeToken subclass keeps WechatGroupPage as the element
     * type through erasure.
     */
    public static List<WechatGroupPage> arrayWechatGroupPageFromData(String str) {

        Type listType = new TypeToken<ArrayList<WechatGroupPage>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(int driving_license) {
        this.driving_license = driving_license;
    }

    public CarOwnerGroupBean getCar_owner_group() {
        return car_owner_group;
    }

    public void setCar_owner_group(CarOwnerGroupBean car_owner_group) {
        this.car_owner_group = car_owner_group;
    }

    public WechatGroupDetail getDdb_service() {
        return ddb_service;
    }

    public void setDdb_service(WechatGroupDetail ddb_service) {
        this.ddb_service = ddb_service;
    }

    public int getUnread_message() {
        return unread_message;
    }

    public void setUnread_message(int unread_message) {
        this.unread_message = unread_message;
    }

    /**
     * Static nested holder for the hot_car, hot_brand and ddb_group lists; each list holds
     * WechatGroupDetail items and can be ordered with their compareTo, for example through
     * Collections.sort.
     */
    public static class CarOwnerGroupBean implements Serializable{
        private List<WechatGroupDetail> hot_car;
        private List<WechatGroupDetail> hot_brand;
        private List<WechatGroupDetail> ddb_group;

        public static CarOwnerGroupBean objectFromData(String str) {

            return new Gson().fromJson(str, CarOwnerGroupBean.class);
        }

        public static List<CarOwnerGroupBean> arrayCarOwnerGroupBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarOwnerGroupBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public List<WechatGroupDetail> getHot_car() {
            return hot_car;
        }

        public void setHot_car(List<WechatGroupDetail> hot_car) {
            this.hot_car = hot_car;
        }

        public List<WechatGroupDetail> getHot_brand() {
            return hot_brand;
        }

        public void setHot_brand(List<WechatGroupDetail> hot_brand) {
            this.hot_brand = hot_brand;
        }

        public List<WechatGroupDetail> getDdb_group() {
            return ddb_group;
        }

        public void setDdb_group(List<WechatGroupDetail> ddb_group) {
            this.ddb_group = ddb_group;
        }
    }
}
