/*
 * Receives the result of the update check. When an update exists it parses the app info and shows
 * a dialog with the release note, whose button starts the download; otherwise it only writes a log
 * entry.
 */
package cn.rentebex.ui.activity;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

class HomeUpdateListener extends UpdateManagerListener {
    final HomeFragmentActivity activity;

    HomeUpdateListener(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateAvailable(String result) {
        final AppBean appBean = getAppBeanFromString(result);
        // Only a negative button is offered; its listener gets this listener and the parsed bean
        // so that it can reach the activity and the download URL.
        new android.support.v7.app.AlertDialog.Builder(activity).setTitle("更新")
                .setMessage(appBean.getReleaseNote())
                .setNegativeButton("确定", new UpdateConfirmClickListener(this, appBean)).show();
    }

    @Override
    public void onNoUpdateAvailable() {
        com.orhanobut.logger.Logger.d("没有更新");
    }
}
