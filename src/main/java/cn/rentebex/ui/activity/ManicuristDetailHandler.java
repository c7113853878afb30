/*
 * Routes messages for the detail screen: what 1 loads the next page of comments, what 2 reloads
 * the detail, and any other code is ignored.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class ManicuristDetailHandler extends Handler {
    final ManicuristDetailActivity activity;

    ManicuristDetailHandler(ManicuristDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Skips the request while a page is still loading, or after a short page has set
                // hasMore to false.
                if (!activity.loadingMore && activity.hasMore) {
                    activity.loadComments(activity.mjId);
                }
                break;

            case 2:
                activity.loadDetail(activity.mjId);
                break;

            default:
                break;
        }
    }
}
