package cn.rentebex;

import cn.rentebex.entity.UserEntity;

/**
 * What the comment popup reports to its screen: a tap on the attached image, a send (a new
 * comment, one under the comment commentId, or a reply to toUser there), the camera and the
 * gallery buttons.
 */
public interface CommentPopupListener {

    void onPreviewImage(String imagePath);

    void sendComment(String content, String imagePath);

    void sendComment(String content, String imagePath, int commentId);

    void sendComment(String content, String imagePath, int commentId, UserEntity toUser);

    void onTakePhoto();

    void onPickImage();
}
