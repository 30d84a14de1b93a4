/*
 * Owner certification reply whose data object holds an int status and the car series details.
 * objectFromData turns a JSON string into this type.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

/**
 * 车主认证信息
 */
public class VehicleOwnerEntity {

    private DataBean data;

    /**
     * Builds a new Gson on each call; Gson returns null for a null or empty string and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static VehicleOwnerEntity objectFromData(String str) {

        return new Gson().fromJson(str, VehicleOwnerEntity.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;     //认证状态
        /**
         * The series and model ids are strings here, unlike the int serie_id used by the hot car
         * and video car entries.
         */
        private String serie_id;
        private String model_id;
        private String serie_name;
        private String serie_img;
        private String driving_license_url;

        public int getStatus() {
            return status;
        }

        public String getSerie_id() {
            return serie_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getSerie_name() {
            return serie_name;
        }

        public String getSerie_img() {
            return serie_img;
        }

        public String getDriving_license_url() {
            return driving_license_url;
        }
    }
}
