package com.tellarix.android.app.data.entity;

/**
 * Source (publisher) of an old-style article.
 */
public class ArticleSource {
    private String name;

    public String getName() {
        return name;
    }
}
