package com.tellarix.android.app.retrofit.core;

import com.tellarix.android.app.retrofit.converter.CustomGsonConverterFactory;
import com.tellarix.android.app.retrofit.interceptor.AddHeaderInterceptor;
import com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the RequestService client for BaseService: String replies as text, other types through
 * CustomGsonConverterFactory. MoreBaseUrlInterceptor picks the host by the base_domain header and
 * applies the portal setting; methods without that header go to BASE_URL.
 */
public class ApiGenerator {
    private static final String BASE_URL = "http://api.example/";
    private static Retrofit retrofit;

    public static synchronized <S> S createApiClient(Class<S> serviceClass) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new MoreBaseUrlInterceptor())
                    .addInterceptor(new AddHeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
