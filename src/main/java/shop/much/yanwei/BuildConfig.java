package shop.much.yanwei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "shop.much.yanwei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yanwei";
  public static final int VERSION_CODE = 126;
  public static final String VERSION_NAME = "1.2.6";
  // Fields from the variant
  public static final boolean LOGGER = false;
}
