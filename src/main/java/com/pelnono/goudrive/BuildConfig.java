package com.pelnono.goudrive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelnono.goudrive";
  public static final String BUILD_TYPE = "develop";
  public static final String FLAVOR = "arm8";
  public static final boolean IS_DEVELOP = true;
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "0.1.4";
  public static final boolean IS_DEBUG = false;
  public static final int EVN_TYPE = 1;
}
