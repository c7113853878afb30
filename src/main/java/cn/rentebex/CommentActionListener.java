package cn.rentebex;

/**
 * What a comment list reports back to its screen: a tap on a reply answers that user under the
 * top-level comment commentId, through onReply.
 */
public interface CommentActionListener extends CommentTargetListener {
}
