/*
 * Copies cookies from responses into a stored Cookie request header. After the chain returns a
 * response, the name=value part of each Set-Cookie header is passed to
 * RetrofitRequestTool.addHeader along with the PreferenceStore given at construction. The response
 * itself is returned unchanged.
 */
package com.briletia.lib.network.Interceptor;

import app.storage.PreferenceStore;

import com.briletia.lib.network.RetrofitRequestTool;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 将响应中的 Set-Cookie 保存为请求头 Cookie
 */
public class ReceivedInterceptor implements Interceptor {

    private final PreferenceStore mSP;

    public ReceivedInterceptor(PreferenceStore sp) {
        this.mSP = sp;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = chain.proceed(originalRequest);
        //存入cookie
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // Splitting on ";" keeps only the text before the first attribute, so "sid=abc;
            // Path=/" becomes "sid=abc". With no scheduler set, these calls run on the
            // interceptor's thread before the response is returned.
            Observable
                    .fromIterable(originalResponse.headers("Set-Cookie"))
                    .map(o -> o.split(";")[0])
                    .subscribe(cookie -> RetrofitRequestTool.addHeader(mSP, "Cookie", cookie));
        }
        return originalResponse;
    }

}
