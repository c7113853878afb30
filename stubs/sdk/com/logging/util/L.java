/* Stand-in for the logging helper com.logging.util.L (no artifact known): hands messages on to android.util.Log. */
package com.logging.util;

import android.util.Log;

public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
