/*
 * Models one car model entry that Gson parses from JSON. The static factories turn a JSON object
 * or array string into instances, and the getters and setters then read or change the five String
 * fields. Numeric JSON values, such as model_id 20113 in the sample, arrive in the String fields
 * as their text, here "20113".
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 {
     "model_id": 20113,
     "year": 2017,
     "serie_id": 666,
     "model_name": "2017款 2.0T 底特律版",
     "serie_name": "Cadillac XTS"
 },
 ***/


public class ConfigureDetailEntity implements Serializable{
    private String model_id;

    private String year;

    private String serie_id;

    private String model_name;

    private String serie_name;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed JSON.
     */
    public static ConfigureDetailEntity objectFromData(String str) {

        return new Gson().fromJson(str, ConfigureDetailEntity.class);
    }

    public static List<ConfigureDetailEntity> arrayConfigureDetailEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type despite erasure. With a raw
        // List, Gson would fill the list with maps instead of ConfigureDetailEntity objects.
        Type listType = new TypeToken<ArrayList<ConfigureDetailEntity>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getSerie_name() {
        return serie_name;
    }

    public void setSerie_name(String serie_name) {
        this.serie_name = serie_name;
    }
}
