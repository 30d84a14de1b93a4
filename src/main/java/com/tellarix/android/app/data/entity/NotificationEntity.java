/*
 * A notification as Gson reads it: type and modelId say what it refers to, sourceId names the
 * item, and info carries the user and text.
 */
package com.tellarix.android.app.data.entity;

/**
 * 通知中心消息
 */
public class NotificationEntity {

    private long id;
    private int type;           //2帖子回复，3帖子点赞
    /**
     * Null or any value other than "1" means unread.
     */
    private String is_read;     //"1"已读
    private String time;
    private String modelId;     //"4"视频
    /**
     * A long, so ids beyond int range fit; a missing key reads as 0.
     */
    private long sourceId;      //文章/视频id
    /**
     * A nested object, null when absent.
     */
    private NotificationContent info;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getTime() {
        return time;
    }

    public String getModelId() {
        return modelId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public NotificationContent getInfo() {
        return info;
    }
}
