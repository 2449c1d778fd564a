/*
 * Build-time constants holding this module's package name, debug flag and build type.
 */
package app.push.config;

public final class PushConfig {
  public static final String PACKAGE_NAME = "com.example.car.driver.pushlib";

  public static final boolean DEBUG_ENABLED = false;

  public static final String BUILD_TYPE = "release";
}
