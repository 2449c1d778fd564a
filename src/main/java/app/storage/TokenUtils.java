package app.storage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the login token together with the driver's uuid for pages that log the driver in on
 * their own (the shop), so that the raw token is not put in a link.
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    public static String encode(String uuid, String token) {
        String plain = StringUtils.orEmpty(uuid) + ":" + StringUtils.orEmpty(token);
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
