/*
 * Models one page of a listing with paging values, two sale counts and a list of ListBean entries,
 * each a plain record of ids, price texts, counts, ranges and a selection flag. No method computes
 * anything: each getter returns the stored value, and no relation between fields is enforced.
 * Unlike the other beans it has no Gson parsing helpers. Both classes implement Serializable.
 */
package com.tellarix.android.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class SerieListBean implements Serializable {
    /**
     * on_sale_num and un_sale_num are stored as given, and nothing checks them against the number
     * of entries in list.
     */
    private int on_sale_num;
    private int un_sale_num;
    /**
     * page and size are Strings while total_page is an int, so page arithmetic needs parsing, and
     * Integer.parseInt throws NumberFormatException on null.
     */
    private String page;
    private String size;
    private int total_page;
    private List<ListBean> list;

    public int getOn_sale_num() {
        return on_sale_num;
    }

    public void setOn_sale_num(int on_sale_num) {
        this.on_sale_num = on_sale_num;
    }

    public int getUn_sale_num() {
        return un_sale_num;
    }

    public void setUn_sale_num(int un_sale_num) {
        this.un_sale_num = un_sale_num;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int serie_id;
        private String serie_name;
        private String serie_img;
        /**
         * Prices are Strings, and comparing them as text orders "9" after "10". Sorting or range
         * checks must parse them first and handle a null or non-numeric price.
         */
        private String min_price;
        private String max_price;
        private int new_type;
        /**
         * max_pure_energy_range, max_mix_energy_range and max_energy_range are three independent
         * ints, and none is derived from the others here.
         */
        private int max_pure_energy_range;
        private int max_mix_energy_range;
        private int sale_status_sort;
        private int has_subsidy;
        /**
         * model_count is not computed from on_sale_model_num, un_sale_model_num and
         * unmarket_model_num; each holds whatever was set. For example, a total of 5 with counts
         * of 3 and 1 is left as it is.
         */
        private int model_count;
        private int max_energy_range;
        private int on_sale_model_num;
        private int un_sale_model_num;
        private String max_subsidy_price;
        private int model_config_video_num;
        /**
         * energy_type is null until set, so callers should check it before iterating.
         */
        private List<String> energy_type;

        /**
         * The stop-sale and unmarket price pairs are separate from min_price and max_price, and
         * nothing here falls back from one pair to another when a value is null.
         */
        private String stop_sale_min_price;
        private String stop_sale_max_price;
        private int unmarket_model_num;
        private String unmarket_min_price;
        private String unmarket_max_price;
        /**
         * isChecked is changed only through setChecked here. It is not transient, so Java
         * serialization keeps it along with the data fields.
         */
        private boolean isChecked = false;

        public String getUnmarket_min_price() {
            return unmarket_min_price;
        }

        public void setUnmarket_min_price(String unmarket_min_price) {
            this.unmarket_min_price = unmarket_min_price;
        }

        public void setModel_config_video_num(int model_config_video_num) {
            this.model_config_video_num = model_config_video_num;
        }

        public int getModel_config_video_num() {

            return model_config_video_num;
        }

        public String getUnmarket_max_price() {
            return unmarket_max_price;
        }

        public void setUnmarket_max_price(String unmarket_max_price) {
            this.unmarket_max_price = unmarket_max_price;
        }

        public String getStop_sale_min_price() {
            return stop_sale_min_price;
        }

        public void setStop_sale_min_price(String stop_sale_min_price) {
            this.stop_sale_min_price = stop_sale_min_price;
        }

        public String getStop_sale_max_price() {
            return stop_sale_max_price;
        }

        public void setStop_sale_max_price(String stop_sale_max_price) {
            this.stop_sale_max_price = stop_sale_max_price;
        }

        public int getUnmarket_model_num() {
            return unmarket_model_num;
        }

        public void setUnmarket_model_num(int unmarket_model_num) {
            this.unmarket_model_num = unmarket_model_num;
        }

        public int getOn_sale_model_num() {
            return on_sale_model_num;
        }

        public void setOn_sale_model_num(int on_sale_model_num) {
            this.on_sale_model_num = on_sale_model_num;
        }

        public int getUn_sale_model_num() {
            return un_sale_model_num;
        }

        public void setUn_sale_model_num(int un_sale_model_num) {
            this.un_sale_model_num = un_sale_model_num;
        }

        public String getMax_subsidy_price() {
            return max_subsidy_price;
        }

        public void setMax_subsidy_price(String max_subsidy_price) {
            this.max_subsidy_price = max_subsidy_price;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getSerie_id() {
            return serie_id;
        }

        public void setSerie_id(int serie_id) {
            this.serie_id = serie_id;
        }

        public String getSerie_name() {
            return serie_name;
        }

        public void setSerie_name(String serie_name) {
            this.serie_name = serie_name;
        }

        public String getSerie_img() {
            return serie_img;
        }

        public void setSerie_img(String serie_img) {
            this.serie_img = serie_img;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public int getNew_type() {
            return new_type;
        }

        public void setNew_type(int new_type) {
            this.new_type = new_type;
        }

        /**
         * Named without the max_ prefix but reads max_pure_energy_range. Tools that map by
         * accessor name see pure_energy_range, while those that map by field see
         * max_pure_energy_range.
         */
        public int getPure_energy_range() {
            return max_pure_energy_range;
        }

        public void setPure_energy_range(int pure_energy_range) {
            this.max_pure_energy_range = pure_energy_range;
        }

        /**
         * Likewise named without the prefix, it reads and writes max_mix_energy_range.
         */
        public int getMix_energy_range() {
            return max_mix_energy_range;
        }

        public void setMix_energy_range(int mix_energy_range) {
            this.max_mix_energy_range = mix_energy_range;
        }

        public int getSale_status_sort() {
            return sale_status_sort;
        }

        public void setSale_status_sort(int sale_status_sort) {
            this.sale_status_sort = sale_status_sort;
        }

        public List<String> getEnergy_type() {
            return energy_type;
        }

        public void setEnergy_type(List<String> energy_type) {
            this.energy_type = energy_type;
        }

        public int getHas_subsidy() {
            return has_subsidy;
        }

        public void setHas_subsidy(int has_subsidy) {
            this.has_subsidy = has_subsidy;
        }

        public int getMax_energy_range() {
            return max_energy_range;
        }

        public void setMax_energy_range(int max_energy_range) {
            this.max_energy_range = max_energy_range;
        }

        public int getModel_count() {
            return model_count;
        }

        public void setModel_count(int model_count) {
            this.model_count = model_count;
        }
    }
}
