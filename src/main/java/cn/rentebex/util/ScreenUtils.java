package cn.rentebex.util;

import android.content.pm.PackageManager;

import cn.rentebex.ApplicationContext;

/**
 * Screen size and the app's own package facts, read through the application context.
 */
public class ScreenUtils {
    /** Height over width of the player, as the other screens size it (9:16). */
    private static final double VIDEO_RATIO = 9.0 / 16.0;

    public static int getScreenWidth() {
        return ApplicationContext.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static double getVideoRatio() {
        return VIDEO_RATIO;
    }

    public static String getPackageName() {
        return ApplicationContext.getInstance().getPackageName();
    }

    public static String getVersionName() {
        ApplicationContext context = ApplicationContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
