/*
 * Models the vehicle details response that Gson parses. objectFromData turns the whole JSON string
 * into a DetailsVehicleEntity, whose fields hold flat text values plus nested beans for the review
 * summary, the highlight list, the grouped model list, comparison cars and config videos. The
 * model list nests three levels: ModelInfoBean per group type, ListBeanX per year and ListBean per
 * model, so a caller walks model_info, then list, then list again. Each nested class has its own
 * objectFromData and array factory, so a fragment of JSON can be parsed alone. Gson fills fields
 * by name and ignores the getters, so keys absent from the JSON leave null, 0 or false.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so the whole tree can go through Java serialization. That works because
 * every nested bean also implements Serializable, and Gson fills List fields with ArrayList, which
 * is Serializable.
 */
public  class DetailsVehicleEntity implements Serializable{

    /**
     * slow_charging_min_per : 0.46小时(完全为空点击前10%)
     * slow_charging_max_per : 6.94小时(完全为空充至80%)
     * fast_charging_min_per : 0.32小时(完全为空点击前10%)
     * fast_charging_max_per : 0.83小时(完全为空充至80%)
     * slow_charge : 0.35小时(完全为空点击前10%)
     * quick_charge : 0.80小时(完全为空点击前10%)
     * on_sale_model_num : 17
     * max_energy_range : 430
     * min_energy_range : 300
     * mouth_info : {"mouth_id":"11663","mouth_title":"宝骏E100   宝骏","buy_time":"2~3个月","naked_price":"4.5-4.8万元","synthetical_score":"3.88分"}
     * bright_info : [{"bright":"官方补贴难题","icon_url":"http://img22.360buyimg.com/vclub/s120x120_jfs/t1/143310/22/7715/311977/5e81a0fcE55eb335d/2ae1e39042d277de.png"},{"bright":"LED大灯自动前照灯","icon_url":"http://img10.360buyimg.com/vclub/s120x120_jfs/t1/142645/17/7750/310969/5e81a0fcE52dce978/c99418a137ed9dff.png"},{"bright":"冠道可调式且有记忆的电动座椅","icon_url":"http://img10.360buyimg.com/vclub/s120x120_jfs/t1/151378/35/7318/307324/5e81a0fcE44d4a3d1/999038efb03b4fd9.png"}]
     * model_info : [{"type":"mainstream","list":[{"year":2014,"list":[{"model_id":"11663","model_name":"1.8-CVT-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.00 万","min_guide_price":"3.980","max_guide_price":"3.980","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-BSG-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"6.50 万","min_guide_price":"6.530","max_guide_price":"6.530","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"11663","model_name":"1.8-BSG-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"6.330","max_guide_price":"6.330","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-CVT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.18 万","min_guide_price":"4.210","max_guide_price":"4.210","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-MT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"4.080","max_guide_price":"4.080","sale_status":"停产","selection":false,"flag":false,"flagYear":2014}]},{"year":2015,"list":[{"model_id":"16216","model_name":"1.8-CVT-豪华型","year":"2015","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":"4.328","max_guide_price":"4.328","sale_status":"停产","selection":false,"flag":false,"flagYear":2015},{"model_id":"16216","model_name":"1.8-CVT-舒适型","year":"2015","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.70 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停产","selection":false,"flag":false,"flagYear":2015}]},{"year":2016,"list":[{"model_id":"16216","model_name":"1.5-MT-标准型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-标准型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-舒适型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.303 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-舒适型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.8-CVT-舒适型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.693 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.8-CVT-舒适型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.69 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016}]},{"year":2017,"list":[{"model_id":"17746","model_name":"1.5-MT-标准型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-标准型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-舒适型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.303 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-舒适型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.8-CVT-舒适型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.693 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.8-CVT-舒适型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.69 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017}]}]},{"type":"discount","list":[]},{"type":"coming","list":[]}]
     * compare_car : [{"serie_id":716,"serie_name":"吉利帝豪","serie_img":"http: //img10.360buyimg.com /vclub/s120x120_jfs/t1/70655/8/5440/36292 /5c704ee9E1033766a /53785927c1ed6d9e. png","min_price":"4.09万","max_price":"7.99万","has_subsidy":0,"energy_type":["汽油"]},{"serie_id":583,"serie_name":"东风景逸","serie_img":"http: //img20.360buyimg.com /vclub/s120x120_jfs/t1/65436/12/6479/36313 /5c704ee9E37ac9b20 /7b28d625775621ba. png","min_price":"4.02万","max_price":"5.43万","has_subsidy":0,"energy_type":["汽油"]},{"serie_id":0,"serie_name":"江淮同悦","serie_img":"http: //img14.360buyimg.com /vclub/s120x120_jfs/t1/85557/6/5432/34931 /5c704ee9Eaf5af67f /32698a1bd8222b6b. png","min_price":"3.98万","max_price":"5.02万","has_subsidy":0,"energy_type":["汽油"]},{"serie_id":71,"serie_name":"A00...","serie_img":"http: //img20.360buyimg.com /vclub/s120x120_jfs/t1/98564/37/529/29455 /5c541024Efa94aa86 /efcc0d7e9caa16c8. png","min_price":"3.78万","max_price":"6.58万","has_subsidy":0,"energy_type":["汽油"]}]
     */

