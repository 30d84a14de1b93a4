/*
 * Models one page of an article listing as getter/setter beans. The outer class holds paging
 * values and a list of ListBean entries, and each entry may hold a list of AlitvUrl items and one
 * AttrTagDetailBean. The two innermost classes add static helpers that parse a JSON string with
 * Gson into one object or a list, and Gson fills fields by matching JSON keys to field names
 * exactly. No method here checks or derives a value. All four classes implement Serializable, so
 * the whole object graph can go through Java serialization.
 */
package com.tellarix.android.app.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章数据
 */

public class ArticleDataBean implements Serializable {

    /**
     * page and size are kept as String while total_page is an int, so paging arithmetic needs
     * Integer.parseInt on the first two, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String page;
    private String size;
    private int total_page;
    /**
     * Stays null until set or filled, so callers should check for null before looping over it.
     */
    private List<ListBean> list;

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

    /**
     * One article entry. Its fields are declared in three separate groups around the methods, but
     * Java and Gson bind fields by name, not by where they are declared.
     */
    public static class ListBean implements Serializable {

        private String read_num;
        private String img_link;
        private String author_img;
        private String img_type;
        private String video_url;
        private List<String> tag_name_arr;
        /**
         * Primitive int fields such as bid default to 0 when never set, so a 0 cannot be told
         * apart from an absent value.
         */
        private int bid;

        private String alitv_id;
        /**
         * Each AlitvUrl pairs a url with a definition string. The list may be null or empty, and
         * nothing here orders or filters it.
         */
        private List<AlitvUrl> alitv_url;
        private String is_thirdparty;
        private String mouth_title;
        private String synthetical_score;
        private AttrTagDetailBean attr_tag_detail;

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getBid() {
            return bid;
        }

        public void setAuthor_img(String author_img) {
            this.author_img = author_img;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public List<String> getTag_name_arr() {
            return tag_name_arr;
        }

        public void setTag_name_arr(List<String> tag_name_arr) {
            this.tag_name_arr = tag_name_arr;
        }

        public String getAlitv_id() {
            return alitv_id;
        }

        public void setAlitv_id(String alitv_id) {
            this.alitv_id = alitv_id;
        }

        public void setAlitv_url(List<AlitvUrl> alitv_url) {
            this.alitv_url = alitv_url;
        }

        /**
         * Reads alitv_url, though its name differs from the setter setAlitv_url. Anything that
         * pairs accessors by name rather than by field sees two different property names.
         */
        public List<AlitvUrl> getAlitvUrl() {
            return alitv_url;
        }

        private int word_mouth_id;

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

        public String getSynthetical_score() {
            return synthetical_score;
        }

        public void setSynthetical_score(String synthetical_score) {
            this.synthetical_score = synthetical_score;
        }

        public AttrTagDetailBean getAttr_tag_detail() {
            return attr_tag_detail;
        }

        public void setAttr_tag_detail(AttrTagDetailBean attr_tag_detail) {
            this.attr_tag_detail = attr_tag_detail;
        }

        /**
         * Nested static class, so it can be created without an enclosing ListBean. Each of its
         * helpers builds a new Gson per call, returns null for a null input string and throws
         * JsonSyntaxException on malformed JSON.
         */
        public static class AlitvUrl implements Serializable {
            private String url;
            private String definition;

            public static AlitvUrl objectFromData(String str) {
                return new Gson().fromJson(str, AlitvUrl.class);
            }

            public static List<AlitvUrl> arrayListBeanFromData(String str) {

                // The anonymous TypeToken subclass keeps ArrayList<AlitvUrl> available at runtime.
                // With a raw List.class Gson would fill the list with generic maps, and reading an
                // element as AlitvUrl would then throw ClassCastException.
                Type listType = new TypeToken<ArrayList<AlitvUrl>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public String getDefinition() {
                return definition;
            }
        }

        /**
         * Holds two strings, good and bad. It is parsed the same way as AlitvUrl, and its list
         * helper relies on the same TypeToken technique.
         */
        public static class AttrTagDetailBean implements Serializable {
            private String good;
            private String bad;

            public static AttrTagDetailBean objectFromData(String str) {
                return new Gson().fromJson(str, AttrTagDetailBean.class);
            }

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

        private String title;
        private int category_id;
        private String author;
        private int author_id;
        private String thirdparty_name;
        private String avatar;
        private String publish_time;
        private String url_mobile;
        /**
         * contentid is a long, so ids past 2,147,483,647 (the int maximum) still fit. The other
         * numeric ids and date_stamp are ints, and Gson fails with JsonSyntaxException on a value
         * beyond that bound.
         */
        private long contentid;
        private int date_stamp;
        private String published;
        private int platid;

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        /**
         * is_thirdparty is a String, not a boolean, so callers test it by string comparison and
         * must handle null before calling equals on it.
         */
        public String getIs_thirdparty() {
            return is_thirdparty;
        }

        public void setIs_thirdparty(String is_thirdparty) {
            this.is_thirdparty = is_thirdparty;
        }

        public String getImg_link() {
            return img_link;
        }

        public void setImg_link(String img_link) {
            this.img_link = img_link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(int author_id) {
            this.author_id = author_id;
        }

        public String getThirdparty_name() {
            return thirdparty_name;
        }

        public void setThirdparty_name(String thirdparty_name) {
            this.thirdparty_name = thirdparty_name;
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

        public String getUrl_mobile() {
            return url_mobile;
        }

        public void setUrl_mobile(String url_mobile) {
            this.url_mobile = url_mobile;
        }

        public long getContentid() {
            return contentid;
        }

        public void setContentid(long contentid) {
            this.contentid = contentid;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public int getDate_stamp() {
            return date_stamp;
        }

        public void setDate_stamp(int date_stamp) {
            this.date_stamp = date_stamp;
        }

        public String getPublished() {
            return published;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public int getPlatid() {
            return platid;
        }

        public void setPlatid(int platid) {
            this.platid = platid;
        }


        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Backs getModelid and setModelid declared above. img_list, like the other lists, is null
         * until set.
         */
        private String modelid;
        private List<String> img_list;

        public List<String> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }


    }

}
