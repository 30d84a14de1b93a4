/*
 * Keeps both a tag's data and its selection in one instance, so a list of these is also the list's
 * checked state. setChoice changes it in place.
 */
package com.tellarix.android.app.data.entity;

/**
 * 多选标签。user_tag、car_tag 带 tagId/tagName，model_type 带 id/text；
 * 高级选车里由代码填 tagName、type_id 和价格(续航)区间。
 */
public class MultipleChoiceEntity {

    private int id;
    private String text;
    private int tagId;
    private String tagName;
    /**
     * 0 until code sets it.
     */
    private int type_id;
    /**
     * Both bounds are stored as given to the setters; an unset bound stays null.
     */
    private String min_price;
    private String max_price;
    /**
     * Starts false for each new instance, so every tag begins unchecked unless JSON carries an
     * isChoice key.
     */
    private boolean isChoice;
    private boolean carseriesType;  //动力类型标签

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setCarseriesType(boolean carseriesType) {
        this.carseriesType = carseriesType;
    }
}
