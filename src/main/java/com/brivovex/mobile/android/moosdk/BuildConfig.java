package com.brivovex.mobile.android.moosdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivovex.mobile.android.moosdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.7";
  public static final long BYPASS_CONTEXT_TTL = 15778476000L;
  public static final long MOO_CONFIG_TTL = 86400000L;
  public static final long MOO_CUSTOMIZATION_TTL = 86400000L;
  public static final long MOO_STRINGS_TTL = 86400000L;
}
