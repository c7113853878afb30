package cn.rentebex.util;

import cn.rentebex.ApplicationContext;

/**
 * dp and sp to pixels on this device's screen; dp, dp2px and dip2px are other names of dpToPx.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        float density = ApplicationContext.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        float scaledDensity = ApplicationContext.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
