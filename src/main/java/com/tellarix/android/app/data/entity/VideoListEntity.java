/*
 * Paged video list reply. Each ListBean holds play info, a share link, tags, energy types and an
 * optional CarInfo, and its AlitvUrl entries give one stream URL per definition level. Only
 * isAuthor and bitmap can be set after parsing.
 */
package com.tellarix.android.app.data.entity;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListEntity {

    private int total;      //总页数
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Car shown with a video; serie_id is an int, while car_name and brand_logo are text.
     */
    public static class CarInfo {
        private int serie_id;
        private String car_name;
        private String brand_logo;

        public int getSerie_id() {
            return serie_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }

    public static class ListBean {
        private long contentid;
        private String title;
        private String img_url;
        private String playtime;
        private int praise_num;
        private String share_url;
        private String alitv_id;
        /**
         * Its JSON key is alitv_url, but the getter is named getAlitvUrl rather than following the
         * snake_case style of the other getters.
         */
        private List<AlitvUrl> alitv_url;
        private List<String> tag_list;
        private List<String> energy_type;
        /**
         * Maps the car_info object onto a camelCase field; it stays null when the key is missing,
         * so check it before reading the series or logo.
         */
        @SerializedName("car_info")
        private CarInfo carInfo;
        private String isAuthor;            //当前标签名
        /**
         * Transient, so Gson neither reads nor writes it; it stays null until setBitmap is called.
         */
        private transient Bitmap bitmap;    //分享图

        public long getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPlaytime() {
            return playtime;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getAlitv_id() {
            return alitv_id;
        }

        public List<AlitvUrl> getAlitvUrl() {
            return alitv_url;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public List<String> getEnergy_type() {
            return energy_type;
        }

        public CarInfo getCarInfo() {
            return carInfo;
        }

        public void setIsAuthor(String isAuthor) {
            this.isAuthor = isAuthor;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * One playable stream; the list keeps the order of the reply.
         */
        public static class AlitvUrl {
            private String url;
            /**
             * Kept as text, so match it against the quoted codes rather than parsing it as an int.
             */
            private String definition;  //"1"流畅 "2"标清 "3"高清 "4"超清

            public String getUrl() {
                return url;
            }

            public String getDefinition() {
                return definition;
            }
        }
    }
}
