/*
 * Parses the comparison-choice reply in one Gson call and exposes it as two nested lists: groups,
 * each holding model rows. Every model field is kept as a string, so sale_status is compared as
 * text and prices must be parsed before any arithmetic.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Models of a series to choose for comparison, grouped; sale_status "1"/"2" on sale, "3" stopped.
 */
public class ComparisonChoiceEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Builds a new Gson for each call and maps the whole string; null or empty input returns null,
     * and malformed JSON throws JsonSyntaxException.
     */
    public static ComparisonChoiceEntity objectFromData(String str) {

        return new Gson().fromJson(str, ComparisonChoiceEntity.class);
    }

    public static class DataBean {
        /**
         * Outer list with one entry per group; null if the key is absent.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            /**
             * The models of one group.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String model_id;
                private String model_name;
                private String year;
                /**
                 * Kept as text, so compare it with equals against "1", "2" or "3", not with ==.
                 */
                private String sale_status;
                /**
                 * Prices are strings and need parsing before they are compared or summed.
                 */
                private String max_guide_price;
                private String subsidy_price;
                private String seatnum;

                public String getModel_id() {
                    return model_id;
                }

                public String getModel_name() {
                    return model_name;
                }

                public String getYear() {
                    return year;
                }

                public String getSale_status() {
                    return sale_status;
                }

                public String getMax_guide_price() {
                    return max_guide_price;
                }

                public String getSubsidy_price() {
                    return subsidy_price;
                }

                public String getSeatnum() {
                    return seatnum;
                }
            }
        }
    }
}
