/*
 * Stand-in for the Alibaba Baichuan trade SDK (a shopping service that can't be had here): no
 * Taobao page can be opened, so show() reports onFailure (on the main thread) and nothing is bought.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    /** Failure code: the SDK was not initialised (or was destroyed). */
    public static final int CODE_NOT_INITIALIZED = 1;
    /** Failure code: the trade service can't be reached. */
    public static final int CODE_UNREACHABLE = 2;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> exParams,
                            final AlibcTradeCallback callback) {
        final int code = AlibcTradeSDK.initialized ? CODE_UNREACHABLE : CODE_NOT_INITIALIZED;
        final String msg = (AlibcTradeSDK.initialized ? "no trade service can be reached: " : "trade SDK not initialised: ")
                + page.describe() + " (" + showParams.getOpenType() + ") not opened";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
