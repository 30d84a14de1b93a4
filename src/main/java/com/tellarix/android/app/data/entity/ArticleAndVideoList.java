package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recommended page: articles plus the videos mixed into them, with the page numbers of Pagination.
 */
public class ArticleAndVideoList extends Pagination {
    private List<ArticleItem> list;
    @SerializedName("video_list")
    private List<VideoItem> videoList;

    public List<ArticleItem> getList() {
        return list;
    }

    public List<VideoItem> getVideoList() {
        return videoList;
    }
}
