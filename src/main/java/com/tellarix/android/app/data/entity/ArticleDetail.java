/*
 * Gson target for the article or video detail reply. Fields without @SerializedName take their
 * JSON key as the field name, which is why several getters keep underscores. There are only
 * getters, so everything comes from parsing. AlitvUrl describes one entry of the alitv_url list.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of an article or a video. is_thirdparty is 0 for the site's own articles. A video has either
 * alitv_id with its alitv_url list (one URL per definition "1".."5") or a plain video_url.
 * car_series_list holds the one car series the article is about, or null.
 */
public class ArticleDetail {
    private String title;
    private String author;
    private String content;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("html_url")
    private String htmlUrl;
    @SerializedName("share_url")
    private String shareUrl;
    private String source_link;
    private String tag_str;
    /**
     * A missing key also leaves the int at 0, which reads the same as an own article.
     */
    private int is_thirdparty;
    private String thirdparty_name;
    private String published_time;
    /**
     * The JSON key "supports" is read into this field, kept as text rather than a number.
     */
    @SerializedName("supports")
    private String thumbsCount;
    private String alitv_id;
    @SerializedName("alitv_url")
    private List<AlitvUrl> alitvUrl;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Despite the name this is one CarSeries object, not a list; a JSON array here makes Gson fail
     * with a parse error.
     */
    @SerializedName("car_series_list")
    private CarSeries carSeriesList;
    @SerializedName("article_list")
    private List<ArticleItem> articleList;
    /**
     * Videos use the same ArticleItem type as the article list.
     */
    @SerializedName("video_list")
    private List<ArticleItem> videoList;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource_link() {
        return source_link;
    }

    public String getTag_str() {
        return tag_str;
    }

    public int getIs_thirdparty() {
        return is_thirdparty;
    }

    public String getThirdparty_name() {
        return thirdparty_name;
    }

    public String getPublished_time() {
        return published_time;
    }

    public String getThumbsCount() {
        return thumbsCount;
    }

    public String getAlitv_id() {
        return alitv_id;
    }

    public List<AlitvUrl> getAlitvUrl() {
        return alitvUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public CarSeries getCarSeriesList() {
        return carSeriesList;
    }

    public List<ArticleItem> getArticleList() {
        return articleList;
    }

    public List<ArticleItem> getVideoList() {
        return videoList;
    }

    /**
     * One playable URL together with its definition, which is kept as a string.
     */
    public static class AlitvUrl {
        private String url;
        private String definition;

        public String getUrl() {
            return url;
        }

        public String getDefinition() {
            return definition;
        }
    }
}
