/*
 * Holds a location as Gson fills it from JSON. Its list of nested City objects lets the same class
 * serve as both levels of a province-and-city tree. Setters let code build or change an instance
 * in place.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A province or city. The location city is saved through PreferenceUtil.saveObject, so it is
 * Serializable. id is the four-digit area id (e.g. 1101); a province lists its cities.
 */
public class City implements Serializable {
    /**
     * An int, so a missing id key reads as 0.
     */
    private int id;
    private String name;
    private String city_name;
    private String province;
    private String street;
    private String address;
    /**
     * Gson fills this camel-case field from the JSON key area_code; without the annotation it
     * would stay 0.
     */
    @SerializedName("area_code")
    private int areaCode;
    /**
     * Gson matches fields by name, so the underscore names here are the JSON keys as they stand.
     */
    private boolean is_default;
    /**
     * Null when the JSON has no cities key, so check it before iterating; each entry is a City of
     * the same type.
     */
    private List<City> cities;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public List<City> getCities() {
        return cities;
    }
}
