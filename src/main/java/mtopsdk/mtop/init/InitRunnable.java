/*
 * Captures a context, remote config and app key so that MtopInitializer.init runs on whichever
 * thread executes this task. It logs the call first when info logging is enabled.
 */
package mtopsdk.mtop.init;

import android.content.Context;

import mtopsdk.common.util.SdkLog;
import mtopsdk.common.util.TBSdkLog$LogEnable;

import com.taobao.tao.remotebusiness.config.RemoteConfig;

final class InitRunnable implements Runnable {
    final Context context;
    final RemoteConfig remoteConfig;
    final String appKey;

    InitRunnable(Context context, RemoteConfig remoteConfig, String appKey) {
        this.context = context;
        this.remoteConfig = remoteConfig;
        this.appKey = appKey;
    }

    @Override
    public final void run() {
        if (SdkLog.isLogEnable(TBSdkLog$LogEnable.InfoEnable)) {
            SdkLog.info("mtopsdk.MtopSDK", "[init]MtopSDK init Called");
        }
        // The values captured by the constructor are passed on unchanged.
        MtopInitializer.init(context, remoteConfig, appKey);
    }
}
