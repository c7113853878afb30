/*
 * Handles scroll-to-end messages (what 1) for the manicurist list. A page load starts only when
 * more pages exist and no load is already running.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class ManicuristListHandler extends Handler {
    final ManicuristListActivity activity;

    ManicuristListHandler(ManicuristListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.hasMore && !activity.loading) {
                    // The flag is set before the request so that repeated messages during the load
                    // are ignored; ManicuristListCallback clears it.
                    activity.loading = true;
                    activity.loadManicurists();
                }
                break;

            default:
                break;
        }

    }
}
