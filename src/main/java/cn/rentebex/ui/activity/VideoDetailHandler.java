/*
 * Runs video detail work on the handler's thread. Message 1 loads the comments and message 2 loads
 * the video detail, both for the activity's current videoId, and other codes do nothing.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class VideoDetailHandler extends Handler {

    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.loadComments(this.activity.videoId);
                break;

            case 2:
                this.activity.loadVideoDetail(this.activity.videoId);
                break;
        }
    }

}
