package app.di.modules;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.briletia.car.driver.home";
    public static final String BUILD_TYPE = "release";
}
