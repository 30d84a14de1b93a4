/*
 * Maps one reply from JSON and renames keys as it reads them: "sourceid" fills id, "replyid" and
 * "content" keep their names, and the nested "answer_info" object becomes a QuestionItem.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class AskItem {
    /**
     * A primitive long, so an absent "sourceid" reads as 0, and the same holds for replyid.
     */
    @SerializedName("sourceid")
    private long id;
    @SerializedName("replyid")
    private long replyid;
    @SerializedName("content")
    private String content;

    /**
     * If "answer_info" is absent, this stays null.
     */
    @SerializedName("answer_info")
    private QuestionItem questionItem;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReplyid() {
        return replyid;
    }

    public void setReplyid(long replyid) {
        this.replyid = replyid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public void setQuestionItem(QuestionItem questionItem) {
        this.questionItem = questionItem;
    }
}
