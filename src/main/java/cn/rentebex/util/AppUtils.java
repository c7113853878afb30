/*
 * Static helpers for showing messages, filtering fast repeat taps, snapshotting views and opening
 * screens from a link. Toasts and the login check go through the ApplicationContext singleton,
 * while the navigation helpers start activities from a context the caller passes. The only shared
 * state is lastClickTime, read and written by isRepeatedClick.
 */
package cn.rentebex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;


import cn.rentebex.ApplicationContext;
import cn.rentebex.ui.activity.LoginActivity;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.MessageFragmentActivity;
import cn.rentebex.ui.activity.VideoDetailActivity;
import cn.rentebex.ui.activity.WebActivity;

public class AppUtils {

    /**
     * Time of the last accepted tap in ms; it starts at 0, so the first call returns false.
     */
    private static long lastClickTime = 0;

    /**
     * A tap within 500 ms of the last accepted one is rejected and does not move the timestamp:
     * taps at 0, 400 and 800 ms give false, true, false, since 800 is measured from the accepted
     * tap at 0.
     */
    public static boolean isRepeatedClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    public static void showShortToast(String message) {
        Toast.makeText(ApplicationContext.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int resId) {
        Context context = ApplicationContext.getInstance();
        Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_LONG).show();
    }

    /**
     * The view must already have a nonzero width and height; Bitmap.createBitmap rejects a zero
     * size, as for a view not yet laid out.
     */
    public static Bitmap captureViewBitmap(View view) {
        /*
         *获取大小
         */
        int width = view.getWidth();
        int height = view.getHeight();
        // ARGB_8888 takes 4 bytes per pixel, so a 100 by 200 view needs 80,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //使用Canvas，调用view中的draw方法
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public static boolean isUserLoggedIn() {
        return ApplicationContext.getInstance().isLoggedIn();
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    // Opens the screen that matches the link's scheme
    public static void handleDeepLink(Context context, String link, boolean newTask) {
        // A null or empty link does nothing, and so does a link matching none of the four
        // prefixes.
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the
            // application context, start the screen.
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                if (link.startsWith("video://")) {
                    intent.setClass(context, VideoDetailActivity.class);
                    // The text after the scheme must be a plain integer; a link with anything else,
                    // or with no id, opens nothing.
                    String id = link.split("video://")[1];
                    intent.putExtra("data", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (link.startsWith("meijia://")) {
                    intent.setClass(context, ManicuristDetailActivity.class);
                    String id = link.split("meijia://")[1];
                    intent.putExtra("data", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (link.startsWith("http://") || link.startsWith("https://")) {
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("data", link);
                    context.startActivity(intent);
                } else if (link.startsWith("msg://")) {
                    intent.setClass(context, MessageFragmentActivity.class);
                    // Unlike the video and manicurist ids, the message id is passed on as a String
                    // and never parsed.
                    String id = link.split("msg://")[1];
                    intent.putExtra("data", id);
                    context.startActivity(intent);
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A link with no id after its scheme, or a video or manicurist id that is not an int.
            }
        }
    }

    /**
     * Builds an implicit Intent from the action alone and returns true when at least one activity
     * matches; GET_RESOLVED_FILTER only adds filter details, and only the count is read.
     */
    public static boolean isIntentResolvable(Context context, String intentAction) {
        Intent intent = new Intent(intentAction);
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER).size() > 0;
    }
}
