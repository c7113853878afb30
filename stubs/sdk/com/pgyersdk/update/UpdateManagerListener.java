/*
 * Stand-in for the Pgyer update SDK (an app-update service, not served): told by
 * PgyUpdateManager.register whether a newer build is offered; the update description is JSON
 * such as {"releaseNote":"…","downloadURL":"http://…"}.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        return JSON.parseObject(result, AppBean.class);
    }

    /** Hands the build's URL to whatever opens it (browser or download manager). */
    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
