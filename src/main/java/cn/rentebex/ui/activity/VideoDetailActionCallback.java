/*
 * After a video action succeeds, posts message 2 to the activity's handler rather than touching
 * views here; in VideoDetailHandler, 2 reloads the video detail.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class VideoDetailActionCallback extends JsonResponseHandler {

    final VideoDetailActivity activity;

    VideoDetailActionCallback(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.handler.sendEmptyMessage(2);
    }

}
