/*
 * Holds the model library home reply. Only default_keyword and brand are fields here, so Gson
 * fills just those two lists. The nested classes describe entry shapes such as hot words, hot
 * brands, quick entries and rank items.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 车型库首页 (car/series/mobile/index.json)
 */
public class MainModelLibraryEntity {

    private List<DataBean> default_keyword;   //搜索框随机热词
    private List<BrandEntity> brand;

    public List<DataBean> getDefault_keyword() {
        return default_keyword;
    }

    public List<BrandEntity> getBrand() {
        return brand;
    }

    /**
     * One hot word: a series id and its name.
     */
    public static class DataBean {
        /**
         * An int, so a missing key reads as 0.
         */
        private int serie_id;
        private String serie_name;

        public int getSerie_id() {
            return serie_id;
        }

        public String getSerie_name() {
            return serie_name;
        }
    }

    /**
     * A hot brand entry; its type field chooses what a tap opens.
     */
    public static class HotBrandBean {
        private int pbid;
        private String pbname;
        private String logo;
        /**
         * The field is camel case, so Gson fills it only from a JSON key spelled adUrl exactly.
         */
        private String adUrl;
        private int type;   //0品牌车系列表，1广告链接

        public int getPbid() {
            return pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public String getLogo() {
            return logo;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Field names keep the JSON key spelling, img_url included.
     */
    public static class QuickEntryBean {
        private String name;
        private String img_url;

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public static class SerieRankBean {
        /**
         * 0 is never a valid Android resource id, so 0 here means none was set.
         */
        private int img;    //drawable资源id

        public int getImg() {
            return img;
        }
    }
}
