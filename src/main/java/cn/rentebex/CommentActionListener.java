package cn.rentebex;

import cn.rentebex.entity.UserEntity;

/**
 * What a comment list reports back to its screen: besides the user results, a tap on a reply,
 * which answers that user under the top-level comment commentId.
 */
public interface CommentActionListener extends UserResultListener {
    void onReply(int commentId, UserEntity toUser);
}
