/*
 * Groups the three home-page recommendation lists, unlistedData, priceData and hotData, parsed
 * from one JSON object whose keys match these camelCase names exactly. Each list element is parsed
 * into its own entity type, and any list whose key is missing stays null.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：首页推荐数据实体类
 */
public class RecommendCarEntity implements Serializable {
    /**
     * 即将上市
     */
    private List<UnlistedItemEntity> unlistedData;
    private List<PriceDataItemEntity> priceData;
    private List<HotDataItemEntity> hotData;

    public static RecommendCarEntity objectFromData(String str) {

        return new Gson().fromJson(str, RecommendCarEntity.class);
    }

    /**
     * Parses a JSON array of such groups; the TypeToken keeps the element type, so each entry
     * becomes a RecommendCarEntity.
     */
    public static List<RecommendCarEntity> arrayRecommendCarEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecommendCarEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public List<UnlistedItemEntity> getUnlistedData() {
        return unlistedData;
    }

    public void setUnlistedData(List<UnlistedItemEntity> unlistedData) {
        this.unlistedData = unlistedData;
    }

    public List<PriceDataItemEntity> getPriceData() {
        return priceData;
    }

    public void setPriceData(List<PriceDataItemEntity> priceData) {
        this.priceData = priceData;
    }

    public List<HotDataItemEntity> getHotData() {
        return hotData;
    }

    public void setHotData(List<HotDataItemEntity> hotData) {
        this.hotData = hotData;
    }
}
