/*
 * Defers entirely to the base handler's onSuccess, for requests whose reply changes nothing on the
 * video detail screen.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.http.JsonResponseHandler;

class VideoDetailFragmentNoopCallback extends JsonResponseHandler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentNoopCallback(VideoDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
    }

}
