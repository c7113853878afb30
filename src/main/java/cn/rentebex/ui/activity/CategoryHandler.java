/*
 * Starts the category activity's next page request on message 1, but only while more pages remain
 * and no load is already running.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {

    final CategoryActivity activity;

    CategoryHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.activity.hasMore && !this.activity.isLoading) {
                    // isLoading is set before the request so that repeated messages do nothing
                    // until the load callback clears the flag.
                    this.activity.isLoading = true;
                    this.activity.requestVideos(this.activity.channelId, this.activity.categoryId);
                }
                break;
        }
    }

}
