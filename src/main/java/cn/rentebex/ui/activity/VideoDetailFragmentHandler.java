package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Routes deferred work to the UI thread. Message 1 loads the video detail, message 2 refreshes
 * the video info, and message 3 reloads the detail.
 */
class VideoDetailFragmentHandler extends Handler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentHandler(VideoDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.loadVideoDetail(this.activity.videoId);
                break;
            case 2:
                this.activity.refreshVideoInfo();
                break;
            case 3:
                this.activity.reloadVideoDetail(this.activity.videoId);
                break;
        }
    }

}
