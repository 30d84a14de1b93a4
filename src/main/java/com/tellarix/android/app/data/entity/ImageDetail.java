package com.tellarix.android.app.data.entity;

import java.io.Serializable;

/**
 * A picture: the local path while uploading (status 0), the URL once uploaded (status 1). dateLine
 * identifies the picture through its upload. Lists of it go into Intents, so it is Serializable.
 */
public class ImageDetail implements Serializable {
    private long id;
    private String url;
    private String path;
    private String thumbnail;
    private int status;
    private long dateLine;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDateLine() {
        return dateLine;
    }

    public void setDateLine(long dateLine) {
        this.dateLine = dateLine;
    }
}
