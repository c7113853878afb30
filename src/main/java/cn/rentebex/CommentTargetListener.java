package cn.rentebex;

import cn.rentebex.entity.UserEntity;

/**
 * Opens the comment popup for a new comment under the comment commentId (0: on the item itself),
 * or for a reply to toUser there.
 */
public interface CommentTargetListener {
    void onReply(int commentId, UserEntity toUser);
    void onCommentOn(int commentId);
}
