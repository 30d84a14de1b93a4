/*
 * Gson target grouping brands by letter; list is null when the reply omits it.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * Brands under one initial letter.
 */
public class BrandEntity {
    private String letter;
    private List<Brand> list;

    public String getLetter() {
        return letter;
    }

    public List<Brand> getList() {
        return list;
    }
}
