package com.zaltenex.ebook;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zaltenex.ebook";
  @Deprecated
  public static final String APPLICATION_ID = "com.zaltenex.ebook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.2.1-32-SNAPSHOT";
}
