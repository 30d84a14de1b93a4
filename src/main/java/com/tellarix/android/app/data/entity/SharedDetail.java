/*
 * Holds one share's title, description, link, image URL, mini-program page path, type and source.
 * All of these survive Java serialization except the bitmap, so a receiver of the Intent extra
 * gets every text field but must set the image again.
 */
package com.tellarix.android.app.data.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享内容，可作为 Intent extra 传递（bitmap 不随之序列化）
 */
public class SharedDetail implements Serializable {

    private String title;
    private String desc;
    private String url;
    private String img;
    private String path;        //小程序页面路径
    /**
     * An int, so it reads 0 until setType is called.
     */
    private int type;           //3 小程序分享标题置空
    private String fromType;
    /**
     * Transient, so the bitmap is null after deserialization; a Bitmap is not Serializable, and
     * writing a non-null one would otherwise fail with NotSerializableException.
     */
    private transient Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
