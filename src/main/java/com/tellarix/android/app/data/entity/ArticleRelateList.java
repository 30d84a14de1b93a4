package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * Articles related to an article.
 */
public class ArticleRelateList {
    private List<ArticleItem> list;

    public List<ArticleItem> getList() {
        return list;
    }
}
