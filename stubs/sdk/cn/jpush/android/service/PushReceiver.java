/*
 * Stand-in for the JPush SDK (push service, not served): the receiver of the push broadcasts
 * (JPushInterface.ACTION_*), which the app extends; the SDK's own receiver logs what reaches it.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JPush", "push broadcast: " + intent.getAction());
    }
}
