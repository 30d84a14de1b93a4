/*
 * Wraps a question detail response, with the answer_detail, total_reply, hot_reply and share_url
 * keys renamed onto fields through @SerializedName. No field is initialized, so any absent key
 * leaves null.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionDetailPage {

    @SerializedName("answer_detail")
    private QuestionDetail questionDetail;

    /**
     * The reply count is text, so numeric use needs parsing; a JSON number is stored as its
     * digits.
     */
    @SerializedName("total_reply")
    private String replyCount;                    // 评论数量

    /**
     * Null, not empty, when hot_reply is missing.
     */
    @SerializedName("hot_reply")
    private List<CommentItem> hotCommentList;      // 评论列表

    @SerializedName("share_url")
    private String sharedUrl;

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(QuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }


    public List<CommentItem> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentItem> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

}
