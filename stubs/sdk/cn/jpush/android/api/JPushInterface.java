/*
 * Stand-in for the JPush SDK (push service, not served by any registry): no push server is
 * reachable here, so init registers nothing and there is no registration id (""); the action and
 * extra names are the broadcast keys. Local notifications are real: addLocalNotification shows one
 * through the NotificationManager, broadcasts ACTION_NOTIFICATION_RECEIVED, and a tap on it
 * broadcasts ACTION_NOTIFICATION_OPENED with its extras to the app.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String CHANNEL_ID = "jpush_local";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "push service stand-in: no push server, nothing registered");
        }
    }

    /** No push server registered this device, so it has no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * In this stub this only logs in debug mode; JPush uses onResume and onPause to report
     * page-usage statistics.
     */
    public static void onResume(Context context) {
        if (debugMode) {
            Log.d("JPush", "resumed: " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d("JPush", "paused: " + context.getClass().getName());
        }
    }

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showLocalNotification(app, notification);
            }
        };
        long delay = notification.getBroadcastTime() - System.currentTimeMillis();
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(show, delay);
        } else {
            show.run();
        }
    }

    private static Intent broadcast(Context context, String action, JPushLocalNotification notification) {
        return new Intent(action)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_EXTRA, notification.getExtras());
    }

    private static void showLocalNotification(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) notification.getNotificationId();
        PendingIntent opened = PendingIntent.getBroadcast(context, id,
                broadcast(context, ACTION_NOTIFICATION_OPENED, notification),
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        int icon = context.getApplicationInfo().icon;
        Notification shown = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setContentIntent(opened)
                .setAutoCancel(true)
                .build();
        manager.notify(id, shown);
        context.sendBroadcast(broadcast(context, ACTION_NOTIFICATION_RECEIVED, notification));
    }
}
