package com.norratix.earbuds.hearclarity;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.yscoco.tiness";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "better";
  public static final int VERSION_CODE = 100021;
  public static final String VERSION_NAME = "1.0.21";
}
