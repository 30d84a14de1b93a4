/*
 * Retrofit interface for the car-lot section: brand series, hot brands and hot cars through GET
 * with path parameters. Price-drop notices are saved, fetched and cancelled through POST, with map
 * entries sent as query parameters. Responses map straight to their entity types, or to a bare
 * List for brand series, with no BaseEntity wrapper.
 */
package com.tellarix.android.app.net.service.carport;

import com.tellarix.android.app.data.entity.EmptyBaseDataEntity;
import com.tellarix.android.app.data.entity.carport.BrandSeriesCarListEntity;
import com.tellarix.android.app.data.entity.carport.GetCustomerInfoEntity;
import com.tellarix.android.app.data.entity.carport.HotBrandNewEntity;
import com.tellarix.android.app.data.entity.carport.HotCarEntity;
import com.tellarix.android.app.data.entity.carport.SaveCustomerInfoEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 车港湾部分接口 降价通知+优惠部分接口
 */
public interface CarportService {

    /**
     * The brand id fills the {brandid} segment, e.g. 12 requests car/series/appv2/brand/12.json.
     */
    @GET("car/series/appv2/brand/{brandid}.json")
    Flowable<List<BrandSeriesCarListEntity>> getCarportBrandSeries(@Path("brandid") int brandId);

    @GET("car/hotBrand/{plantid}/{size}")
    Flowable<HotBrandNewEntity> getCarportHotBrand(@Path("plantid") int plantId, @Path("size") int size);

    /**
     * Paged through the path: page first, then size, e.g. page 1, size 20 requests
     * car/hotCar/1/20.
     */
    @GET("car/hotCar/{page}/{size}")
    Flowable<HotCarEntity> getCarportHotCar(@Path("page") int page, @Path("size") int size);

    /**
     * 降价通知-预约页面
     *
     * @return
     */
    @POST("car/saveCustomer")
    Flowable<SaveCustomerInfoEntity> saveDownPriceNotice(@QueryMap Map<String, String> map);

    /**
     * 降价通知-预约页面
     *
     * @return
     */
    @POST("car/getCustomer")
    Flowable<GetCustomerInfoEntity> getDownPriceNotice(@QueryMap Map<String, String> map);

    /**
     * 降价通知-预约页面 取消预约
     *
     * @return
     */
    @POST("car/cancelCustomer")
    Flowable<EmptyBaseDataEntity> cancleDownPriceNotice(@QueryMap Map<String, String> map);

}
