package com.pribenix.push.umlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pribenix.push.umlibrary";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yanwei";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
