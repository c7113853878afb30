package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

/**
 * After a comment is posted, closes the open comment popup and reloads the comments.
 */
class VideoDetailCommentCallback extends JsonResponseHandler {

    final VideoDetailActivity activity;

    VideoDetailCommentCallback(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // The popup is closed if it is still showing; the comments are reset either way.
        if (this.activity.commentPopup != null && this.activity.commentPopup.isShowing()) {
            this.activity.commentPopup.dismiss();
        }
        this.activity.resetComments();
    }

}