    private String slow_charging_min_per;
    /**
     * The charging and range fields are display Strings; in the sample they hold a duration with a
     * bracketed note. Nothing here parses them into numbers.
     */
    private String slow_charging_max_per;
    private String fast_charging_min_per;
    private String fast_charging_max_per;
    /**
     * slow_charge and quick_charge are separate keys from the four *_per fields, and the sample
     * sends different text in each. Callers therefore pick the field they need rather than derive
     * one value from another.
     */
    private String slow_charge;
    private String quick_charge;
    /**
     * The sample sends on_sale_model_num as the number 17. Gson reads a JSON number into a String
     * field as its text, giving "17", so callers must parse it before doing arithmetic.
     */
    private String on_sale_model_num;
    /**
     * max_energy_range and min_energy_range also arrive as numbers, 430 and 300 in the sample, and
     * are kept as "430" and "300". CompareCarBean keeps its own max_energy_range as an int
     * instead.
     */
    private String max_energy_range;
    private String min_energy_range;
    /**
     * A single object, not a list. It stays null when the response has no mouth_info key.
     */
    private MouthInfoBean mouth_info;
    /**
     * Gson builds this as an ArrayList in JSON order. An empty JSON array gives an empty list and
     * a missing key leaves null, so callers should check for both.
     */
    private List<BrightInfoBean> bright_info;
    /**
     * Top level of the three-level model tree. The sample holds one group per type: the mainstream
     * group is filled year by year, while the discount and coming groups have empty lists.
     */
    private List<ModelInfoBean> model_info;
    /**
     * Other series shown for comparison, one CompareCarBean each, in the order the JSON lists
     * them.
     */
    private List<CompareCarBean> compare_car;
    /**
     * model_config_video does not appear in the sample above, so it is null for such a response
     * until the server sends the key.
     */
    private List<ModelConfigVideoBean> model_config_video;

    /**
     * Parses a JSON object string into one entity, creating a new Gson instance on each call. Null
     * or empty input gives null. A value of the wrong type for a field, such as text in an int
     * field, throws JsonSyntaxException.
     */
    public static DetailsVehicleEntity objectFromData(String str) {

        return new Gson().fromJson(str, DetailsVehicleEntity.class);
    }

