/*
 * A price range reply for recommended cars with its matching series. The class and its nested
 * ListBean are both Serializable, so the whole object can go through Java serialization, such as
 * an Intent extra.
 */
package com.tellarix.android.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐选车：价格区间
 */
public class PriceDataItemEntity implements Serializable {

    private String desc;
    /**
     * Both selected values are ints, so a missing key gives 0.
     */
    private int level_selected;
    private int price_selected;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public int getLevel_selected() {
        return level_selected;
    }

    public int getPrice_selected() {
        return price_selected;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Must stay Serializable too, or serializing the outer object fails with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private int serie_id;
        private String serie_name;
        private String serie_img;
        /**
         * The lowest price, as text.
         */
        private String min_price;

        public int getSerie_id() {
            return serie_id;
        }

        public String getSerie_name() {
            return serie_name;
        }

        public String getSerie_img() {
            return serie_img;
        }

        public String getMin_price() {
            return min_price;
        }
    }
}
