/*
 * Tag model with an int id and a name; only id has a setter, so name comes from parsing or
 * deserialization.
 */
package com.tellarix.android.app.data.entity;

import java.io.Serializable;

/**
 * 问答标签，作为 Intent extra 传递
 */
public class TagEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
