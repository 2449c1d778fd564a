/*
 * Fixed build settings held as compile-time constants: debug flag, application id, build type.
 */
package app.config;

public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.t3.wechat";
    public static final String BUILD_TYPE = "release";
}
