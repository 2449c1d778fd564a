/*
 * Build constants that Java treats as compile-time constants and inlines into any code that reads
 * them, so changing one needs those callers rebuilt.
 */
package app.buildinfo2;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.t3.aui.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
