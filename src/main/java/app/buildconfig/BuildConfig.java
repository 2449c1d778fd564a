package app.buildconfig;

/**
 * 构建配置
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.t3.widget";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
