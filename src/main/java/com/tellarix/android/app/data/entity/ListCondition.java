/*
 * Holds a list of ConditionItem entries on top of BaseEntity; the list stays null until parsed or
 * set.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

public class ListCondition extends BaseEntity{
    private List<ConditionItem> list;

    public List<ConditionItem> getList() {
        return list;
    }

    public void setList(List<ConditionItem> list) {
        this.list = list;
    }
}
