/*
 * Fixed build constants for the HTTP DNS module.
 */
package app.httpdns;

public final class HttpDnsBuildConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.t3.httpdns";

  public static final String BUILD_TYPE = "release";
}
