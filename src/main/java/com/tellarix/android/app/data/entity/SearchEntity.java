/*
 * The two result lists of a keyword search, each null when its key is missing.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 关键词搜索结果
 */
public class SearchEntity {

    /**
     * Camel-case names, so Gson fills these only from keys spelled carSeriesList and
     * oldArticleItemList.
     */
    private List<CarSeries> carSeriesList;
    private List<OldArticleItem> oldArticleItemList;

    public List<CarSeries> getCarSeriesList() {
        return carSeriesList;
    }

    public List<OldArticleItem> getOldArticleItemList() {
        return oldArticleItemList;
    }
}
