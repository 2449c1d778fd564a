package com.tencent.mars.xlog;

/** Stand-in for the Mars xlog levels and appender modes (see {@link Log}). */
public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_NONE = 6;

    public static final int AppednerModeAsync = 0;
}
