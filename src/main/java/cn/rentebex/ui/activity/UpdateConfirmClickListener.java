/*
 * Button handler for the update dialog. It starts the SDK's download task for the bean's download
 * URL, using the home activity held by the update listener as context, and ignores which button
 * was pressed.
 */
package cn.rentebex.ui.activity;

import android.content.DialogInterface;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
    final HomeUpdateListener updateListener;
    final AppBean appBean;

    UpdateConfirmClickListener(HomeUpdateListener updateListener, AppBean appBean) {
        this.updateListener = updateListener;
        this.appBean = appBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManagerListener.startDownloadTask(updateListener.activity, appBean.getDownloadURL());
    }
}
