package com.pelnono.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.pelnono.base";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelnono.base";
  public static final String BUILD_TYPE = "develop";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "0.2.10.X";
  public static final boolean IS_DEVELOP = true;
  public static final boolean IS_DEBUG = false;
  public static final int EVN_TYPE = 1;
}
