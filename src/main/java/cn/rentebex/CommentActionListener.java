package cn.rentebex;

import cn.rentebex.entity.UserEntity;

/**
 * What a comment list reports back to its screen: besides opening the comment popup, a tap on a
 * reply, which answers that user under the top-level comment commentId.
 */
public interface CommentActionListener extends CommentTargetListener {
    void onReply(int commentId, UserEntity toUser);
}
