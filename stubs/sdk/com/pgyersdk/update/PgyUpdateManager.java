/*
 * Stand-in for the Pgyer update SDK (an app-update service that can't be reached here): the update
 * server's answer is the system property "pgyer.update" (an update description, JSON, see
 * UpdateManagerListener); without it no update is offered. The answer comes on the main thread
 * after register returns, as the server's would.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    public static void register(Activity activity, String appId, final UpdateManagerListener listener) {
        final String update = System.getProperty("pgyer.update");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (update == null || update.isEmpty()) {
                    listener.onNoUpdateAvailable();
                } else {
                    listener.onUpdateAvailable(update);
                }
            }
        });
    }
}
