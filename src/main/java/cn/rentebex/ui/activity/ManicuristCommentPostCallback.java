/*
 * After a comment is posted, this closes the comment popup if it is showing and calls refresh on
 * the activity so the new comment can appear.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class ManicuristCommentPostCallback extends JsonResponseHandler {
    final ManicuristDetailActivity activity;

    ManicuristCommentPostCallback(ManicuristDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.commentPopup != null && activity.commentPopup.isShowing()) {
            activity.commentPopup.dismiss();
        }
        activity.refresh();
    }
}
