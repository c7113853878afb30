/*
 * Opens the reply popup for a tapped comment, after first sending a signed-out user to the login
 * screen. The reply's comment id comes from the view's level1 tag. The user being replied to is
 * the author of the level2 sub-comment if that tag is set, and otherwise the author of the level1
 * comment.
 */
package cn.rentebex.ui.fragment;

import android.view.View;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.activity.VideoDetailFragmentActivity;
import cn.rentebex.util.AppUtils;

class CommentClickListener implements View.OnClickListener {
    final CommentFragment commentFragment;

    CommentClickListener(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onClick(View v) {
        if (!ApplicationContext.getInstance().isLoggedIn()) {
            AppUtils.startLoginActivity(commentFragment.getActivity());
            return;
        }
        CommentEntity comment = (CommentEntity) v.getTag(R.id.level1);
        CommentEntity subComment = (CommentEntity) v.getTag(R.id.level2);
        // Stays null only when neither tag holds a comment. The cast of the activity below
        // requires the fragment to be hosted in VideoDetailFragmentActivity, or it throws
        // ClassCastException.
        UserEntity to_user = null;
        if (subComment != null)
            to_user = subComment.get_user();
        else {
            if (comment != null)
                to_user = comment.get_user();
        }

        ((VideoDetailFragmentActivity) commentFragment.getActivity()).showCommentPopup(comment.getId(), to_user);
    }
}
