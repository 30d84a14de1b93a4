package com.tellarix.android.app.retrofit.interceptor;

import com.tellarix.android.app.DDBApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's header JSON (fromplatid, appVersion, loginToken; see DDBApplication.getHeader)
 * with every request as the "header" header.
 */
public class AddHeaderInterceptor implements Interceptor {
    private static final String HEADER = "header";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER, DDBApplication.get().getHeader()).build());
    }
}
