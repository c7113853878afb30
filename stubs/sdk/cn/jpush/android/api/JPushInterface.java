/*
 * Stand-in for the JPush SDK (push service, not served by any registry): no push server is
 * reachable here, so init registers nothing; the action and extra names are the broadcast keys.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "push service stand-in: no push server, nothing registered");
        }
    }
}
