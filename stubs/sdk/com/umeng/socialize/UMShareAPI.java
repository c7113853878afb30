/*
 * Stand-in for the UMeng social SDK (share and sign-in service, not served): the shared API object.
 * No platform client or sign-in server can be reached here: doOauthVerify keeps the request as
 * pending and then reports onError; a result that reaches onActivityResult while it is still
 * pending ends it instead (onCancel for a cancelled result, onError otherwise).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA pendingPlatform;
    private UMAuthListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, UMAuthListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                UMAuthListener listener = takePending(platform);
                if (listener != null) {
                    listener.onError(platform, ACTION_AUTHORIZE,
                            new IllegalStateException("no " + platform + " client can be reached to sign in"));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SHARE_MEDIA platform = pendingPlatform;
        UMAuthListener listener = takePending(platform);
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
        } else {
            listener.onError(platform, ACTION_AUTHORIZE,
                    new IllegalStateException("result " + resultCode + " of request " + requestCode + " carries no " + platform + " sign-in"));
        }
    }

    private UMAuthListener takePending(SHARE_MEDIA platform) {
        if (pendingListener == null || pendingPlatform != platform) {
            return null;
        }
        UMAuthListener listener = pendingListener;
        pendingListener = null;
        pendingPlatform = null;
        return listener;
    }
}
