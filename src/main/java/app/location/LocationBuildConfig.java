/*
 * Fixed build constants for the location service module.
 */
package app.location;

public final class LocationBuildConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.briletia.car.driver.locservice";

  public static final String BUILD_TYPE = "release";
}
