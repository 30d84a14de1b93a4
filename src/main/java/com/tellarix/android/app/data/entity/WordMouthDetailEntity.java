/*
 * Models one detail record parsed from JSON with Gson: flat top-level fields, one nested
 * AttrTagDetailBean object and a list of TagInfoBean entries. Without @SerializedName, Gson
 * matches keys to field names, so the snake_case names must stay exactly as the keys. Each class
 * has static helpers that build a new Gson on every call and parse a string into one object or a
 * list. The nested beans also implement Serializable, because Java serialization of the outer
 * record walks every field it holds.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WordMouthDetailEntity implements Serializable {

    /**
     * word_mouth_id : 5
     * mouth_title : 特斯拉 Model 3 2021款 标准续航后驱升级版
     * car_name : Model 3 2021款 标准续航后驱升级版
     * buy_time : 2021-09-03
     * seller_local : 河北唐山
     * naked_price : 299829
     * battery_range : 556
     * synthetical_score : 9.0分
     * author_id : 103
     * publish_time : 2021年09月02日 09:09
     * attr_tag_detail : {"good":"新车","bad":"插电"}
     * tag_info : [{"name":"外观","score":"9分","content":"好帅气的车","img_list":[]},{"name":"内饰","score":"7.5分","content":"大屏更大了","img_list":[]},{"name":"空间","score":"9.5分","content":"中国人的标示","img_list":[]},{"name":"动力","score":"9分","content":"穿越重洋的动力","img_list":[]},{"name":"操控","score":"6分","content":"Tesla的bug","img_list":[]},{"name":"质感","score":"7.5分","content":"材质越来越好了","img_list":[]},{"name":"性价比","score":"9分","content":"我是哪里的？我在哪里？我是谁？","img_list":[]}]
     */

    private int word_mouth_id;
    private String mouth_title;
    private String car_name;
    private String buy_time;
    private String seller_local;
    /**
     * Kept as a String although the sample value 299829 is a JSON number: Gson's string reading
     * accepts a number token and keeps its text, so both "299829" and 299829 parse.
     */
    private String naked_price;
    /**
     * An int, so a missing key leaves 0, and a non-numeric string value makes Gson throw
     * JsonSyntaxException.
     */
    private int battery_range;
    /**
     * The score carries its unit as text, e.g. "9.0分", so it must be trimmed before any numeric
     * use.
     */
    private String synthetical_score;
    private int author_id;
    /**
     * The author and avatar fields do not appear in the sample, and they stay null when the
     * payload omits them.
     */
    private String author;
    private String avatar;
    /**
     * Already formatted for display, e.g. "2021年09月02日 09:09", so it is not a parseable timestamp.
     */
    private String publish_time;
    private AttrTagDetailBean attr_tag_detail;
    private List<TagInfoBean> tag_info;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException rather than return a partial object.
     */
    public static WordMouthDetailEntity objectFromData(String str) {

        return new Gson().fromJson(str, WordMouthDetailEntity.class);
    }

    public static List<WordMouthDetailEntity> arrayWordMouthDetailEntityFromData(String str) {

        // The empty anonymous TypeToken subclass keeps the generic element type at runtime.
        // Without it, erasure would leave Gson building LinkedTreeMap elements instead of
        // WordMouthDetailEntity objects.
        Type listType = new TypeToken<ArrayList<WordMouthDetailEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getWord_mouth_id() {
        return word_mouth_id;
    }

    public void setWord_mouth_id(int word_mouth_id) {
        this.word_mouth_id = word_mouth_id;
    }

    public String getMouth_title() {
        return mouth_title;
    }

    public void setMouth_title(String mouth_title) {
        this.mouth_title = mouth_title;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getSeller_local() {
        return seller_local;
    }

    public void setSeller_local(String seller_local) {
        this.seller_local = seller_local;
    }

    public String getNaked_price() {
        return naked_price;
    }

    public void setNaked_price(String naked_price) {
        this.naked_price = naked_price;
    }

    public int getBattery_range() {
        return battery_range;
    }

    public void setBattery_range(int battery_range) {
        this.battery_range = battery_range;
    }

    public String getSynthetical_score() {
        return synthetical_score;
    }

    public void setSynthetical_score(String synthetical_score) {
        this.synthetical_score = synthetical_score;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public AttrTagDetailBean getAttr_tag_detail() {
        return attr_tag_detail;
    }

    public void setAttr_tag_detail(AttrTagDetailBean attr_tag_detail) {
        this.attr_tag_detail = attr_tag_detail;
    }

    public List<TagInfoBean> getTag_info() {
        return tag_info;
    }

    public void setTag_info(List<TagInfoBean> tag_info) {
        this.tag_info = tag_info;
    }

    /**
     * The pair of short "good" and "bad" texts, e.g. 新车 and 插电 in the sample.
     */
    public static class AttrTagDetailBean implements Serializable {
        /**
         * good : 新车
         * bad : 插电
         */

        private String good;
        private String bad;


        public static AttrTagDetailBean objectFromData(String str) {

            return new Gson().fromJson(str, AttrTagDetailBean.class);
        }

        /**
         * Expects a JSON array of such objects, while the record holds attr_tag_detail as a single
         * object.
         */
        public static List<AttrTagDetailBean> arrayAttrTagDetailBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttrTagDetailBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public String getBad() {
            return bad;
        }

        public void setBad(String bad) {
            this.bad = bad;
        }
    }

    /**
     * One rated aspect of the review: a name, a score with its unit, free text and images.
     */
    public static class TagInfoBean implements Serializable {
        /**
         * name : 外观
         * score : 9分
         * content : 好帅气的车
         * img_list : []
         */

        private String name;
        /**
         * Text with its unit, e.g. "7.5分", not a number.
         */
        private String score;
        private String content;
        /**
         * The element type is unknown to Gson, so entries become its default types (String, Double
         * or LinkedTreeMap), and any cast must match those types.
         */
        private List<?> img_list;


        public static TagInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, TagInfoBean.class);
        }

        public static List<TagInfoBean> arrayTagInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<TagInfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<?> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<?> img_list) {
            this.img_list = img_list;
        }
    }
}
