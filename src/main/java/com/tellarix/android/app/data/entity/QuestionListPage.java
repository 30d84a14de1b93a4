/*
 * A page of questions with page numbers from Pagination and a new-message flag.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListPage extends Pagination {

    /**
     * The list key fills questionItemList.
     */
    @SerializedName("list")
    private List<QuestionItem> questionItemList;
    /**
     * Null or any value other than "1" means no new message.
     */
    @SerializedName("has_message")
    private String hasMessage;      //"1"有新消息

    public List<QuestionItem> getQuestionItemList() {
        return questionItemList;
    }

    public String getHasMessage() {
        return hasMessage;
    }
}
