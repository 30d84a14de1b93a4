/*
 * Reply whose data is a list of brands, each with an int id, a name and a logo URL. None of these
 * can be set after parsing.
 */
package com.tellarix.android.app.data.entity.carport;

import com.tellarix.android.app.data.entity.BaseEntity;

import java.util.List;

/**
 * 热门品牌
 */
public class HotBrandNewEntity extends BaseEntity<List<HotBrandNewEntity.DataBean>> {

    public static class DataBean {
        private int brand_id;
        private String brand_name;
        private String brand_logo;

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }
}
