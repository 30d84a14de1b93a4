/*
 * Models the ads reply as Gson fills it: one data object holds a splash ad, a list of focus ads
 * and one object per ad slot. Every slot class except the splash one extends AdBean and adds
 * nothing. They share its fields and readers and differ only in the JSON key that fills them. A
 * slot absent from the JSON stays null, so each getter's result needs a null check.
 */
package com.tellarix.android.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ads of a city (indexAd.json), read unwrapped. Each ad shows only when its ad_position_id is
 * above 0; ad_exposure_url is called once it is shown, and a link may hold __IMEI__.
 */
public class CityEntity {
    /**
     * Null when the JSON has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each field name is the JSON key Gson matches it with.
     */
    public static class DataBean {
        private OpenScreenBean open_screen;
        /**
         * The only slot that is a list, so one reply can carry several focus ads; null when the
         * key is missing.
         */
        private List<FocusListBean> focus_list;
        private IndexBannerAd index_banner_ad;
        private IndexSearchAd index_search_ad;
        private IndexFloatAdSmall index_float_ad_small;
        private IndexFloatAdBig index_float_ad_big;
        private CarIndexBannerAd car_index_banner_ad;
        private CarIndexSearchAd car_index_search_ad;
        private ArticleDetailTopAd article_detail_top_ad;
        private ArticleDetailBottomAd article_detail_bottom_ad;

        /**
         * Null when the reply has no open_screen key.
         */
        public OpenScreenBean getOpen_screen() {
            return open_screen;
        }

        public List<FocusListBean> getFocus_list() {
            return focus_list;
        }

        public IndexBannerAd getIndex_banner_ad() {
            return index_banner_ad;
        }

        public IndexSearchAd getIndex_search_ad() {
            return index_search_ad;
        }

        public IndexFloatAdSmall getIndex_float_ad_small() {
            return index_float_ad_small;
        }

        public IndexFloatAdBig getIndex_float_ad_big() {
            return index_float_ad_big;
        }

        public CarIndexBannerAd getCar_index_banner_ad() {
            return car_index_banner_ad;
        }

        public CarIndexSearchAd getCar_index_search_ad() {
            return car_index_search_ad;
        }

        public ArticleDetailTopAd getArticle_detail_top_ad() {
            return article_detail_top_ad;
        }

        public ArticleDetailBottomAd getArticle_detail_bottom_ad() {
            return article_detail_bottom_ad;
        }

        /**
         * Splash advert, saved through PreferenceUtil.saveObject; shown when is_show is 1.
         */
        public static class OpenScreenBean implements Serializable {
            /**
             * An int, so a missing is_show reads as 0, which is not 1 and so counts as not shown.
             */
            private int is_show;
            private String logo;
            private String url;
            private String ad_exposure_url;

            public int getIs_show() {
                return is_show;
            }

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }

            public String getAd_exposure_url() {
                return ad_exposure_url;
            }
        }

        /**
         * Fields shared by the ads below.
         */
        public static class AdBean {
            /**
             * A missing key leaves 0, so such an ad is not shown.
             */
            private int ad_position_id;
            private String ad_exposure_url;
            private String img;
            /**
             * Kept exactly as received; any placeholder in it is left for the code that opens the
             * link.
             */
            private String link;
            private String title;

            public int getAd_position_id() {
                return ad_position_id;
            }

            public String getAd_exposure_url() {
                return ad_exposure_url;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Each empty subclass keeps a distinct type per JSON key, while Gson still fills the
         * private fields inherited from AdBean, since it reads superclass fields too.
         */
        public static class FocusListBean extends AdBean {
        }

        public static class IndexBannerAd extends AdBean {
        }

        public static class IndexSearchAd extends AdBean {
        }

        public static class IndexFloatAdSmall extends AdBean {
        }

        public static class IndexFloatAdBig extends AdBean {
        }

        public static class CarIndexBannerAd extends AdBean {
        }

        public static class CarIndexSearchAd extends AdBean {
        }

        public static class ArticleDetailTopAd extends AdBean {
        }

        public static class ArticleDetailBottomAd extends AdBean {
        }
    }
}
