/*
 * Builds Retrofit service proxies that share one OkHttp client and one Gson instance, both created
 * once in the static initializer when the class first loads. Each call to New creates a fresh
 * Retrofit for the given base URL. It attaches the shared Gson through GsonXConverterFactory and
 * an RxJava2 call adapter so service methods can return Flowable. Because the client is shared,
 * every service built here uses the same connection pool, timeouts and interceptor.
 */
package com.tellarix.android.app.net;

import com.tellarix.android.app.net.gson.GsonXConverterFactory;
import com.tellarix.android.app.net.gson.IntTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络管理类
 */
public class NetWorkManager {
    private static final String Tag = "NetWorkManager";
    private static OkHttpClient httpClient;
    private static Gson gson;
    private static final int CFG_NET_IDLE_CONNECTION = 20;  //最大空闲连接数
    /**
     * Read as minutes by the ConnectionPool below, unlike the two timeouts, which are read as
     * seconds.
     */
    private static final int CFG_NET_KEEPALIVE_DURATION = 5;   //存活时间
    private static final long CFG_NET_READ_TIMEOUT = 30L;     //读取超时时间
    private static final long CFG_NET_CONNECT_TIMEOUT = 30L;    //连接超时时间

    static {
        /**
         * 拦截器，原样转发请求
         */
        httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rebuilds the request from itself without changes, so it goes on as it came; a
                // header added to builder here would apply to every call made through this client.
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                return chain.proceed(builder.build());
            }
        }).connectTimeout(CFG_NET_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CFG_NET_READ_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(CFG_NET_IDLE_CONNECTION,
                        CFG_NET_KEEPALIVE_DURATION, TimeUnit.MINUTES))
                .build();
        // Null fields are written out rather than dropped, and JSON keys must match Java field
        // names exactly; the adapter is registered for primitive int fields (Integer.TYPE), not
        // for boxed Integer.
        gson = new GsonBuilder().serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)   //映射规则
                .registerTypeAdapter(Integer.TYPE, new IntTypeAdapter()) //Integer 空 转换为0
                .create();
    }

    /**
     * Builds a new Retrofit on each call, so callers should keep the returned proxy instead of
     * calling again; the base URL is whatever MoreBaseUrlInterceptor.portal returns for url.
     */
    public static <W> W New(String url, Class<W> service) {
        Retrofit publicRetrofit = new Retrofit.Builder()
                .baseUrl(com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor.portal(url))
                .addConverterFactory(GsonXConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient).build();
        return publicRetrofit.create(service);
    }
}
