/*
 * Retrofit interface fetching index ads for a city, with cityId placed into the URL path.
 */
package com.tellarix.android.app.net.service;

import com.tellarix.android.app.data.entity.CityEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 广告接口
 */
public interface AdService {
    @GET("index/mobile/{cityId}/indexAd.json")
    Flowable<CityEntity> getIndexAd(@Path(value = "cityId") int cityId);

}
