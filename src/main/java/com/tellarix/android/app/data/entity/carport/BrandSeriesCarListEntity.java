/*
 * Holds a list of car series tagged with a type string (the sample shows "enable"), where each
 * ListBean describes one series under a brand: ids, names, images, a price range, counts and coded
 * statuses. The classes hold only fields and accessors with no logic. The field names mirror the
 * snake_case keys in the sample, so renaming a field breaks any name-based JSON mapping.
 */
package com.tellarix.android.app.data.entity.carport;

import java.util.List;

public class BrandSeriesCarListEntity {


    /**
     * type : enable
     * list : [{"brand_id":1,"brand_name":"特斯拉","serie_id":1,"serie_name":"Model 3","serie_pinyin":"P","min_price":"299900","max_price":"481900","model_num":10,"max_energy_range":567,"sale_status":9,"sale_status_sort":16,"new_type":9,"model_config_video_num":9,"has_subsidy":1,"energy_type":["纯电动"]}]
     */

    private String type;
    /**
     * Null until set, so readers must check before iterating.
     */
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A single series entry. Its prices are kept as strings while its counts and codes are ints,
     * which default to 0 when unset.
     */
    public static class ListBean {
        /**
         * brand_id : 1
         * brand_name : 特斯拉
         * serie_id : 1
         * serie_name : Model 3
         * serie_pinyin : P
         * min_price : 299900
         * max_price : 481900
         * model_num : 10
         * max_energy_range : 567
         * sale_status : 9
         * sale_status_sort : 16
         * new_type : 9
         * model_config_video_num : 9
         * has_subsidy : 1
         * energy_type : ["纯电动"]
         * min_presale_price : 0.40
         * max_presale_price : 0.50
         */

        private int brand_id;           //品牌Id
        private String brand_name;      //品牌名称
        private String brand_logo;      //品牌图片
        private int serie_id;           //车系Id
        private String serie_name;      //车系名称
        private String serie_pinyin;    //首字母
        private String serie_img;       //车系图片
        /**
         * Text, not a number: the sample shows "299900" to "481900" with no decimals, while the
         * default form carries two decimals, so a consumer must parse it before comparing or
         * formatting.
         */
        private String min_price;       //最低终端价，若无默认为"0.00
        private String max_price;       //最高终端价
        private int model_num;          //车系下的车型数量
        private int max_energy_range;    //最大续航
        /**
         * An unset int reads 0, which the listed codes read as in production, so a missing value
         * cannot be told apart from code 0.
         */
        private int sale_status;         //0在产，1首次上市，2即将上市，3预上市，4预热，5未知，6少量上市
        private int sale_status_sort;    //车系类型代码值
        /**
         * When unset, this reads 0, which matches none of the listed codes 1 to 9.
         */
        private int new_type;            //新车类型，1上市，2即将上市，3改款，4全新，5新能源，6有优惠，7降价，8开放订阅，9新能源高续航
        private int model_config_video_num;  //模版数量(测评视频总数)
        /**
         * An int flag, 1 in the sample, rather than a boolean, so callers compare it to a number.
         */
        private int has_subsidy;         //是否有购车补贴
        /**
         * Kept as text like "0.40" and "0.50" in the sample, on a different scale from min_price
         * and max_price, so the two ranges must not be mixed in one calculation.
         */
        private String min_presale_price;
        private String max_presale_price;
        /**
         * A series can list several energy kinds at once, and the sample holds one, "纯电动".
         */
        private List<String> energy_type;   //新能源类型，电动，纯电动，油电混动，插电混动，燃料电池

        public int getSerie_id() {
            return serie_id;
        }

        public void setSerie_id(int serie_id) {
            this.serie_id = serie_id;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public int getSale_status() {
            return sale_status;
        }

        public void setSale_status(int sale_status) {
            this.sale_status = sale_status;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getSerie_name() {
            return serie_name;
        }

        public void setSerie_name(String serie_name) {
            this.serie_name = serie_name;
        }

        public String getSerie_pinyin() {
            return serie_pinyin;
        }

        public void setSerie_pinyin(String serie_pinyin) {
            this.serie_pinyin = serie_pinyin;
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

        public int getModel_num() {
            return model_num;
        }

        public void setModel_num(int model_num) {
            this.model_num = model_num;
        }

        public int getMax_energy_range() {
            return max_energy_range;
        }

        public void setMax_energy_range(int max_energy_range) {
            this.max_energy_range = max_energy_range;
        }

        public int getNew_type() {
            return new_type;
        }

        public void setNew_type(int new_type) {
            this.new_type = new_type;
        }

        public int getModel_config_video_num() {
            return model_config_video_num;
        }

        public void setModel_config_video_num(int model_config_video_num) {
            this.model_config_video_num = model_config_video_num;
        }

        public int getHas_subsidy() {
            return has_subsidy;
        }

        public void setHas_subsidy(int has_subsidy) {
            this.has_subsidy = has_subsidy;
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

        public String getMin_presale_price() {
            return min_presale_price;
        }

        public void setMin_presale_price(String min_presale_price) {
            this.min_presale_price = min_presale_price;
        }

        public String getMax_presale_price() {
            return max_presale_price;
        }

        public void setMax_presale_price(String max_presale_price) {
            this.max_presale_price = max_presale_price;
        }
    }
}
