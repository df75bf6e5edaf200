package com.zennedex.categorytherapy;

public final class BuildConfig {
  public static final Boolean logEnabled = BuildConfig.DEBUG;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zennedex.categorytherapy.lite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "categoryLite";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "2.0.69";
}
