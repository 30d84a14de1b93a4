/*
 * Models a titled group of videos parsed from JSON with Gson. The outer object carries a title and
 * a list of nested ModelConfigVideoBean entries, each holding text fields plus several URL strings
 * for one video. Gson fills every field from the key of the same name and parses the nested list
 * in the same pass as the outer object. Static factories on both classes turn a JSON object or
 * array string into instances, so videos can also be parsed without the outer wrapper.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoExplaninBean implements Serializable{

    private String title;

    /**
     * Gson uses the declared element type to turn each object in this JSON array into a
     * ModelConfigVideoBean; an absent key leaves the field null.
     */
    private List<ModelConfigVideoBean> video;

    public static VideoExplaninBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoExplaninBean.class);
    }

    /**
     * Parses a top-level JSON array into VideoExplaninBean items, with the anonymous TypeToken
     * keeping the element type through erasure; a non-array input makes Gson throw.
     */
    public static List<VideoExplaninBean> arraySearchBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoExplaninBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVideo(List<ModelConfigVideoBean> video) {
        this.video = video;
    }

    public List<ModelConfigVideoBean> getVideo() {
        return video;
    }

    /**
     * Static nested class, so instances exist without an outer VideoExplaninBean; it holds a type
     * id, title, intro, category name, cover URL and five separate video URL strings, each null
     * when its key is missing.
     */
    public static class ModelConfigVideoBean implements Serializable {
        private String type_id;
        private String title;
        private String intro;
        private String video_fd_url;
        private String video_ld_url;
        private String video_sd_url;
        private String video_hd_url;
        private String cover_url;
        private String video_od_url;
        private String category_name;

        public static ModelConfigVideoBean objectFromData(String str) {

            return new Gson().fromJson(str, ModelConfigVideoBean.class);
        }

        /**
         * Parses a JSON array straight into ModelConfigVideoBean items, for payloads that list
         * videos without the title wrapper.
         */
        public static List<ModelConfigVideoBean> arrayBrightInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ModelConfigVideoBean>>() {
            }.getType();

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
