package com.melberen.common.utils;

import com.briletia.lib.network.RetrofitRequestTool;

import app.hash.Hashes;

/**
 * Signs a request's nonce with the app's request key (HMAC-SHA256, hex).
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String noncestr) {
        return Hashes.Hasher.hmacSha256(noncestr, RetrofitRequestTool.getKey());
    }
}
