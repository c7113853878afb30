/*
 * After an action succeeds, posts message 3 to the activity's handler; in
 * VideoDetailFragmentHandler, 3 reloads the video detail. An error shows the server's message as a
 * toast.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class VideoDetailFragmentActionCallback extends JsonResponseHandler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentActionCallback(VideoDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast(message);
    }

}
