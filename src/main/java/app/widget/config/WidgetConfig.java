/*
 * Build-time constants holding this module's package name, debug flag and build type.
 */
package app.widget.config;

public final class WidgetConfig {
  public static final String PACKAGE_NAME = "com.example.widget";

  public static final boolean DEBUG_ENABLED = false;

  public static final String BUILD_TYPE = "release";
}
