package io.ralravio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.ralravio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplayRalravio";
  public static final int VERSION_CODE = 863;
  public static final String VERSION_NAME = "2.9.5-common";
  public static final String FLAVOR_store = "googleplay";
  public static final String FLAVOR_vendor = "ralravio";
  public static final String push_type = "Firebase";
  public static final String vendor = "ralravio";
}
