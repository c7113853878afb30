/*
 * Shows one video in an IjkVideoView above a comment list, and lets the user like, keep, share and
 * post comments, optionally with a cropped image. onCreate runs bindViews, initViews and initListeners in
 * that order: first the views are bound and the list header is inflated, then the video id from
 * the "data" extra sets up the player and queues handler messages, and only then are click
 * listeners attached to the header views. Network work goes through ApiRequest with callback
 * objects that receive this activity. Those callbacks and the handler share the comment paging
 * state (page, isFirstPage, hasMorePages). An image comment goes from camera or gallery to crop,
 * then upload, then sendComment.
 */
package cn.rentebex.ui.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.CommentActionListener;
import cn.rentebex.R;
import cn.rentebex.CommentPopupListener;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.entity.VideoDetailEntity;
import cn.rentebex.ui.adapter.CommentAdapter;
import cn.rentebex.ui.view.CommentPopupWindow;
import cn.rentebex.ui.view.SharePopupWindow;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.FileUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;
import cn.rentebex.videoview.media.IjkVideoView;
import cn.rentebex.videoview.media.VideoControllerView;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, CommentPopupListener, ActivityInitializer, CommentActionListener {
    @BindView(R.id.video_view)
    IjkVideoView video_view;
    @BindView(R.id.layout_video)
    RelativeLayout layout_video;
    @BindView(R.id.layout_fullscreen)
    FrameLayout layout_fullscreen;
    @BindView(R.id.view_divider)
    View divider_view;
    @BindView(R.id.layout_comment)
    LinearLayout layout_commnet;
    @BindView(R.id.layout_videodetail)
    RelativeLayout layout_videodetail;
    @BindView(R.id.ci_avator)
    ImageView ci_avator;

    private TextView titleView, whoseView, commentCountView;
    private TextView appreciateCountView, shareCountView, collectCountView;
    private LinearLayout shareLayout, collectLayout, appreciateLayout;
    private ImageView shareIconView, collectIconView, appreciateIconView;
    private View headerView, footerView;
    CommentPopupWindow commentPopup;
    private SharePopupWindow sharePopup;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created with the activity, so initViews can queue messages right away; messages 1 and 2 are the
     * only ones sent from here.
     */
    Handler handler = new VideoDetailHandler(this);
    private ListView listView;
    private ProgressDialog progressDialog = null;
    VideoControllerView controllerView;
    /**
     * isFullscreen records the orientation last requested by toggleOrientation, not the device's
     * actual orientation.
     */
    private boolean backPressed, replyingToVideo, isFullscreen;
    /**
     * These codes tell results apart in onActivityResult: capture and pick both lead to a crop,
     * and a crop result starts the upload.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_PICK_IMAGE = 3;
    private static final int REQUEST_CROP = 4;
    private static final int REQUEST_PREVIEW = 5;
    /**
     * Set by takePhoto and read back when the camera returns; cleared after a crop result.
     */
    private String capturePath;
    /**
     * Set by cropImage to the file the crop tool writes, then decoded in onActivityResult.
     */
    private String cropPath;
    private Bitmap selectedBitmap;
    /**
     * Comment paging: page starts at 1 and advances only in loadNextPage, and resetComments
     * returns it to 1. pageSize is sent as count, so each request asks for up to 20 comments.
     */
    private int page = 1;
    int pageSize = 20;
    boolean isFirstPage = true;
    boolean hasMorePages = false;
    List<CommentEntity> comments = new ArrayList<CommentEntity>();
    CommentAdapter commentAdapter;
    VideoDetailEntity video;
    /**
     * Zero means no id was passed; initViews then sets up no player and sends no messages.
     */
    int videoId = 0;
    boolean isPlayerSetUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodetail);
        // bindViews must come first, because initListeners attaches listeners to header views that exist
        // only after the header is inflated.
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
        listView = findViewById(R.id.lv_comment);
        // The header is inflated on its own and its children are looked up by hand, since
        // ButterKnife binds only views in the content layout.
        headerView = View.inflate(this, R.layout.layout_videodetail_header, null);
        titleView = headerView.findViewById(R.id.tv_tittle);
        whoseView = headerView.findViewById(R.id.tv_whose);
        appreciateLayout = headerView.findViewById(R.id.layout_appreciate);
        shareLayout = headerView.findViewById(R.id.layout_share);
        collectLayout = headerView.findViewById(R.id.layout_collect);
        appreciateCountView = headerView.findViewById(R.id.tv_appreciate);
        shareCountView = headerView.findViewById(R.id.tv_share);
        collectCountView = headerView.findViewById(R.id.tv_collect);
        commentCountView = headerView.findViewById(R.id.tv_comment);
        shareIconView = headerView.findViewById(R.id.iv_share);
        collectIconView = headerView.findViewById(R.id.iv_collect);
        appreciateIconView = headerView.findViewById(R.id.iv_appreciate);

        // Added as a non-selectable header, so it scrolls with the comments but is not a clickable
        // list item.
        listView.addHeaderView(headerView, null, false);
        commentAdapter = new CommentAdapter(comments, this);
        listView.setAdapter(commentAdapter);
    }

    @Override
    public void initViews() {
        // A missing extra yields 0, which skips everything below.
        videoId = getIntent().getIntExtra("data", 0);
        if (videoId != 0) {
            setupPlayer();
            // sendEmptyMessage only queues, so both messages are handled after onCreate returns;
            // message 1 is also what resetComments and loadNextPage send after changing page.
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onReply(int commentId, UserEntity toUser) {
        showCommentPopup(commentId, toUser);
    }

    @Override
    public void onCommentOn(int commentId) {
        showCommentPopup(commentId, null);
    }

    private void showCommentPopup(int commentId, UserEntity toUser) {
        // commentId 0 with a null toUser marks a comment on the video itself; sendComment uses the
        // same pair to set replyingToVideo.
        commentPopup = new CommentPopupWindow(this, commentId, toUser, this);
        commentPopup.showAtLocation(layout_videodetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSharePopup() {
        // Does nothing until the detail has loaded into video; the popup is then filled with the
        // image URL, the name, a share sentence built from whose and name, and the link, and shown.
        if (video != null) {
            sharePopup = new SharePopupWindow(this);
            sharePopup.setImageUrl(ImageLoader.buildImageUrl(video.getImage(), null));
            sharePopup.setTitle(video.getName());
            sharePopup.setText("快来围观" + video.getWhose() + "的" + video.getName() + "作品，精彩极了！");
            sharePopup.setTargetUrl(video.getLink());
            sharePopup.showAtLocation(layout_videodetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    final void loadVideoDetail(int videoId) {
        // For id 42 the path is /video/42; the auth token is added only for a logged-in user,
        // otherwise params stays null.
        ApiRequest request = new ApiRequest("/video/" + videoId);

        RequestParams params = null;
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params = new RequestParams();
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        request.get(params, new VideoDetailLoadCallback(this));
    }

    final void refreshVideoViews() {
        // Counts shown are fake plus real; for example, fake_like_count 100 and like_count 5
        // display as 105.
        if (video != null) {
            titleView.setText(video.getName());
            whoseView.setText(video.getWhose());
            // A liked video shows its count and selected icon, and the layout becomes
            // non-clickable so it cannot be liked again; when not liked, only the icon is cleared
            // and the count text is left unchanged.
            if(video.isLiked()) {
                appreciateCountView.setText(String.valueOf(video.getFake_like_count() + video.getLike_count()));
                appreciateLayout.setClickable(false);
                appreciateIconView.setSelected(true);
            } else {
                appreciateIconView.setSelected(false);
            }
            // Keep follows the same pattern as like, using the keep counts and the collect views.
            if(video.isKeeped()) {
                collectCountView.setText(String.valueOf(video.getFake_keep_count() + video.getKeep_count()));
                collectLayout.setClickable(false);
                collectIconView.setSelected(true);
            } else {
                collectIconView.setSelected(false);
            }
            shareCountView.setText(String.valueOf(video.getFake_share_count() + video.getShare_count()));
        }
    }

    /**
     * Fetches a single page using the current page field, so callers set page before this runs.
     */
    final void loadComments(int videoId) {
        ApiRequest request = new ApiRequest("/comment");

        RequestParams params = new RequestParams();
        params.put("count", pageSize);
        params.put("page", page);
        params.put("video_id", videoId);

        request.get(params, new CommentListCallback(this));
    }

    private void setupPlayer() {
        // Loads the native player libraries once per process and begins the profiling that
        // onDestroy ends.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        controllerView = new VideoControllerView(this, false);
        video_view.setMediaController(controllerView);
        // The video area is sized 16:9 from the screen width: 1080 px wide gives 1080*9/16 =
        // 607.5, which is cast to 607 px tall.
        double height = ScreenUtils.getScreenWidth() * 9.0 / 16.0;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
        layout_video.setLayoutParams(layoutParams);
    }

    /**
     * Requests the opposite of the recorded orientation, then flips the flag; the layout itself
     * changes in onConfigurationChanged.
     */
    final void toggleOrientation(){
        if (isFullscreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isFullscreen = !this.isFullscreen;
    }

    @Override
    public void initListeners() {
        // All four click targets route to onClick; collect, share and appreciate live in the list
        // header.
        layout_commnet.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        appreciateLayout.setOnClickListener(this);
        listView.setOnScrollListener(new CommentScrollListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.layout_comment:
                // Logged-in users get a top-level comment popup; everyone else goes to the login
                // screen.
                if (ApplicationContext.getInstance().isLoggedIn()) {
                    showCommentPopup(0, null);
                } else {
                    AppUtils.startLoginActivity(this);
                }
                break;
            case R.id.layout_appreciate://LIKE
                // Codes 2 and 4 are the like and keep actions in sendAction, and both need a
                // login.
                sendAction(2);
                break;
            case R.id.layout_share://SHARE
                showSharePopup();
                break;
            case R.id.layout_collect://KEEP
                sendAction(4);
                break;
            default:
                break;
        }
    }

    private void sendAction(int action) {
        // Play (1) and share (3) are sent even when logged out, without a token. Like (2) and keep
        // (4) need a login; otherwise openLogin runs and nothing is posted. An unknown code leaves
        // the action string empty.
        if (action == 1 || action == 3 || ApplicationContext.getInstance().isLoggedIn()) {
            String strAction = "";
            switch (action) {
                case 1:
                    strAction = "play";
                    break;
                case 2:
                    strAction = "like";
                    break;
                case 3:
                    strAction = "share";
                    break;
                case 4:
                    strAction = "keep";
                    break;
            }
            ApiRequest request = new ApiRequest("/user/do");
            // The body is JSON holding auth_token (only when logged in), video_id, and the action
            // string under key b, for example video_id 42 with b keep.
            LinkedHashMap<String, Object> args = new LinkedHashMap<>();
            if (ApplicationContext.getInstance().isLoggedIn()) {
                args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
            }
            args.put("video_id", videoId);
            args.put("b", strAction);
            JSONObject json = new JSONObject(args);
            StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
            request.post(this, entity, new VideoDetailActionCallback(this, this));
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void onTakePhoto() {
        takePhoto();
    }

    @Override
    public void onPickImage() {
        pickImage();
    }

    @Override
    public void sendComment(String message, String image) {
        // The three sendComment forms form a chain in which each call fills the missing
        // arguments with 0 or null. So this one posts message as the content and image as the
        // image of a top-level comment.
        this.sendComment(message, image, 0);
    }

    @Override
    public void sendComment(String message, String image, int commentId) {
        sendComment(message, image, commentId, null);
    }

    @Override
    public void sendComment(String message, String image, int commentId, UserEntity toUser) {
        // True only for a top-level comment on the video, meaning no comment id and no target
        // user.
        replyingToVideo = (commentId == 0 && toUser == null);

        ApiRequest request = new ApiRequest("/comment");

        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        args.put("video_id", videoId);
        // Optional fields are left out rather than sent empty: comment_id only when nonzero,
        // to_user_id only when there is a target user, and image only when it is non-empty.
        if (commentId != 0) {
            args.put("comment_id", commentId);
        }

        if (toUser != null) {
            args.put("to_user_id", toUser.getId());
        }

        if (!TextUtils.isEmpty(image)) {
            args.put("image", image);
        }
        args.put("content", message);

        JSONObject json = new JSONObject(args);
        StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
        request.post(this, entity, new VideoDetailCommentCallback(this, this));
    }

    @Override
    public void onPreviewImage(String imagePath) {
        // Opens the preview with delete enabled; a RESULT_OK that comes back under REQUEST_PREVIEW
        // clears the popup's image.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("data", imagePath);
        intent.putExtra("delete", true);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // Android calls this only when the activity handles orientation changes itself; otherwise
        // the activity is recreated instead.
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // In landscape the video fills the parent, the view and controller re-lay out for full
            // screen, and the comment bar and divider are hidden.
            layout_video.setLayoutParams(layoutParams);
            video_view.refreshLayout();
            controllerView.updateFullScreen();
            layout_commnet.setVisibility(View.GONE);
            divider_view.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前为竖屏
            double height = ScreenUtils.getScreenWidth() * 9.0 / 16.0;
            // Portrait restores the 16:9 height used in setupPlayer and shows the comment bar and
            // divider again.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
            layout_video.setLayoutParams(layoutParams);
            video_view.refreshLayout();
            controllerView.updateFullScreen();
            layout_commnet.setVisibility(View.VISIBLE);
            divider_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; onResume does not restart playback.
        if (video_view.isPlaying()) {
            video_view.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then ends the profiling begun in setupPlayer.
        video_view.stopPlayback();
        video_view.release(true);

        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void pickImage() {
        // Gallery pick from the shared (external) media store; if no app can handle it, a toast
        // is shown instead of letting the activity crash.
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, null);
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(pickImageIntent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片选择应用！");
        }
    }

    private void takePhoto() {
        // Does nothing unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent capturePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Photos go to DCIM/rentebex and are named rentebex plus a yyyyMMdd_HHmmss
            // timestamp plus .jpg; mkdir creates only that last folder.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/rentebex";
            File sdCardFileDir = new File(filePath);

            if (!sdCardFileDir.exists())
                sdCardFileDir.mkdir();

            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            capturePath = sdCardFileDir.getPath() + "/rentebex" + dateFormat.format(date) + ".jpg";
            // The camera writes the full image to capturePath, which onActivityResult reads back
            // on RESULT_OK.
            capturePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            capturePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(capturePictureIntent, REQUEST_CAPTURE);
            this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    private void cropImage(Uri sourceFile, int width, int height, int requestCode) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(sourceFile, "image/*");
        cropIntent.putExtra("crop", "true");
        // Square crop: aspect 1:1, with an output of width by height pixels.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", width);
        cropIntent.putExtra("outputY", height);
        // The crop output is placed next to the source. For a content URI with a _data row it is
        // that file path plus .tmp; otherwise it is the URI's own path, so the source file is
        // overwritten.
        Cursor cursor = getContentResolver().query(sourceFile, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex("_data") != -1) {
            cropPath = cursor.getString(cursor.getColumnIndex("_data")) + ".tmp";
        } else {
            cropPath = sourceFile.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        cropIntent.putExtra("output", Uri.fromFile(new File(cropPath)));
        cropIntent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(cropIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片裁剪工具！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // Registers the new photo with the media scanner, then crops it to a 200 dp
                    // square converted to pixels.
                    FileUtil.scanMediaFile(this, capturePath);
                    cropImage(Uri.fromFile(new File(capturePath)), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK && data != null) {
                    cropImage(data.getData(), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Prefers the file written at cropPath; the bitmap in the result extras is
                    // used only when cropPath is empty.
                    if (!TextUtils.isEmpty(cropPath)) {
                        selectedBitmap = BitmapFactory.decodeFile(cropPath);
                    } else if (data != null) {
                        selectedBitmap = data.getExtras().getParcelable("data");
                    }
                    if (selectedBitmap == null) {
                        Toast.makeText(this, "未找到所选图片", Toast.LENGTH_SHORT).show();
                        // This break skips the clearing of capturePath below.
                        break;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality of 100 has no effect; the bytes are streamed
                    // to the uploader, whose callback receives this activity.
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    ByteArrayInputStream imageStream = new ByteArrayInputStream(baos.toByteArray());// 转为byte数组
                    FileUploader.uploadStream(imageStream, new VideoDetailUploadCallback(this, this));
                }
                capturePath = "";
                break;
            case REQUEST_PREVIEW:
                if (resultCode == RESULT_OK) {
                    // commentPopup stays null if no comment popup was ever opened.
                    if(commentPopup != null)
                        this.commentPopup.clearImage();
                }
                break;
            default:
                break;
        }
    }

    final void resetComments() {
        // Returns to page 1 with isFirstPage set, then queues message 1, the same message initViews
        // sends.
        this.page = 1;
        this.isFirstPage = true;
        handler.sendEmptyMessage(1);
    }

    final void loadNextPage() {
        // Does nothing until a full page has set hasMorePages; it is cleared here until the next
        // page's answer sets it again, so reaching the end asks once.
        if (hasMorePages) {
            hasMorePages = false;
            page++;
            isFirstPage = false;
            handler.sendEmptyMessage(1);
        }
    }
}
