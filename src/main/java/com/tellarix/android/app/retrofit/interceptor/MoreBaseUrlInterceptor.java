package com.tellarix.android.app.retrofit.interceptor;

import com.tellarix.android.app.BuildConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the host of a request by its "base_domain" header (hot, new or old; without it the URL
 * stays), removes that header, and applies the portal setting.
 */
public class MoreBaseUrlInterceptor implements Interceptor {
    private static final String HEADER = "base_domain";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String domain = request.header(HEADER);
        String base = "hot".equals(domain) ? BuildConfig.BASE_URL_NEW_HOT
                : "new".equals(domain) ? BuildConfig.BASE_URL_NEW
                : "old".equals(domain) ? BuildConfig.BASE_URL_OLD : null;
        if (base != null) {
            HttpUrl host = HttpUrl.get(base);
            url = url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        return chain.proceed(request.newBuilder().removeHeader(HEADER).url(portal(url.toString())).build());
    }

    /**
     * When the system property portal.url is set (for example "http://127.0.0.1:8099/"), turns
     * "scheme://host[:port]/path?query" into "{portal.url}host/path?query"; otherwise, or for a
     * URL already under portal.url, returns url unchanged.
     */
    public static String portal(String url) {
        String portal = System.getProperty("portal.url");
        if (portal == null || portal.isEmpty() || url == null) {
            return url;
        }
        if (!portal.endsWith("/")) {
            portal += "/";
        }
        int start = url.indexOf("://");
        if (start < 0 || url.startsWith(portal)) {
            return url;
        }
        start += 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String host = url.substring(start, end);
        int colon = host.lastIndexOf(':');
        if (colon > host.lastIndexOf(']')) {
            host = host.substring(0, colon);
        }
        String rest = url.substring(end);
        return portal + host + (rest.isEmpty() || rest.startsWith("/") ? rest : "/" + rest);
    }
}
