/*
 * Logged-in user as parsed from JSON, kept Serializable so it can be passed or stored whole. It
 * has getters only. Most fields use their JSON key names as they stand, while self_desc and
 * has_mobile are mapped onto camelCase fields through SerializedName.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {

    private String id;
    private String token;
    private String name;
    private String sex;
    private String mobile;
    private String img;
    private String birthday;
    @SerializedName("self_desc")
    private String selfDesc;
    @SerializedName("has_mobile")
    private boolean hasMobile;      //是否已绑定手机
    /**
     * Has no SerializedName, so the JSON key must be is_register exactly; a missing key leaves it
     * false.
     */
    private boolean is_register;    //是否新注册

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImg() {
        return img;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public boolean getIs_register() {
        return is_register;
    }
}
