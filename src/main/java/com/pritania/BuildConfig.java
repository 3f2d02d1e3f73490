package com.pritania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.sw.app5";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SkinDelivery";
  public static final int VERSION_CODE = 80;
  public static final String VERSION_NAME = "v1.8.0";
}
