/*
 * Build-time constants giving this module's package name, debug flag and build type.
 */
package app.connectivity.config;

public final class ConnectivityConfig {
  public static final String PACKAGE_NAME = "dev.fluttercommunity.plus.connectivity";

  public static final boolean DEBUG_ENABLED = false;

  public static final String BUILD_TYPE = "release";
}
