package com.briletia.lib.network.retrofit;

import app.httpdns.HttpDnsResolver;

import com.melberen.network.common.OkHttpExtKt;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the app's OkHttpClient: timeouts, the monitor and logging interceptors, and the HTTPDNS
 * resolver when it is enabled.
 */
public class RetrofitUtil {

    private static final long TIMEOUT_SECONDS = 15;

    public static OkHttpClient generateOkHttpClient(boolean dnsEnable) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (dnsEnable) {
            builder.dns(HttpDnsResolver.getInstance());
        }
        OkHttpExtKt.monitoringHttpInterceptor(builder);
        return builder.build();
    }
}
