package net.pelvevel.isporty;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.isporty";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.2";
  public static final int VERSION_CODE = 12;
}
