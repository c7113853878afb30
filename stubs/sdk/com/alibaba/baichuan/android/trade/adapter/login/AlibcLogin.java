/*
 * Stand-in for the Alibaba Baichuan trade SDK (a shopping service that can't be had here): Taobao
 * sign-in; no Taobao account server can be reached, so showLogin reports onFailure (on the main thread).
 */
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    /** Failure code: the sign-in service can't be reached. */
    public static final int CODE_UNREACHABLE = 2;
    private static AlibcLogin instance;

    private AlibcLogin() {
    }

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    public void showLogin(Activity activity, final AlibcLoginCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_UNREACHABLE, "no Taobao sign-in service can be reached");
            }
        });
    }
}
