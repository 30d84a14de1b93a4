/*
 * Reply whose data is a list of car series, each with an int serie_id, a name and an image URL;
 * with no setters, values come only from parsing.
 */
package com.tellarix.android.app.data.entity.carport;

import com.tellarix.android.app.data.entity.BaseEntity;

import java.util.List;

/**
 * 热门车系
 */
public class HotCarEntity extends BaseEntity<List<HotCarEntity.DataBean>> {

    public static class DataBean {
        private int serie_id;
        private String serie_name;
        private String serie_img;

        public int getSerie_id() {
            return serie_id;
        }

        public String getSerie_name() {
            return serie_name;
        }

        public String getSerie_img() {
            return serie_img;
        }
    }
}
