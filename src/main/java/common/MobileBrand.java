/*
 * Tells whether the device comes from one of several phone makers. Each isX check passes one
 * lowercase name to the shared matcher, which looks for it in the Build manufacturer or brand.
 * Either field is enough, so a phone whose brand alone carries the name still counts.
 */
package common;

import android.os.Build;

import java.util.Locale;

/**
 * The phone's maker, for the makers' own push services.
 */
public final class MobileBrand {

    private MobileBrand() {
    }

    private static boolean is(String... names) {
        // Locale.ROOT keeps the lowercasing the same whatever the device language is. A null field
        // becomes empty and then matches none of the names.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }
}
