package com.garrorel.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.garrorel.android";
  public static final String BUILD_TIME = "Wed Oct 15 10:52:24 EDT 2014";
  public static final String BUILD_ID = "6302c91985fb3153fe2dd119c9a700c99b6cd678";
  public static final String BUILD_ID_SHORT = "6302c91";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
}
