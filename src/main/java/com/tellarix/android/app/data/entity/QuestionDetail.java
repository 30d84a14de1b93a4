/*
 * Holds one question page as Gson fills it: text, pictures, author, linked series, read count,
 * tags and the saved flag. Several fields take snake_case JSON keys through annotations, so the
 * Java names differ from the keys.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问题详情
 */
public class QuestionDetail {

    private String title;
    private String desc;
    /**
     * Strings from img_list; null when the key is absent, empty for an empty array.
     */
    @SerializedName("img_list")
    private List<String> imgList;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("head_url")
    private String headUrl;
    /**
     * A long, so a missing key reads as 0.
     */
    @SerializedName("car_series_id")
    private long carSeriesId;
    @SerializedName("car_series_name")
    private String carSeriesName;
    private String time;
    /**
     * The read count is text, not a number.
     */
    @SerializedName("read_count")
    private String readCount;
    /**
     * Tags parsed as TagEntity objects; null when absent.
     */
    @SerializedName("tag_list")
    private List<TagEntity> tagList;
    /**
     * JSON is_favourite fills favourite; false when the key is absent.
     */
    @SerializedName("is_favourite")
    private boolean favourite;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getCarSeriesId() {
        return carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public String getTime() {
        return time;
    }

    public String getReadCount() {
        return readCount;
    }

    public List<TagEntity> getTagList() {
        return tagList;
    }

    public boolean isFavourite() {
        return favourite;
    }
}
