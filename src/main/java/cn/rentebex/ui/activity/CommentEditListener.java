package cn.rentebex.ui.activity;

/**
 * A screen with a comment popup: its set-up steps (bind the views, read the data, attach the
 * listeners) and the popup's camera button, which takes a photo for the comment.
 */
public interface CommentEditListener {
    void initView();
    void initData();
    void initListener();
    void onTakePhoto();
}
