/*
 * Holds an article's interaction counters, mapping JSON pv to readCnt and replies to commentCnt,
 * while uv, parise, disagree and shares keep their key names. Each counter is an int that stays 0
 * when its key is absent.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阅读量，评论量 转发量
 *
 */

public class Points implements Serializable {

    /**
     * Values must be whole numbers within int range; larger values or non-numeric text make Gson
     * throw.
     */
    @SerializedName(value = "pv")
    private int readCnt;

    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    @SerializedName(value = "replies")
    private int commentCnt;

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    @SerializedName(value = "uv")
    private int uv;


    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    @SerializedName(value = "parise")
    private int parise;

    public int getParise() {
        return parise;
    }

    public void setParise(int parise) {
        this.parise = parise;
    }

    @SerializedName(value = "disagree")
    private int disagree;

    public int getDisagree() {
        return disagree;
    }

    public void setDisagree(int disagree) {
        this.disagree = disagree;
    }

    @SerializedName(value = "shares")
    private int shares;

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
