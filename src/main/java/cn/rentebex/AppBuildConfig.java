/*
 * Compile-time constants for this release build; PermissionConstants builds its JPush permission
 * name from PACKAGE_NAME.
 */
package cn.rentebex;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "cn.rentebex";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "all32";
    public static final int VERSION_CODE = 150;
    public static final String VERSION_NAME = "1.5.0";
}
