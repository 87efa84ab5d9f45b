package com.zenveria.teehub;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenveria.teehub";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3010000;

  public static final String VERSION_NAME = "3.10.0";
}
