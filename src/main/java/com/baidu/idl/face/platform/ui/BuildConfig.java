package com.baidu.idl.face.platform.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baidu.idl.face.platform.ui";
  public static final String BUILD_TYPE = "release";
}
