/*
 * Retrofit interface fetching the app-wide config, parsed into a BaseEntity holding HomeTab data.
 */
package com.tellarix.android.app.net.service;

import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.HomeTab;

import io.reactivex.Flowable;

import retrofit2.http.GET;

/**
 * 全局配置
 */
public interface ConfigService {
    @GET("index/mobile/config.json")
    Flowable<BaseEntity<HomeTab>> getAppConfig();
}
