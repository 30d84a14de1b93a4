/*
 * Groups three filter option lists, each a list of BrandEntity, read by Gson from the JSON keys
 * "pure_energy_type", "pure_energy_range" and "pure_energy_charge". The static factories parse
 * either one filter object or a JSON array of them, and the getters and setters expose each list.
 * Any key missing from the JSON leaves its list null, not empty.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BrandFilterEntity implements Serializable{

    private List<BrandEntity> pure_energy_type;
    private List<BrandEntity> pure_energy_range;
    private List<BrandEntity> pure_energy_charge;

    /**
     * Returns null for a null or empty string; malformed JSON makes Gson throw.
     */
    public static BrandFilterEntity objectFromData(String str) {

        return new Gson().fromJson(str, BrandFilterEntity.class);
    }

    /**
     * Needs a top-level JSON array. The TypeToken subclass keeps ArrayList<BrandFilterEntity> at
     * runtime, so every element is built as this class.
     */
    public static List<BrandFilterEntity> arrayBrandFilterEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<BrandFilterEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public List<BrandEntity> getPure_energy_type() {
        return pure_energy_type;
    }

    public void setPure_energy_type(List<BrandEntity> pure_energy_type) {
        this.pure_energy_type = pure_energy_type;
    }

    public List<BrandEntity> getPure_energy_range() {
        return pure_energy_range;
    }

    public void setPure_energy_range(List<BrandEntity> pure_energy_range) {
        this.pure_energy_range = pure_energy_range;
    }

    public List<BrandEntity> getPure_energy_charge() {
        return pure_energy_charge;
    }

    public void setPure_energy_charge(List<BrandEntity> pure_energy_charge) {
        this.pure_energy_charge = pure_energy_charge;
    }
}