    /**
     * Parses a JSON array of whole detail objects; each element gets the same field mapping as
     * objectFromData.
     */
    public static List<DetailsVehicleEntity> arrayDetailsVehicleEntityFromData(String str) {

        // TypeToken is subclassed anonymously so Gson sees ArrayList<DetailsVehicleEntity> at run
        // time. Without it, erasure would leave only a raw list and Gson would put maps in it.
        Type listType = new TypeToken<ArrayList<DetailsVehicleEntity>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getSlow_charging_min_per() {
        return slow_charging_min_per;
    }

    public void setSlow_charging_min_per(String slow_charging_min_per) {
        this.slow_charging_min_per = slow_charging_min_per;
    }

    public String getSlow_charging_max_per() {
        return slow_charging_max_per;
    }

    public void setSlow_charging_max_per(String slow_charging_max_per) {
        this.slow_charging_max_per = slow_charging_max_per;
    }

    public String getFast_charging_min_per() {
        return fast_charging_min_per;
    }

    public void setFast_charging_min_per(String fast_charging_min_per) {
        this.fast_charging_min_per = fast_charging_min_per;
    }

    public String getFast_charging_max_per() {
        return fast_charging_max_per;
    }

    public void setFast_charging_max_per(String fast_charging_max_per) {
        this.fast_charging_max_per = fast_charging_max_per;
    }

    public String getSlow_charge() {
        return slow_charge;
    }

    public void setSlow_charge(String slow_charge) {
        this.slow_charge = slow_charge;
    }

    public String getQuick_charge() {
        return quick_charge;
    }

    public void setQuick_charge(String quick_charge) {
        this.quick_charge = quick_charge;
    }

    public String getOn_sale_model_num() {
        return on_sale_model_num;
    }

    public void setOn_sale_model_num(String on_sale_model_num) {
        this.on_sale_model_num = on_sale_model_num;
    }

    public String getMax_energy_range() {
        return max_energy_range;
    }

    public void setMax_energy_range(String max_energy_range) {
        this.max_energy_range = max_energy_range;
    }

    public String getMin_energy_range() {
        return min_energy_range;
    }

    public void setMin_energy_range(String min_energy_range) {
        this.min_energy_range = min_energy_range;
    }

    public MouthInfoBean getMouth_info() {
        return mouth_info;
    }

    public void setMouth_info(MouthInfoBean mouth_info) {
        this.mouth_info = mouth_info;
    }

    /**
     * Returns the stored list. Items keep their JSON order, so display order follows the server.
     */
    public List<BrightInfoBean> getBright_info() {
        return bright_info;
    }

    public void setBright_info(List<BrightInfoBean> bright_info) {
        this.bright_info = bright_info;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes, including the
     * selection and flag values on ListBean entries, therefore alter this entity's tree.
     */
    public List<ModelInfoBean> getModel_info() {
        return model_info;
    }

    public void setModel_info(List<ModelInfoBean> model_info) {
        this.model_info = model_info;
    }

    public List<CompareCarBean> getCompare_car() {
        return compare_car;
    }

    public void setCompare_car(List<CompareCarBean> compare_car) {
        this.compare_car = compare_car;
    }

    public List<ModelConfigVideoBean> getModel_config_video() {
        return model_config_video;
    }

    public void setModel_config_video(List<ModelConfigVideoBean> model_config_video) {
        this.model_config_video = model_config_video;
    }

    /**
     * Summary of one review entry, with every field held as text. attr_tag_detail does not appear
     * in the sample and stays null unless the server sends it. The class is static, so it can be
     * created and parsed without an enclosing DetailsVehicleEntity.
     */
    public static class MouthInfoBean implements Serializable {
        /**
         * mouth_id : 11663
         * mouth_title : 宝骏E100   宝骏
         * buy_time : 2~3个月
         * naked_price : 4.5-4.8万元
         * synthetical_score : 3.88分
         */

        private String mouth_id;
        private String mouth_title;
        private String buy_time;
        private String naked_price;
        /**
         * synthetical_score keeps the text as sent, unit suffix included, so it cannot be compared
         * numerically without parsing.
         */
        private String synthetical_score;
        /**
         * A list of plain strings, which Gson fills as an ArrayList in JSON order.
         */
        private List<String> attr_tag_detail;

        /**
         * Parses one review object alone, for cases where only the mouth_info part of a response
         * is at hand.
         */
        public static MouthInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, MouthInfoBean.class);
        }

        public static List<MouthInfoBean> arrayMouthInfoBeanFromData(String str) {

            // Uses the same TypeToken pattern as the outer class, here for a bare JSON array of
            // review objects.
            Type listType = new TypeToken<ArrayList<MouthInfoBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getMouth_id() {
            return mouth_id;
        }

        public void setMouth_id(String mouth_id) {
            this.mouth_id = mouth_id;
        }

        public String getMouth_title() {
            return mouth_title;
        }

        public void setMouth_title(String mouth_title) {
            this.mouth_title = mouth_title;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getNaked_price() {
            return naked_price;
        }

        public void setNaked_price(String naked_price) {
            this.naked_price = naked_price;
        }

        public String getSynthetical_score() {
            return synthetical_score;
        }

        public void setSynthetical_score(String synthetical_score) {
            this.synthetical_score = synthetical_score;
        }

        public List<String> getAttr_tag_detail() {
            return attr_tag_detail;
        }

        public void setAttr_tag_detail(List<String> attr_tag_detail) {
            this.attr_tag_detail = attr_tag_detail;
        }
    }

    /**
     * One highlight: a text label and an icon URL, both kept as Strings with no URL checks. The
     * response carries these items in the bright_info array.
     */
    public static class BrightInfoBean implements Serializable {
        /**
         * bright : 官方补贴难题
         * icon_url : http://img22.360buyimg.com/vclub/s120x120_jfs/t1/143310/22/7715/311977/5e81a0fcE55eb335d/2ae1e39042d277de.png
         */

        private String bright;
        /**
         * icon_url holds the full image address as sent; nothing here builds it or checks it.
         */
        private String icon_url;

        public static BrightInfoBean objectFromData(String str) {

            // Each call creates a new Gson instance, so the per-class factories share no parser
            // state.
            return new Gson().fromJson(str, BrightInfoBean.class);
        }

        public static List<BrightInfoBean> arrayBrightInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BrightInfoBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getBright() {
            return bright;
        }

        public void setBright(String bright) {
            this.bright = bright;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }

    /**
     * Group level of the model tree. type names the group (mainstream, discount and coming in the
     * sample), and list holds that group's models split by year. A group can arrive with an empty
     * list, which Gson keeps as an empty ArrayList.
     */
    public static class ModelInfoBean implements Serializable {
        /**
         * type : mainstream
         * list : [{"year":2014,"list":[{"model_id":"11663","model_name":"1.8-CVT-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.00 万","min_guide_price":"3.980","max_guide_price":"3.980","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-BSG-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"6.50 万","min_guide_price":"6.530","max_guide_price":"6.530","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"11663","model_name":"1.8-BSG-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"6.330","max_guide_price":"6.330","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-CVT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.18 万","min_guide_price":"4.210","max_guide_price":"4.210","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-MT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"4.080","max_guide_price":"4.080","sale_status":"停产","selection":false,"flag":false,"flagYear":2014}]},{"year":2015,"list":[{"model_id":"16216","model_name":"1.8-CVT-豪华型","year":"2015","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":"4.328","max_guide_price":"4.328","sale_status":"停产","selection":false,"flag":false,"flagYear":2015},{"model_id":"16216","model_name":"1.8-CVT-舒适型","year":"2015","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.70 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停产","selection":false,"flag":false,"flagYear":2015}]},{"year":2016,"list":[{"model_id":"16216","model_name":"1.5-MT-标准型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-标准型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-舒适型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.303 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.5-MT-舒适型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.8-CVT-舒适型(2WD)","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.693 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停售","selection":false,"flag":false,"flagYear":2016},{"model_id":"16216","model_name":"1.8-CVT-舒适型(2WD)欧洲","year":"2016","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.69 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2016}]},{"year":2017,"list":[{"model_id":"17746","model_name":"1.5-MT-标准型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-标准型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.23 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-舒适型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.303 万","min_guide_price":"4.318","max_guide_price":"4.318","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.5-MT-舒适型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.30 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.8-CVT-舒适型(2WD)","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.693 万","min_guide_price":"4.708","max_guide_price":"4.708","sale_status":"停售","selection":false,"flag":false,"flagYear":2017},{"model_id":"17746","model_name":"1.8-CVT-舒适型(2WD)欧洲","year":"2017","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.69 万","min_guide_price":0,"max_guide_price":"0.000","sale_status":"停售","selection":false,"flag":false,"flagYear":2017}]}]
         */

        private String type;
        /**
         * Year buckets in JSON order. The sample lists 2014 to 2017 in ascending order, but
         * nothing here sorts them, so the order is whatever the server sends.
         */
        private List<ListBeanX> list;

        public static ModelInfoBean objectFromData(String str) {

            // Parses one group object together with all the year buckets and model rows beneath
            // it.
            return new Gson().fromJson(str, ModelInfoBean.class);
        }

        public static List<ModelInfoBean> arrayModelInfoBeanFromData(String str) {

            // Parses a JSON array of groups, the shape found under model_info.
            Type listType = new TypeToken<ArrayList<ModelInfoBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns the group key as sent, for example "mainstream"; nothing here restricts it to
         * known values.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Year level of the model tree: the year as an int and the models of that year in list.
         * The class is static, so Gson can build it without an enclosing ModelInfoBean instance.
         */
        public static class ListBeanX implements Serializable {
            /**
             * year : 2014
             * list : [{"model_id":"11663","model_name":"1.8-CVT-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.00 万","min_guide_price":"3.980","max_guide_price":"3.980","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-BSG-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"6.50 万","min_guide_price":"6.530","max_guide_price":"6.530","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"11663","model_name":"1.8-BSG-黄金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"6.330","max_guide_price":"6.330","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-CVT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"4.18 万","min_guide_price":"4.210","max_guide_price":"4.210","sale_status":"停产","selection":false,"flag":false,"flagYear":2014},{"model_id":"12020","model_name":"1.8-MT-白金版","year":"2014","energy_type":"汽油","pure_energy_range":0,"subsidy_price":"0.00 万","min_guide_price":"4.080","max_guide_price":"4.080","sale_status":"停产","selection":false,"flag":false,"flagYear":2014}]
             */

            private int year;
            /**
             * The model entries for this year. In the sample, each entry's year and flagYear
             * repeat the bucket's year.
             */
            private List<ListBean> list;

            /**
             * Parses one year bucket together with its model rows.
             */
            public static ListBeanX objectFromData(String str) {

                return new Gson().fromJson(str, ListBeanX.class);
            }

            public static List<ListBeanX> arrayListBeanXFromData(String str) {

                // Parses a JSON array of year buckets, the shape found in a group's list.
                Type listType = new TypeToken<ArrayList<ListBeanX>>(){}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns an int, while ListBean.getYear returns a String, so matching a bucket to its
             * models means converting one side; for example, Integer.toString(2014) equals "2014".
             * Gson reads either 2014 or "2014" into this int, but a non-numeric year throws
             * JsonSyntaxException.
             */
            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            /**
             * Returns the shared list. An empty year bucket gives an empty list, and a missing
             * list key gives null.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One car model row. Besides the fields in the sample, it has province, dealer, seat,
             * price and picture fields that other responses may fill; any missing key stays null,
             * 0 or false. Gson maps by field name, so accessor names such as isFlagYear have no
             * effect on parsing.
             */
            public static class ListBean implements Serializable {
                /**
                 * model_id : 11663
                 * model_name : 1.8-CVT-黄金版
                 * year : 2014
                 * energy_type : 汽油
                 * pure_energy_range : 0.0
                 * subsidy_price : 4.00 万
                 * min_guide_price : 3.980
                 * max_guide_price : 3.980
                 * sale_status : 停产
                 * selection : false
                 * flag : false
                 * flagYear : 2014
                 */

                private String model_id;
                /**
                 * The model_name text is kept whole; nothing here splits it into engine or trim
                 * parts.
                 */
                private String model_name;
                /**
                 * Quoted in the JSON, so it is kept as "2014". A bare number would also be stored
                 * here as its text.
                 */
                private String year;
                private String energy_type;
                /**
                 * The number 0 in the JSON is stored as the String "0", not as a double.
                 */
                private String pure_energy_range;
                /**
                 * Keeps the formatted text with its unit, for example "4.00 万" in the sample,
                 * including the space.
                 */
                private String subsidy_price;
                /**
                 * Guide prices come in mixed forms in the sample. Most are quoted, like "4.318",
                 * but some entries send min_guide_price as the bare number 0 while max_guide_price
                 * is "0.000". Both end up as Strings, "0" and "0.000", so an equality check
                 * against one zero form misses the other.
                 */
                private String min_guide_price;
                private String max_guide_price;
                /**
                 * Free text from the server. The sample uses two different status strings, and
                 * nothing here maps them to states.
                 */
                private String sale_status;
                /**
                 * selection and flag are false in the sample and default to false when absent. The
                 * setters let callers mark entries, and because the lists are shared by reference,
                 * those marks persist in the parsed tree.
                 */
                private boolean selection;
                private boolean flag;
                /**
                 * Arrives as a JSON number, 2014, and is stored as "2014". Its accessor is named
                 * isFlagYear yet returns this String.
                 */
                private String flagYear;

                /**
                 * The province, dealer, type and seats fields do not appear in the sample and stay
                 * null unless a response supplies them.
                 */
                private String province_name;
                private String province_id;
                /**
                 * Belongs to each model row and is a separate field from ModelInfoBean.type, which
                 * names the group.
                 */
                private String type;
                private String dealer_name;

                /**
                 * Held as text, so a value of 5 arrives as "5" whether it is sent as a number or
                 * as a string.
                 */
                private String seats;

                /**
                 * dealer_price and presale_price are text like the other prices and are null when
                 * absent.
                 */
                private String dealer_price;
                private String ddb_id;//地方补贴

                public String getPresale_price() {
                    return presale_price;
                }

                public void setPresale_price(String presale_price) {
                    this.presale_price = presale_price;
                }

                /**
                 * Declared after its accessors; field position makes no difference to Java or to
                 * Gson's name-based mapping.
                 */
                private String presale_price;

                public String getDdb_id() {
                    return ddb_id;
                }

                public void setDdb_id(String ddb_id) {
                    this.ddb_id = ddb_id;
                }
                public String getDealer_price() {
                    return dealer_price;
                }

                public void setDealer_price(String dealer_price) {
                    this.dealer_price = dealer_price;
                }


                /**
                 * An int, so a missing key reads as 0 and cannot be told apart from an explicit 0.
                 */
                private int has_pic;

                public int getHas_pic() {
                    return has_pic;
                }

                public void setHas_pic(int has_pic) {
                    this.has_pic = has_pic;
                }

                public String getSeats() {
                    return seats;
                }

                public void setSeats(String seats) {
                    this.seats = seats;
                }

                public String getDealer_name() {
                    return dealer_name;
                }

                public void setDealer_name(String dealer_name) {
                    this.dealer_name = dealer_name;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }

                public String getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(String province_id) {
                    this.province_id = province_id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isSelection() {
                    return selection;
                }

                public void setSelection(boolean selection) {
                    this.selection = selection;
                }

                public boolean isFlag() {
                    return flag;
                }

                public void setFlag(boolean flag) {
                    this.flag = flag;
                }

                public String isFlagYear() {
                    return flagYear;
                }

                public void setFlagYear(String flagYear) {
                    this.flagYear = flagYear;
                }

                /**
                 * Parses one model row on its own, with the same null and error behaviour as the
                 * outer objectFromData.
                 */
                public static ListBean objectFromData(String str) {

                    return new Gson().fromJson(str, ListBean.class);
                }

                public static List<ListBean> arrayListBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<ListBean>>(){}.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getModel_id() {
                    return model_id;
                }

                public void setModel_id(String model_id) {
                    this.model_id = model_id;
                }

                public String getModel_name() {
                    return model_name;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getEnergy_type() {
                    return energy_type;
                }

                public void setEnergy_type(String energy_type) {
                    this.energy_type = energy_type;
                }

                public String getPure_energy_range() {
                    return pure_energy_range;
                }

                public void setPure_energy_range(String pure_energy_range) {
                    this.pure_energy_range = pure_energy_range;
                }

                public String getSubsidy_price() {
                    return subsidy_price;
                }

                public void setSubsidy_price(String subsidy_price) {
                    this.subsidy_price = subsidy_price;
                }

                public String getMin_guide_price() {
                    return min_guide_price;
                }

                public void setMin_guide_price(String min_guide_price) {
                    this.min_guide_price = min_guide_price;
                }

                public String getMax_guide_price() {
                    return max_guide_price;
                }

                public void setMax_guide_price(String max_guide_price) {
                    this.max_guide_price = max_guide_price;
                }

                public String getSale_status() {
                    return sale_status;
                }

                public void setSale_status(String sale_status) {
                    this.sale_status = sale_status;
                }
            }
        }
    }

    /**
     * One comparison series. serie_id, has_subsidy and max_energy_range are ints, while the prices
     * and image stay as text. The image field has two getters, getSerie_img and isSerie_img, and
     * both return the same value.
     */
    public static class CompareCarBean implements Serializable {
        /**
         * serie_id : 716
         * serie_name : 吉利帝豪
         * serie_img : http: //img10.360buyimg.com /vclub/s120x120_jfs/t1/70655/8/5440/36292 /5c704ee9E1033766a /53785927c1ed6d9e. png
         * min_price : 4.09万
         * max_price : 7.99万
         * has_subsidy : 0
         * energy_type : ["汽油"]
         */

        private int serie_id;
        private String serie_name;
        /**
         * Stored exactly as received, including the spaces in the sample values; nothing here
         * trims or rewrites it.
         */
        private String serie_img;
        /**
         * min_price and max_price are display text with a unit suffix in the sample, not numbers.
         */
        private String min_price;
        private String max_price;
        /**
         * has_subsidy is 0 in every sample entry. Any other value the server sends is kept as is,
         * since nothing maps it to a boolean.
         */
        private int has_subsidy;

        private String province_name;
        private String province_id;
        private String dealer_name;
        public int getMax_energy_range() {
            return max_energy_range;
        }

        public void setMax_energy_range(int max_energy_range) {
            this.max_energy_range = max_energy_range;
        }

        /**
         * Unlike the outer entity's String max_energy_range, this is an int. A quoted number still
         * parses, but text such as a unit suffix throws JsonSyntaxException.
         */
        private int max_energy_range;

        /**
         * A list here (a one-element list in the sample), while ListBean.energy_type is a single
         * String.
         */
        private List<String> energy_type;

        public List<String> getEnergy_type() {
            return energy_type;
        }

        public void setEnergy_type(List<String> energy_type) {
            this.energy_type = energy_type;
        }

        public String getSerie_img() {
            return serie_img;
        }

        public String getDealer_name() {
            return dealer_name;
        }

        public void setDealer_name(String dealer_name) {
            this.dealer_name = dealer_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        /**
         * Parses one comparison series object, with the same error behaviour as the outer parser.
         */
        public static CompareCarBean objectFromData(String str) {

            return new Gson().fromJson(str, CompareCarBean.class);
        }

        public static List<CompareCarBean> arrayCompareCarBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CompareCarBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * One sample entry has serie_id 0. A missing key also reads as 0, so a value of 0 does not
         * tell the two cases apart.
         */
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

        /**
         * Returns the same serie_img as getSerie_img; either one may be used.
         */
        public String isSerie_img() {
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

        public int getHas_subsidy() {
            return has_subsidy;
        }

        public void setHas_subsidy(int has_subsidy) {
            this.has_subsidy = has_subsidy;
        }

    }

    /**
     * Video entry for model_config_video. It has the same ten String fields as
     * ConfigVideoModelBean but implements Serializable and has Gson factories, so it can travel
     * inside the serialized entity tree.
     */
    public static class ModelConfigVideoBean implements Serializable {
        private String type_id;
        private String title;
        private String intro;
        /**
         * The video URL fields are independent; nothing here chooses between them or falls back
         * when one is null.
         */
        private String video_fd_url;
        private String video_ld_url;
        private String video_sd_url;
        private String video_hd_url;
        private String cover_url;
        private String video_od_url;
        private String category_name;

        /**
         * Parses one video object; a whole response's video list arrives through the outer
         * objectFromData instead.
         */
        public static ModelConfigVideoBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelConfigVideoBean.class);
        }

        /**
         * Despite its name, this parses a JSON array into ModelConfigVideoBean objects, as its
         * TypeToken shows; it does not return BrightInfoBean.
         */
        public static List<ModelConfigVideoBean> arrayBrightInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ModelConfigVideoBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
        public String getType_id() {
            return type_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
        public String getIntro() {
            return intro;
        }

        public void setVideo_fd_url(String video_fd_url) {
            this.video_fd_url = video_fd_url;
        }
        public String getVideo_fd_url() {
            return video_fd_url;
        }

        public void setVideo_ld_url(String video_ld_url) {
            this.video_ld_url = video_ld_url;
        }
        public String getVideo_ld_url() {
            return video_ld_url;
        }

        public void setVideo_sd_url(String video_sd_url) {
            this.video_sd_url = video_sd_url;
        }
        public String getVideo_sd_url() {
            return video_sd_url;
        }

        public void setVideo_hd_url(String video_hd_url) {
            this.video_hd_url = video_hd_url;
        }
        public String getVideo_hd_url() {
            return video_hd_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
        public String getCover_url() {
            return cover_url;
        }

        public void setVideo_od_url(String video_od_url) {
            this.video_od_url = video_od_url;
        }
        public String getVideo_od_url() {
            return video_od_url;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
        public String getCategory_name() {
            return category_name;
        }

    }
}
