/*
 * Attaches an uploaded comment image to the comment popup by passing the response string to
 * setImage; when no popup exists, the result is dropped.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class VideoDetailUploadCallback extends JsonResponseHandler {

    final VideoDetailActivity activity;

    VideoDetailUploadCallback(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        if (this.activity.commentPopup != null) {
            this.activity.commentPopup.setImage(content);
        }
    }

}
