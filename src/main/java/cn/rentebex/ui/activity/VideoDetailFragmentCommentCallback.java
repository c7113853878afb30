/*
 * After a comment is posted, closes the comment popup and refreshes the comments tab.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.ui.fragment.CommentFragment;

class VideoDetailFragmentCommentCallback extends JsonResponseHandler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentCommentCallback(VideoDetailFragmentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        if (this.activity.commentPopup != null && this.activity.commentPopup.isShowing()) {
            this.activity.commentPopup.dismiss();
            // The tab is refreshed only when the popup was still showing. fragments[1] must be a
            // CommentFragment, or the cast throws.
            if (this.activity.fragments.get(1) != null) {
                ((CommentFragment) this.activity.fragments.get(1)).refresh();
            }
        }
    }

}
