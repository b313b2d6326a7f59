package org.cocos2d.cocos243;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hbflhyxx.dmmdjz2025apk.nearme.gamecenter";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202507521;
  public static final String VERSION_NAME = "2025.07.521";
}
