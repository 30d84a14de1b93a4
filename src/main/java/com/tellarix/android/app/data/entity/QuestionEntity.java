/*
 * One page of questions for a series; unlike Pagination, the total page count here is an int.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 车系问答列表
 */
public class QuestionEntity {

    /**
     * A missing key reads as 0.
     */
    private int total_page;
    private List<QuestionItem> list;

    public int getTotal_page() {
        return total_page;
    }

    public List<QuestionItem> getList() {
        return list;
    }
}
