/*
 * Handles load-more messages (what 1) for the history or collection list. It requests the next
 * page only when no load is running and the last page was full.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class PlayHistoryHandler extends Handler {
    final PlayHistoryOrCollectListActivity activity;

    PlayHistoryHandler(PlayHistoryOrCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!activity.loading && activity.canLoadMore) {
                    activity.requestList();
                }
                break;

            default:
                break;
        }
    }
}
