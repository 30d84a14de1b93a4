/*
 * Holds the user and text shown for one notification, as Gson fills it by field name. The fields
 * are camel case, so the JSON keys must be spelled the same.
 */
package com.tellarix.android.app.data.entity;

public class NotificationContent {

    /**
     * Null when the key is absent.
     */
    private String nickName;
    private String headUrl;
    private String replyContent;    //回复内容
    private String content;         //帖子内容

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getContent() {
        return content;
    }
}
