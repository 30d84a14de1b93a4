package com.tellarix.android.app.net.service;

import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.BrandFilterEntity;
import com.tellarix.android.app.data.entity.MainModelLibraryEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * 车型接口
 */
public interface CarService {
    /**
     * 获取区域，品牌，车型，业务区，城市
     *
     * @return
     */
    @GET("car/series/appv2/brandFilter.json")
    Flowable<BrandFilterEntity> getBrandFilter();

    /**
     * 获取主车型信息
     *
     * @return
     */
    @GET("car/series/mobile/index.json")
    Flowable<BaseEntity<MainModelLibraryEntity>> getMainModelLibrary();
}
