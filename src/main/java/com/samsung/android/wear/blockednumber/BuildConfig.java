package com.samsung.android.wear.blockednumber;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.samsung.android.wear.blockednumber";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1100000016;
    public static final String VERSION_NAME = "11.0.00.16";
}
