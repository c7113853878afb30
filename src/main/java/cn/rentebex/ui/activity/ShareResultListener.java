/*
 * Reacts to share outcomes from the share SDK: a completed share reports video action 3 and closes
 * the share popup, while cancel and error are ignored.
 */
package cn.rentebex.ui.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final VideoDetailFragmentActivity activity;

    ShareResultListener(VideoDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        this.activity.doVideoAction(3);
        // The null and isShowing checks let this run even when the popup was never created or is
        // already closed.
        if (this.activity.sharePopup != null && this.activity.sharePopup.isShowing()) {
            this.activity.sharePopup.dismiss();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {

    }

}
