/*
 * Represents one comment, and through replyList its nested replies, as parsed from JSON by Gson.
 * Most fields map to JSON keys through @SerializedName, while isHot and parentId use their own
 * field names. The constructor seeds replyList and imgList with empty lists, so a comment without
 * "reply" or "img" keys still gives lists that callers can iterate. getItemType reports 0 for
 * every instance, so every comment counts as the same item type.
 */
package com.tellarix.android.app.data.entity;

import com.tellarix.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentItem extends BaseEntity implements MultiItemEntity {

    @SerializedName("puid")
    private long puid;
    @SerializedName("author")
    private String nickName;
    @SerializedName("sourceid")
    private long sourceid;
    @SerializedName("content")
    private String content;
    @SerializedName("platid")
    private long platid;
    @SerializedName("showTime")
    private String feedTime;
    @SerializedName("avatar")
    private String headIcon;
    @SerializedName("authorid")
    private long authorid;
    @SerializedName("status")
    private long status;
    /**
     * replyToId comes from "repid" and replyid from "replyid". These are two distinct keys, so the
     * fields should not be swapped when mapping.
     */
    @SerializedName("repid")
    private long replyToId;
    @SerializedName("replyid")
    private long replyid;
    @SerializedName("points")
    private Points points;
    /**
     * A String taken from "supports", so a numeric count in the JSON arrives as its text, such as
     * "12".
     */
    @SerializedName("supports")
    private String thumbsCount;
    @SerializedName("reply_author")
    private String replyto;
    /**
     * Read as a boolean from "is_agree", so a numeric 1 or 0 there makes parsing fail. is_support
     * is a separate key kept as text.
     */
    @SerializedName("is_agree")
    private boolean isThumbs;
    @SerializedName("is_support")
    private String is_support;
    /**
     * Each reply is itself a CommentItem parsed with the same mapping, so replies can nest to any
     * depth the JSON has.
     */
    @SerializedName("reply")
    private List<CommentItem> replyList;
    @SerializedName("img")
    private List<String> imgList;
    /**
     * Not tied to any JSON key name beyond the field's own. It is false unless setHot is called.
     */
    private boolean isHot;
    private long parentId;

    /**
     * Gson uses this no-arg constructor, so these defaults hold whenever the matching keys are
     * absent. An explicit JSON null for "reply" or "img" still overwrites them with null.
     */
    public CommentItem() {
        replyList = new ArrayList<>();
        isHot = false;
        imgList = new ArrayList<>();
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isThumbs() {
        return isThumbs;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setThumbs(boolean thumbs) {
        isThumbs = thumbs;
    }

    public long getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(long replyToId) {
        this.replyToId = replyToId;
    }

    public long getReplyid() {
        return replyid;
    }

    public void setReplyid(long replyid) {
        this.replyid = replyid;
    }

    public long getSourceid() {
        return sourceid;
    }

    public void setSourceid(long sourceid) {
        this.sourceid = sourceid;
    }

    public long getAuthorid() {
        return authorid;
    }

    public void setAuthorid(long authorid) {
        this.authorid = authorid;
    }

    public long getPlatid() {
        return platid;
    }

    public void setPlatid(long platid) {
        this.platid = platid;
    }

    public long getPuid() {
        return puid;
    }

    public void setPuid(long puid) {
        this.puid = puid;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getThumbsCount() {
        return thumbsCount;
    }

    public void setThumbsCount(String thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public Points getPoints() {
        return points;
    }

    public void setPoints(Points points) {
        this.points = points;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }


    public String getReplyto() {
        return replyto;
    }

    public void setReplyto(String replyto) {
        this.replyto = replyto;
    }

    public List<CommentItem> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentItem> replyList) {
        this.replyList = replyList;
    }


    /**
     * Always 0, so an adapter keyed on item type gives every comment and reply the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
