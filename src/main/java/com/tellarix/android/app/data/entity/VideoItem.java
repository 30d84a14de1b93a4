/*
 * Represents one content entry parsed from JSON by Gson, with ids, a title, image links, publish
 * and play-time numbers, tags and counts. Each field is named exactly like its JSON key. An
 * optional nested CarInfoBean carries a summary of the related vehicle series, and Gson fills it
 * and the string lists in the same pass as the entry itself. The static factories build one entry
 * or a list from a JSON string. Beside the parsed data, an entry can hold an Android Bitmap set
 * through setBitmap, so a decoded image stays with it.
 */
package com.tellarix.android.app.data.entity;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoItem implements Serializable {

    /**
     * contentid, published, playtime, serie_id, praise_num, bid and listid are ints, so each is
     * zero when its key is absent, and a non-numeric JSON value makes Gson throw.
     */
    private int contentid;
    private String title;
    private String img_url;
    private String img_link;
    private int published;
    private int playtime;
    /**
     * Gson reads this from a JSON key spelled SpecialColumnFlag with a capital S, since it matches
     * by field name; false when the key is missing.
     */
    private boolean SpecialColumnFlag;
    private String share_url;
    private int serie_id;
    /**
     * Gson fills this from the nested JSON object at car_info in the same parse as the entry; it
     * stays null when that key is absent, so callers must check before reading series data.
     */
    private CarInfoBean car_info;
    private int praise_num;
    private int bid;
    /**
     * Decoded image kept with the entry; setBitmap assigns it, and no factory in this class
     * decodes one.
     */
    private Bitmap bitmap;
    /**
     * A single tags string, separate from the tag_name list; each is filled from its own key and
     * nothing keeps them consistent.
     */
    private String tags;
    private int listid;
    /**
     * img_list and show_img_tag are independent string lists; nothing here keeps their lengths or
     * order in step.
     */
    private List<String> img_list;
    private List<String> show_img_tag;

    private List<String> tag_name;

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;

    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }

    /**
     * Creates a fresh Gson per call and maps one JSON object, including any nested car_info, onto
     * a new VideoItem; null input gives null and malformed JSON throws JsonSyntaxException.
     */
    public static VideoItem objectFromData(String str) {

        return new Gson().fromJson(str, VideoItem.class);
    }

    public static List<VideoItem> arrayVideoItemFromData(String str) {

        // The anonymous TypeToken keeps the ArrayList<VideoItem> element type at runtime, so each
        // array element becomes a VideoItem rather than a map.
        Type listType = new TypeToken<ArrayList<VideoItem>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public boolean isSpecialColumnFlag() {
        return SpecialColumnFlag;
    }

    public void setSpecialColumnFlag(boolean SpecialColumnFlag) {
        this.SpecialColumnFlag = SpecialColumnFlag;
    }

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public int getPlaytime() {

        return playtime;
    }

    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public int getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(int serie_id) {
        this.serie_id = serie_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public CarInfoBean getCar_info() {
        return car_info;
    }

    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public List<String> getShow_img_tag() {
        return show_img_tag;
    }

    public void setShow_img_tag(List<String> show_img_tag) {
        this.show_img_tag = show_img_tag;
    }

    /**
     * Static nested series summary read from the car_info object; it repeats several
     * VehicleDetailsEntity fields and adds brand_logo and miit_battery_range, with string prices
     * and int ids, range, subsidy marker and sale status.
     */
    public static class CarInfoBean implements Serializable {

        private int serie_id;
        private String serie_name;
        private String serie_img;
        private String brand_name;
        private String brand_logo;
        private String min_guide_price;
        private String max_guide_price;
        private String min_subsidy_price;
        private String max_subsidy_price;
        private int miit_battery_range;
        private String min_price;
        private String max_price;
        private int has_subsidy;
        /**
         * Typed int here while VehicleDetailsEntity keeps sale_status_sort as a String, so values
         * taken from the two classes need converting before they are compared.
         */
        private int sale_status_sort;
        private List<String> energy_type;

        public static CarInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, CarInfoBean.class);
        }

        /**
         * Parses a top-level JSON array of series summaries; the TypeToken subclass keeps
         * CarInfoBean as the element type.
         */
        public static List<CarInfoBean> arrayCarInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarInfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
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

        public String getMin_subsidy_price() {
            return min_subsidy_price;
        }

        public void setMin_subsidy_price(String min_subsidy_price) {
            this.min_subsidy_price = min_subsidy_price;
        }

        public String getMax_subsidy_price() {
            return max_subsidy_price;
        }

        public void setMax_subsidy_price(String max_subsidy_price) {
            this.max_subsidy_price = max_subsidy_price;
        }

        public int getMiit_battery_range() {
            return miit_battery_range;
        }

        public void setMiit_battery_range(int miit_battery_range) {
            this.miit_battery_range = miit_battery_range;
        }

        public List<String> getEnergy_type() {
            return energy_type;
        }

        public void setEnergy_type(List<String> energy_type) {
            this.energy_type = energy_type;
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

        public int getSale_status_sort() {
            return sale_status_sort;
        }

        public void setSale_status_sort(int sale_status_sort) {
            this.sale_status_sort = sale_status_sort;
        }
    }
}
