/*
 * Share callback for the detail screen. A completed share closes the share popup if it is still
 * showing; errors and cancellations leave the popup as it is.
 */
package cn.rentebex.ui.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ManicuristShareListener implements UMShareListener {
    final ManicuristDetailActivity activity;

    ManicuristShareListener(ManicuristDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (activity.sharePopup != null && activity.sharePopup.isShowing()) {
            activity.sharePopup.dismiss();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
