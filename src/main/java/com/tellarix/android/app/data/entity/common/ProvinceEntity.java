/*
 * Three-level region tree: each province holds its cities and each city its districts, and every
 * level has an int code and a name. All three classes implement Serializable, so the whole tree
 * can be written out and read back as one object.
 */
package com.tellarix.android.app.data.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区 (city_list.json)，会序列化存到本地
 */
public class ProvinceEntity implements Serializable {

    private int code;
    private String name;
    /**
     * The field name must match the JSON key citys for parsing to fill it; a missing key leaves it
     * null.
     */
    private List<CityEntity> citys;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getCitys() {
        return citys;
    }

    public static class CityEntity implements Serializable {
        private int code;
        private String name;
        private List<DistrictEntity> districts;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<DistrictEntity> getDistricts() {
            return districts;
        }

        public static class DistrictEntity implements Serializable {
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
