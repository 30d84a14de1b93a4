package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of comments. page is the current page as text.
 */
public class CommentItemPage {
    private String page;
    @SerializedName("total_page")
    private int totalPage;
    private List<CommentItem> list;

    public String getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CommentItem> getList() {
        return list;
    }
}
