package com.pelnono.media;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.pelnono.media";
  public static final String BUILD_TYPE = "develop";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "0.2.10.X";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelnono.media";
}
