/*
 * Stand-in for the Alibaba Baichuan trade SDK (a shopping service that can't be had here):
 * init succeeds; nothing can be bought through it.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    static boolean initialized;
    private static boolean syncForTaoke;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }

    /** Releases the SDK (the name is the SDK's own spelling); pages fail as uninitialised after it. */
    public static void destory() {
        initialized = false;
    }
}
