package com.prideria.crossword;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.prideria.crossword";
  public static final String FLAVOR = "notAmazon";
  public static final int VERSION_CODE = 500105;
  public static final String VERSION_NAME = "2.8.0";
}
