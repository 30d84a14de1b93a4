/*
 * Builds Retrofit service proxies from one shared static Retrofit.Builder, which holds the base
 * URL and two converter factories. The proxies differ in the OkHttp client each call attaches.
 * createService makes a general client that logs full bodies. createDownloadService makes a client
 * that reports download progress and runs callbacks on its own single thread. Each call sets its
 * own client on the shared builder right before building, so the Retrofit it gets uses that call's
 * client.
 */
package com.tellarix.android.app.retrofit;

import com.tellarix.android.app.retrofit.converter.CustomGsonConverterFactory;
import com.tellarix.android.app.retrofit.interceptor.AddHeaderInterceptor;
import com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor;
import com.tellarix.android.app.retrofit.interceptor.ProgressInterceptor;
import com.tellarix.android.app.retrofit.listener.ProgressResponseListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//创建Retrofit管理类
public class ServiceGenerator {

    /**
     * Among the added factories Retrofit asks them in order, so the scalars factory takes String
     * and primitive types first and the custom Gson factory gets every other type.
     */
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("http://api.example/")
            //解析方法一：json转字符串
            .addConverterFactory(ScalarsConverterFactory.create())
            //解析方法二：自定义：json转对象
            .addConverterFactory(CustomGsonConverterFactory.create());

    public static RequestService createService() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so the logger sees each request after
        // MoreBaseUrlInterceptor and before AddHeaderInterceptor.
        httpClient.addInterceptor(new MoreBaseUrlInterceptor());
        httpClient.addInterceptor(interceptor);
        httpClient.interceptors().add(new AddHeaderInterceptor());
        // 30/2 gives a 15 second connect timeout.
        httpClient.connectTimeout(30/2, TimeUnit.SECONDS);
        // Keeps at most 5 idle connections, each closed after 1 second idle.
        httpClient.connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = builder.client(client).build();
        RequestService requestService = retrofit.create(RequestService.class);
        return requestService;
    }

    public static <S> S createDownloadService(Class<S> serviceClass, ProgressResponseListener listener) {
        ExecutorService executor = Executors.newFixedThreadPool(1);//线程池
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HEADERS level logs no body, so the response stream is left for the progress interceptor
        // to read.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClient.addInterceptor(interceptor);

        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
        httpClient.addNetworkInterceptor(progressInterceptor);

        httpClient.connectTimeout(30/2, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();

        // Rebuilding through newBuilder keeps the client and converters and adds the executor, so
        // Retrofit callbacks run on this one pool thread instead of the Android main thread.
        Retrofit retrofit = builder.client(client).build().newBuilder().callbackExecutor(executor).build();
        return retrofit.create(serviceClass);
    }

}
