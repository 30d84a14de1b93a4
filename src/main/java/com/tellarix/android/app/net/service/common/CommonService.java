/*
 * Retrofit interface for the province and city list and for extended user info; the user call
 * POSTs its map as query parameters.
 */
package com.tellarix.android.app.net.service.common;

import com.tellarix.android.app.data.entity.common.ProvinceEntity;
import com.tellarix.android.app.data.entity.common.UserInfoExtEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 通用服务接口
 */
public interface CommonService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL.
     */
    @GET("/city_list.json")
    Flowable<List<ProvinceEntity>> getCityList();

    @POST("user/getUserExtInfo")
    Flowable<UserInfoExtEntity> getUserInfoExt(@QueryMap Map<String, String> map);
}
