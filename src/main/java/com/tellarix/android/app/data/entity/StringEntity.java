/*
 * A BaseEntity reply with one extra string field, set and read through its own accessors.
 */
package com.tellarix.android.app.data.entity;

/**
 * 接口返回的 code、message，data 原样保留为文本
 */
public class StringEntity extends BaseEntity<Object> {

    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
