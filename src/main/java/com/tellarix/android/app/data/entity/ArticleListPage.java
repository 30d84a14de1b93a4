package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * One page of articles. page and pageTotal come from Pagination; total is the item count, as text.
 */
public class ArticleListPage extends Pagination {
    private List<ArticleItem> list;
    private String total;

    public List<ArticleItem> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
