/*
 * Holds one home-feed article item parsed by Gson, where @SerializedName maps each JSON key to a
 * field whose name may differ, such as modelid to isArticleOrVideo, avatar to headUrl and reserved
 * to original. The nested points and source objects and the imgs array become Points,
 * ArticleSource and ArticleItemImage objects. It has no parse helpers of its own, and Gson also
 * fills any fields BaseEntity declares.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表文章实体类
 *
 */

public class OldArticleItem extends BaseEntity {

    /**
     * Starts at 0 and stays 0 when the key is absent, as does platid.
     */
    @SerializedName(value = "sourceid")
    private long sourceid = 0;

    /**
     * This pv is text and separate from the int pv read into Points.readCnt.
     */
    @SerializedName(value = "pv")
    private String pv;


    /**
     * 1 专题， 2文章，4视频 10直播
     */
    @SerializedName(value ="modelid")
    private String isArticleOrVideo;

    public long getSourceid() {
        return sourceid;
    }

    public String getPv() {
        return pv;
    }

    /**
     * Returns the raw modelid text, so the kinds listed in the field note must be matched as
     * strings like "2", not as numbers.
     */
    public String getIsArticleOrVideo() {
        return isArticleOrVideo;
    }

    public void setIsArticleOrVideo(String isArticleOrVideo) {
        this.isArticleOrVideo = isArticleOrVideo;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSourceid(long sourceid) {
        this.sourceid = sourceid;
    }

    @SerializedName(value = "platid")
    private long platid = 0;//不确定跟sourceid是否一样
    public long getPlatid() {
        return platid;
    }

    public void setPlatid(long platid) {
        this.platid = platid;
    }

    @SerializedName(value = "ctype")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName(value = "feed_show")
    private String feedShow;//推荐语

    public String getFeedShow() {
        return feedShow;
    }

    public void setFeedShow(String feedShow) {
        this.feedShow = feedShow;
    }

    @SerializedName(value = "title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName(value = "avatar")
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @SerializedName(value = "author")
    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @SerializedName(value = "authorid")
    private String authorid;

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }


    /**
     * A long that stays 0 when absent; showTime is read as its own string and is not derived from
     * it.
     */
    @SerializedName(value = "dateline")
    private long dateline = 0;

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    @SerializedName(value = "summary")
    private String summary;//摘要信息

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Null when the points object is missing, so reading the counts needs a null check first.
     */
    @SerializedName(value = "points")
    private Points points;//阅读量，评论量 转发量

    public Points getPoints() {
        return points;
    }

    public void setPoints(Points points) {
        this.points = points;
    }


    @SerializedName(value = "showTime")
    private String showTime;
    public String getShowTime() {
        return showTime;
    }
    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }


    /**
     * The reserved key fills this field; the accessors follow the field name, not the key.
     */
    @SerializedName(value = "reserved")
    private String original;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }


    @SerializedName(value = "source")
    private ArticleSource source;//来源

    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    /**
     * Starts empty, so a missing imgs key leaves an empty list, but an explicit JSON null replaces
     * it with null.
     */
    @SerializedName(value = "imgs")
    private List<ArticleItemImage> imgs = new ArrayList<>();//图片集合

    public List<ArticleItemImage> getImgs() {
        return imgs;
    }

    public void setImgs(List<ArticleItemImage> imgs) {
        this.imgs = imgs;
    }

}
