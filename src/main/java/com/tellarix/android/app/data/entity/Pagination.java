/*
 * Base class for list pages; Gson also fills these inherited fields when it parses a subclass.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 分页信息，页码和总页数都是字符串
 */
public class Pagination {

    private String page;
    /**
     * JSON total_page fills pageTotal; as text it needs parsing before it can be compared with
     * page.
     */
    @SerializedName("total_page")
    private String pageTotal;

    public String getPage() {
        return page;
    }

    public String getPageTotal() {
        return pageTotal;
    }
}
