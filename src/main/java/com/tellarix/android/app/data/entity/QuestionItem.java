/*
 * One row of a question list, used by both QuestionEntity and QuestionListPage. Annotations map
 * snake_case keys to camel-case fields, and the counts arrive as strings.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问题列表项
 */
public class QuestionItem {

    /**
     * A long, so a missing key reads as 0.
     */
    private long id;
    private String title;
    @SerializedName("img_list")
    private List<String> imgList;
    @SerializedName("car_series_name")
    private String carSeriesName;
    @SerializedName("author_name")
    private String authorName;
    /**
     * Read and comment counts are strings; parse them before any arithmetic.
     */
    @SerializedName("read_count")
    private String readCount;
    @SerializedName("comment_count")
    private String commentCount;
    private String time;
    /**
     * JSON unread_count fills unReadCount, as text.
     */
    @SerializedName("unread_count")
    private String unReadCount;     //未读回答数

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getTime() {
        return time;
    }

    public String getUnReadCount() {
        return unReadCount;
    }
}
