/*
 * The constructor inflates the layout, binds the views, applies the popup settings and opens the
 * soft keyboard on the text field. Clicks on the camera, gallery, thumbnail and send controls all
 * go to one CommentClickListener, which forwards them to the callback. The caller attaches an
 * image with setImage and removes it with clearImage. Send then passes the typed text and the
 * current imagePath to the callback.
 */
package cn.rentebex.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.CommentPopupListener;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

/**
 * Full-screen comment input popup. It reports image, camera, gallery and send actions through a
 * CommentPopupListener.
 */
public class CommentPopupWindow extends PopupWindow {

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_commnet_img)
    ImageView ivCommnetImg;
    @BindView(R.id.layout_edit_comment)
    LinearLayout layoutEditComment;

    @BindView(R.id.iv_select_image)
    ImageView ivSelectImage;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;

    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    /**
     * Id of the comment the new text goes under. Zero means a new top-level comment when there is
     * no reply user.
     */
    private int commentId;
    private CommentPopupListener callback;

    /**
     * Empty string, not null, when no image is attached; send and preview receive this value as it
     * is.
     */
    private String imagePath = "";
    /**
     * Filled by readContent just before sending.
     */
    private String content;
    private UserEntity replyUser;

    private CommentClickListener clickListener;

    public CommentPopupWindow(Context context, int commentId, CommentPopupListener callback) {
        super(context);
        this.commentId = commentId;
        this.callback = callback;
        initView(context);
    }

    /**
     * Reply variant: the user is shown in the hint, and send reports with the reply user.
     */
    public CommentPopupWindow(Context context, int commentId, UserEntity replyUser, CommentPopupListener callback) {
        super(context);

        this.commentId = commentId;
        this.replyUser = replyUser;
        this.callback = callback;
        initView(context);

    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_edit_comment, null);
        // Binding must happen before the listener setup below, which dereferences the bound
        // fields.
        ButterKnife.bind(this, view);

        clickListener = new CommentClickListener();
        ivCamera.setOnClickListener(clickListener);
        ivSelectImage.setOnClickListener(clickListener);
        tvSend.setOnClickListener(clickListener);
        ivCommnetImg.setOnClickListener(clickListener);

        this.setContentView(view);
        // Full width and height, so the tran_black background covers the whole screen behind the
        // input area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // 设置弹出窗体可获得焦点
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.BottomPopupAnim);
        // 用ColorDrawable作为半透明背景
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.tran_black)));
        // 软键盘弹出时调整窗口大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();

        // Focusing the field and toggling the input method brings up the keyboard as the popup is
        // built.
        etComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The hint becomes the reply string, then the user's name, then a full-width colon.
        if (replyUser != null) {
            etComment.setHint(ApplicationContext.getInstance().getString(R.string.reply) + replyUser.getName() + "：");
        }
        // Touches on the root layout are handled by OutsideTouchListener, which is given this
        // window.
        view.setOnTouchListener(new OutsideTouchListener(this));
    }

    public void clearImage() {
        imagePath = "";
        // Shrinks the edit area back to 120dp. setImage grows it to 140dp to make room for the
        // thumbnail.
        layoutEditComment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(120.0F)));
        ivCommnetImg.setImageResource(R.color.white);
        ivCommnetImg.setVisibility(View.GONE);
    }

    /**
     * Stores the path, grows the edit area to 140dp and shows the thumbnail loaded from that path;
     * clearImage undoes all three.
     */
    public void setImage(String imagePath) {
        this.imagePath = imagePath;
        layoutEditComment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(140.0F)));
        ivCommnetImg.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(imagePath, ivCommnetImg);
    }

    /**
     * Routes clicks by view id. Each action is skipped when callback is null.
     */
    private class CommentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_commnet_img:
                    if (callback != null) {
                        callback.onPreviewImage(imagePath);
                    }
                    break;
                case R.id.iv_select_image:
                    if (callback != null) {
                        callback.onPickImage();
                    }
                    break;
                case R.id.iv_camera:
                    if (callback != null) {
                        callback.onTakePhoto();
                    }
                    break;
                case R.id.tv_send:
                    // Content is read first so that sendComment receives the text currently in the
                    // field.
                    if (readContent()) {
                        if (callback != null) {
                            // Send route: with a reply user, under a non-zero comment id, or
                            // otherwise as a new top-level comment.
                            if (replyUser != null) {
                                callback.sendComment(content, imagePath, commentId, replyUser);
                            } else if (commentId != 0) {
                                callback.sendComment(content, imagePath, commentId);
                            } else {
                                callback.sendComment(content, imagePath);
                            }
                        }
                    }
                    break;
            }

        }

    }

    /**
     * Copies the editor text into content and returns true every time, so an empty field does not
     * stop the send.
     */
    private boolean readContent() {
        content = etComment.getText().toString();
        return true;
    }

}
