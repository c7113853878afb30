/*
 * Requests the next page of comments when a message with what 1 arrives, but only if more pages
 * remain and no request is already running. CommentLoadCallback clears isLoading again once a page
 * succeeds or fails.
 */
package cn.rentebex.ui.fragment;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {

    final CommentFragment commentFragment;

    CommentHandler(CommentFragment commentFragment) {
        super();
        this.commentFragment = commentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (commentFragment.hasMore && !commentFragment.isLoading) {
                    // Set before the request starts, so a second message that arrives meanwhile
                    // fails the guard instead of asking for the same page twice.
                    commentFragment.isLoading = true;
                    commentFragment.requestCommentsOfVideo(commentFragment.videoId);
                }

                break;

        }
    }
}
