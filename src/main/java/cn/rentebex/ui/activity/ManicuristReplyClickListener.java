/*
 * Opens the comment popup for a reply under the top-level comment stored in the tapped view's
 * level1 tag.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import cn.rentebex.R;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;

class ManicuristReplyClickListener implements View.OnClickListener {
    final ManicuristDetailActivity activity;

    ManicuristReplyClickListener(ManicuristDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentEntity comment = (CommentEntity) v.getTag(R.id.level1);
        CommentEntity childComment = (CommentEntity) v.getTag(R.id.level2);
        UserEntity toUser = null;
        // The reply goes to the child comment's author when the view carries a level2 tag, and
        // otherwise to the top-level comment's author.
        if (childComment != null) {
            toUser = childComment.get_user();
        } else if (comment != null) {
            toUser = comment.get_user();
        }
        activity.showCommentPopup(comment.getId(), toUser);
    }
}
