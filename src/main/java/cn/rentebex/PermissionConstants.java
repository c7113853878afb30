/*
 * Holds the JPush message permission name, built from the package name plus a fixed suffix.
 */
package cn.rentebex;

public final class PermissionConstants {

    public static final class JPush {
        public static final String MESSAGE_PERMISSION = AppBuildConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
    }
}
