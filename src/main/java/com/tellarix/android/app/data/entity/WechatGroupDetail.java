/*
 * Describes one WeChat group entry with its id, names, descriptions, image and QR-code URLs, and
 * an initial letter. Gson fills the fields, and SerializedName renames several JSON keys, for
 * example master_qr into qr and initial into letter. The class implements Comparable on the first
 * character of that initial so lists of groups can be sorted by it. A fixed serialVersionUID keeps
 * Java-serialized copies readable across compatible field changes.
 */
package com.tellarix.android.app.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatGroupDetail implements Serializable, Comparable<WechatGroupDetail> {

    /**
     * Pinned so the serialized form's identity does not shift when the JVM would otherwise compute
     * a new value from changed fields.
     */
    private static final long serialVersionUID = 7247714666080613254L;
    private int id;
    private String name;
    private String summary;
    private String desc;
    /**
     * Filled from the JSON key master_qr, not qr; renaming the Java field does not change the key.
     */
    @SerializedName(value = "master_qr")
    private String qr;
    private String cover;
    //微信群名
    private String wechat_name;
    //微信群二维码
    private String qrcode_img;
    //微信群人数
    private String wechat_num;
    private String wechat_desc;
    //客服二维码
    @SerializedName(value = "service_qr")
    private String serviceQr;
    /**
     * The JSON key must be spelled bottem_text for Gson to fill bottomText.
     */
    @SerializedName(value = "bottem_text")
    private String bottomText;
    //首字母
    @SerializedName(value = "initial")
    private String letter;
    /**
     * holderName and holderAccount come from master_name and master_number, so code reading the
     * JSON directly must use those keys.
     */
    @SerializedName(value = "master_name")
    private String holderName;
    @SerializedName(value = "master_number")
    private String holderAccount;
    private String img_url;
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getWechat_desc() {
        return wechat_desc;
    }

    public void setWechat_desc(String wechat_desc) {
        this.wechat_desc = wechat_desc;
    }

    public String getServiceQr() {
        return serviceQr;
    }

    public void setServiceQr(String serviceQr) {
        this.serviceQr = serviceQr;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderAccount() {
        return holderAccount;
    }

    public void setHolderAccount(String holderAccount) {
        this.holderAccount = holderAccount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Subtracts the first chars' UTF-16 values: initials A and C give 'A' - 'C' = -2, so A sorts
     * first. Equal first chars, such as B and B, give 1 instead of 0, so this method never reports
     * two entries as equal.
     */
    @Override
    public int compareTo(WechatGroupDetail o) {
        String letter = this.getLetter();
        String o_letter = o.getLetter();
        if (!TextUtils.isEmpty(letter) && !TextUtils.isEmpty(o_letter)) {
            int result = letter.charAt(0) - o_letter.charAt(0);
            return result == 0 ? 1 : result;
        }
        // Reached when either initial is null or empty, since TextUtils.isEmpty covers both; such
        // entries also compare as 1.
        return 1;
    }
}
