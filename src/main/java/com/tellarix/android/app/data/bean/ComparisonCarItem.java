/*
 * Holds the text and display flags of one comparison-table cell, with no logic beyond plain
 * accessors. The field initialisers give every new item header true and imgBackgroud -1 until a
 * caller changes them. Some fields have only a setter or only a getter here, so their values go in
 * or come out only through serialization or the accessor shown.
 */
package com.tellarix.android.app.data.bean;

import java.io.Serializable;

/**
 * One cell of the comparison table. Rows are saved through PreferenceUtil.saveObject, so the item
 * is Serializable. A new item counts as the start of a category (header) and has no image
 * (imgBackgroud -1); only the add-car column sets an image.
 */
public class ComparisonCarItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps saved rows readable after compatible class changes; changing
     * it makes earlier saves fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String aliasName;
    private String comparisonName;
    private String rowTitle;
    /**
     * Defaults to true, so a caller must set it false for ordinary cells.
     */
    private boolean header = true;
    private boolean toHeader;
    private boolean same;
    private boolean contentNull;
    /**
     * -1 marks "no image"; any other value is taken as an image to show.
     */
    private int imgBackgroud = -1;
    private int color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setComparisonName(String comparisonName) {
        this.comparisonName = comparisonName;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isToHeader() {
        return toHeader;
    }

    public void setToHeader(boolean toHeader) {
        this.toHeader = toHeader;
    }

    public boolean isSame() {
        return same;
    }

    public void setSame(boolean same) {
        this.same = same;
    }

    public void setContentNull(boolean contentNull) {
        this.contentNull = contentNull;
    }

    public int getImgBackgroud() {
        return imgBackgroud;
    }

    public void setImgBackgroud(int imgBackgroud) {
        this.imgBackgroud = imgBackgroud;
    }

    public int getColor() {
        return color;
    }
}
