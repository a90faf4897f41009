package com.selnevio.stark;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.stark";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 153;
  public static final String VERSION_NAME = "2.13.4";
}
