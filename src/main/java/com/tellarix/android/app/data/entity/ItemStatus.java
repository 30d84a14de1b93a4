package com.tellarix.android.app.data.entity;

/**
 * Checked state of a group item or of one of its sub items in a two-level list.
 */
public class ItemStatus {
    private int groupItemIndex;
    private int subItemIndex;
    private boolean checkedStatus;

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }

    public boolean isCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }
}
