/*
 * Retrofit interface for login and account calls: sending a code, phone login, phone binding,
 * third-party login and account cancellation. Each is a POST whose map entries go out as URL query
 * parameters, not as a request body. The code request returns a raw BaseEntity, the others a
 * BaseEntity of User.
 */
package com.tellarix.android.app.net.service;

import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.User;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserService {
    /**
     * 发送验证码
     *
     * @return
     */
    @POST("login/sendCode")
    Flowable<BaseEntity> getVertifyCode(@QueryMap Map<String, String> map);

    /**
     * 手机验证码登录
     *
     * @return
     */
    @POST("login/phone")
    Flowable<BaseEntity<User>> mobileLogin(@QueryMap Map<String, String> map);

    /**
     * 绑定手机号
     *
     * @return
     */
    @POST("login/appBindPhone")
    Flowable<BaseEntity<User>> bindUserMobile(@QueryMap Map<String, String> map);

    /**
     * 第三方登陆
     *
     * @return
     */
    @POST("login/appThreeLog")
    Flowable<BaseEntity<User>> toLoginInOtherWay(@QueryMap Map<String, String> map);

    /**
     * 注销 用户账号
     * @return
     */
    @POST("login/cancelUser")
    Flowable<BaseEntity<User>> deleteAccount(@QueryMap Map<String,String> map);
}
