/*
 * Shows one manicurist's profile in a header above a paged list of comments with nested replies,
 * and lets a logged-in user comment, reply, attach a photo, share or apply for a class. onCreate
 * runs bindViews (bind views, inflate the header), initViews (read the id, wire the adapter, post
 * handler messages 1 and 2) and initListeners, in that order. refresh and loadMore reset or
 * advance page, firstPage and hasMore before posting message 1 again. A photo goes from camera or
 * gallery through a crop to an upload. Posting a comment and applying both send JSON bodies built
 * from a LinkedHashMap, and taps on rows reach shared listeners through the tags each row sets.
 */
package cn.rentebex.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.CommentPopupListener;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.view.CommentPopupWindow;
import cn.rentebex.ui.view.SharePopupWindow;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.DateUtil;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.FileUtil;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.Map;

import org.json.JSONObject;

public class ManicuristDetailActivity extends BaseActivity implements View.OnClickListener, CommentPopupListener ,
        ActivityInitializer,BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request codes that onActivityResult switches on; each must stay distinct so that a crop
     * result is not taken for a pick or preview result.
     */
    private final static int REQUEST_CAMERA = 2;
    private final static int REQUEST_PICK = 3;
    private final static int REQUEST_CROP = 4;
    private final static int REQUEST_COMMENT = 5;
    /**
     * Manicurist id read from the "data" extra. A value of 0 means none was given, and initViews then
     * stops before building the list; otherwise it is sent with every comment, reply and apply
     * request.
     */
    int mjId;
    /**
     * Absolute path the camera app is told to write to. onActivityResult reads it back for
     * REQUEST_CAMERA and clears it after any crop result.
     */
    private String cameraPath;
    private Bitmap selectedBitmap;
    @BindView(R.id.ci_my_avator)
    ImageView ci_my_avator;
    private List<ImageView> imageViews = new ArrayList<>();
    private ImageView descImageA;
    private ImageView descImageB;
    private ImageView descImageC;
    private ImageView headerImage;
    private ImageView avatarImage;
    private TextView descText;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private TextView applyClassesText;
    private TextView applyClassesCountText;
    private LinearLayout applyClassesLayout;
    private View headerView;
    /**
     * Read by bindData and share. bindData dereferences it without a null check, so it must be set
     * before bindData runs.
     */
    ManicuristEntiey manicurist;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;
    @BindView(R.id.rv_manicurist)
    RecyclerView rv_manicurist;
    CommentAdapter commentAdapter;
    CommentPopupWindow commentPopup;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    SharePopupWindow sharePopup;
    /**
     * One-based page index sent as "page". refresh resets it to 1 and loadMore increments it, so
     * with pageSize 20 the third page asks for comments 41 to 60.
     */
    private int page=1;
    private String cropPath;
    /**
     * Sent as "count" and also given to openLoadMore, so the adapter and the request use the same
     * page size.
     */
    int pageSize=20;
    boolean firstPage = true;
    /**
     * While true, loadMore may advance the page; once false, loadMore does nothing.
     */
    boolean hasMore = true;
    boolean loadingMore = false;
    /**
     * Backing list handed to CommentAdapter in initViews.
     */
    List<CommentEntity> comments = new ArrayList<>();
    Handler handler = new ManicuristDetailHandler( this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manicuristdetail);
        bindViews();
        initViews();
        initListeners();
    }
    @Override
    public void bindViews( ) {
        ButterKnife.bind(this);
        headerView = LinearLayout.inflate(this, R.layout.layout_manicuristdetail_header, null);
        descText = headerView.findViewById(R.id.tv_desc);
        applyClassesCountText = headerView.findViewById(R.id.tv_applyclasses_count);
        applyClassesText = headerView.findViewById(R.id.tv_applyclasses);
        applyClassesLayout = headerView.findViewById(R.id.layout_applyclasses);
        headerImage = headerView.findViewById(R.id.iv_header);
        avatarImage = headerView.findViewById(R.id.ci_avator);
        descImageA = headerView.findViewById(R.id.iv_desc_a);
        descImageB = headerView.findViewById(R.id.iv_desc_b);
        descImageC = headerView.findViewById(R.id.iv_desc_c);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        descImageA.setLayoutParams(params);
        descImageB.setLayoutParams(params);
        descImageC.setLayoutParams(params);
    }

    @Override
    public void initViews( ) {
        mjId = getIntent().getIntExtra("data",0);
        if (mjId == 0) {
            return;
        }
        String tittle=getIntent().getStringExtra("tittle");
        tv_tittle.setText(tittle==null?"":tittle);
        rv_manicurist.setLayoutManager(new LinearLayoutManager(this));

        // openLoadMore(pageSize, true) turns on the adapter's load-more callback, which is
        // onLoadMoreRequested below. The header is added so it sits above the first comment row.
        commentAdapter = new CommentAdapter(R.layout.layout_comment1, comments);
        commentAdapter.openLoadMore(pageSize, true);
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.addHeaderView(headerView);
        rv_manicurist.setAdapter(commentAdapter);

        // Two messages are queued on the handler; refresh and loadMore post code 1 again after
        // changing page, so code 1 is the one repeated per page.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }
    /**
     * Sends GET /mj/{id}, e.g. /mj/42 for id 42. The token is attached only when logged in, so
     * guests can still load the profile; ManicuristDetailCallback receives the reply.
     */
    void loadDetail(int mjId) {
        ApiRequest request = new ApiRequest("/mj/" + mjId);
        RequestParams params = new RequestParams();
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        request.get(params, new ManicuristDetailCallback(this));
    }
    /**
     * Sends GET /comment with count, page and mj_id as parameters, e.g. count 20, page 2 for the
     * second block of 20. Unlike loadDetail, it never sends a token.
     */
    final void loadComments(int mjId) {
        ApiRequest request = new ApiRequest("/comment");
        RequestParams params = new RequestParams();
        params.put("count",pageSize);
        params.put( "page",page);
        params.put("mj_id",mjId);
        request.get(params, new ManicuristCommentCallback(this));
    }
    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }
    final void bindData() {
        // Both branches set the label, the background and clickability, so a later call can move
        // the button either way between requested and not requested.
        if(manicurist.isRequested()){
            applyClassesText.setText(getString(R.string.haveapplyclasses));
            applyClassesLayout.setBackgroundResource(R.drawable.bg_btn_notclickable);
            applyClassesLayout.setClickable(false);
        }else {
            applyClassesText.setText(getString(R.string.applyclasses));
            applyClassesLayout.setBackgroundResource(R.drawable.bg_normal_btn);
            applyClassesLayout.setClickable(true);
        }
        tv_tittle.setText(manicurist.getNickname());
        descText.setText(manicurist.getHi());
        // The request count is turned into a string and placed into the have_apply_count format,
        // e.g. a count of 7 fills the placeholder with "7".
        String applyClassesCountText=String.format(getString(R.string.have_apply_count),manicurist.getRequest_count()+"");
        this.applyClassesCountText.setText(applyClassesCountText);
        ImageLoader.loadAvatar(manicurist.getAvatar(), avatarImage);
        ImageLoader.loadOriginalImage(manicurist.getImage(), headerImage);
        ImageLoader.loadOriginalImage(manicurist.getDesc_image_a(), descImageA);
        ImageLoader.loadOriginalImage(manicurist.getDesc_image_b(), descImageB);
        ImageLoader.loadOriginalImage(manicurist.getDesc_image_c(), descImageC);
    }

    /**
     * 拍照
     */
    @Override
    public void onTakePhoto() {
        captureImage();

    }
    /**
     * 从相册选择图片
     */
    @Override
    public void onPickImage(){
        pickImage();
    }

    @Override
    public void sendComment(String message, String filePath)
    {
        sendComment(message,filePath,0);
    }

    @Override
    public void sendComment(String message,String filePath, int commentId)
    {
        sendComment(message,filePath,commentId,null);
    }
    /**
     * 回复
     */

    @Override
    public void sendComment(String message, String filePath, int commentId, UserEntity userEntity) {

        //回复
        ApiRequest request=new ApiRequest("/comment");
        Map map=new LinkedHashMap();
        map.put("auth_token",ApplicationContext.getInstance().getAuthToken());
        map.put("mj_id",mjId);
        if (commentId!=0) {
            map.put("comment_id",commentId);
        }
        if (userEntity!=null) {
            map.put("to_user_id",userEntity.getId());
        }
        if (!TextUtils.isEmpty(filePath)){
            map.put("image",filePath);
        }
        map.put("content",message);
        JSONObject jsonObject = new JSONObject(map);
        request.post(this,new StringEntity(jsonObject.toString(),ContentType.APPLICATION_JSON),
                new ManicuristCommentPostCallback(this,this));
    }
    @Override
    public void onPreviewImage(String imageUrl) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("data", imageUrl);
        intent.putExtra("delete", true);
        startActivityForResult(intent, REQUEST_COMMENT);
    }
    @Override
    public void initListeners() {
        tv_share.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        applyClassesLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.layout_comment:
                // Commenting needs a login: logged-out users go to the login screen instead of the
                // popup. Comment id 0 and no user make it a top-level comment.
                if(ApplicationContext.getInstance().isLoggedIn()){
                    showCommentPopup(0, null);
                }else {
                    AppUtils.startLoginActivity(this);
                }
                break;
            case R.id.layout_applyclasses:
                // Applying needs a login too: logged-out users go to the login screen.
                if(ApplicationContext.getInstance().isLoggedIn()){
                    applyForClass();
                }else {
                    AppUtils.startLoginActivity(this);
                }
                break;
            default:
                break;
        }

    }
    /**
     * 分享
     */
    private void share() {
        // Nothing happens until the detail has loaded, because manicurist stays null before that.
        if (manicurist != null) {
            // A new popup is built on every tap with a fixed icon, title, text and link, so
            // nothing shared depends on the manicurist shown.
            sharePopup = new SharePopupWindow(this);
            sharePopup.setImageResId(R.mipmap.icon_leeavatar);
            sharePopup.setTitle(getString(R.string.app_name));
            sharePopup.setText(getString(R.string.manicurist_share_content));
            sharePopup.setTargetUrl("http://app-server.example/share.html");

            sharePopup.setShareListener(new ManicuristShareListener(this));
            sharePopup.showAtLocation(rv_manicurist, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    /**
     * Sends POST /user/do with auth_token, mj_id and b="request" in that key order;
     * ManicuristRefreshCallback receives the reply.
     */
    private void applyForClass(){
        ApiRequest request=new ApiRequest("/user/do");
        Map map=new LinkedHashMap();
        map.put("auth_token",ApplicationContext.getInstance().getAuthToken());
        map.put("mj_id",mjId);
        map.put("b","request");
        JSONObject jsonObject = new JSONObject(map);
        request.post(this,new StringEntity(jsonObject.toString(),ContentType.APPLICATION_JSON),
                new ManicuristRefreshCallback(this,this));

    }
    /**
     * 显示评论的pop
     *
     * @param commentId 一级评论id
     */
    void showCommentPopup(int commentId, UserEntity userEntity) {
        // A new popup is made each time and given the comment id, the target user and this
        // activity. The reference is kept so that a REQUEST_COMMENT result can clear its image.
        commentPopup = new CommentPopupWindow(this, commentId, userEntity, this);
        commentPopup.showAtLocation(rv_manicurist, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current user's avatar on every resume, so coming back from login shows it;
        // when logged out the view is left unchanged.
        if(ApplicationContext.getInstance().isLoggedIn()){
            ImageLoader.loadAvatar(ApplicationContext.getInstance().getCurrentUser().getAvatar(), ci_my_avator);
        }
    }
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // When no app handles ACTION_PICK, a toast is shown instead of crashing.
        try {
            startActivityForResult(intent, REQUEST_PICK);
        }
        catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片选择应用！");
        }
    }
    private void captureImage() {
        // Runs only when external storage is mounted; otherwise the tap does nothing. The photo
        // goes to DCIM/nailstudio, made if absent, named nailstudio plus a yyyyMMdd_HHmmss stamp
        // and .jpg, so two shots in the same second get the same name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断是否有 SD 卡。
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/nailstudio";
            File dir = new File(savePath);
            if (!dir.exists()) { //判断路径是否存在，假设没有的话，创建新的文件夹。
                dir.mkdir();
            }
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            // Stored before the camera starts because the camera writes to this path and
            // onActivityResult needs it to find the photo.
            cameraPath = dir.getPath() + "/nailstudio" + format.format(date) + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            startActivityForResult(intent, REQUEST_CAMERA);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    private void cropImage(Uri source, int outputX, int outputY, int requestCode) {
        // Asks for a square crop (aspect 1:1) scaled to outputX by outputY and written to
        // cropPath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // For a content URI, the file path comes from the _data column and the crop is written
        // beside it with ".tmp" added, e.g. a/b.jpg becomes a/b.jpg.tmp, so the picked file itself
        // is left as it is. With no such row, the crop targets the source's own path.
        Cursor cursor = getContentResolver().query(source, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DATA) != -1) {
            String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            cropPath = dataPath + ".tmp";
        }
        else {
            cropPath = source.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        intent.putExtra("noFaceDetection", true); //no face detection
        try {
            startActivityForResult(intent, requestCode);
        }
        catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片裁剪工具！");
        }
    }
    /**
     * onActivityResult
     *
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The new photo is scanned into the media store, then cropped from its file
                    // URI.
                    FileUtil.scanMediaFile(this, cameraPath);
                    cropImage(Uri.fromFile(new File(cameraPath)), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        cropImage(data.getData(), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                    }
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The file at cropPath is preferred; the "data" bitmap extra is read only when
                    // cropPath is empty. cropImage always sets cropPath before starting, so the
                    // file is the usual source.
                    if (!TextUtils.isEmpty(cropPath)) {
                        selectedBitmap = BitmapFactory.decodeFile(cropPath);
                    }
                    else if (data != null) {
                        selectedBitmap = data.getExtras().getParcelable("data");
                    }
                    //上传文件
                    if (selectedBitmap == null) {
                        Toast.makeText(this, "未找到所选图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // PNG is lossless, so the 100 only fills the quality argument. The whole
                    // encoded image is held in memory and uploaded as a stream, and
                    // ManicuristUploadCallback receives the result.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    FileUploader.uploadStream(new ByteArrayInputStream(bos.toByteArray()),
                            new ManicuristUploadCallback(this,this));
                }
                // Cleared on every crop result, successful or not, so a later crop cannot pick up
                // an old camera path.
                cameraPath = "";
                break;
            case REQUEST_COMMENT:
                // On RESULT_OK from the preview, the open comment popup's image is cleared; the
                // case then falls into default, which only breaks.
                if (resultCode == RESULT_OK) {
                    if(commentPopup!=null){
                        commentPopup.clearImage();
                    }
                }
            default:
                break;
        }
    }
    /**
     * 刷新
     */
    final void refresh() {
        // Goes back to page 1 with hasMore reset, then posts message 1 again. The comments list
        // itself is not touched here.
        page = 1;
        firstPage = true;
        hasMore = true;
        handler.sendEmptyMessage(1);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Does nothing once hasMore is false. Otherwise it advances page before posting, so
        // message 1 sees the next page number, and marks the load as not the first page.
        if (hasMore) {
            page++;
            firstPage = false;
            handler.sendEmptyMessage(1);
        }
    }
    /**
     * Binds top-level comments; each row also builds its own nested list of replies.
     */
    class CommentAdapter extends BaseQuickAdapter<CommentEntity> {
        public CommentAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CommentEntity item) {
            holder.setText(R.id.tv_content, item.getContent());
            UserEntity user = item.get_user();
            holder.setText(R.id.tv_time,DateUtil.formatTimeAgo(item.getCreated_at()));
            ImageView avatar = holder.getView(R.id.ci_avator);
            ImageView image = holder.getView(R.id.iv_image);
            if (user != null) {
                holder.setText(R.id.tv_nickname, user.getName());
                holder.setText(R.id.tv_time,DateUtil.formatTimeAgo(item.getCreated_at()));
                ImageLoader.loadAvatar(user.getAvatar(), avatar);
            }
            // The image is shown only for a non-empty URL. Setting GONE otherwise keeps a recycled
            // row from showing an earlier comment's image.
            if (!TextUtils.isEmpty(item.getImage())) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadFullImage(item.getImage(), image);
            } else {
                image.setVisibility(View.GONE);
            }
            // A new layout manager is made on every bind, and a new SubCommentAdapter when replies
            // exist. The reply list is hidden whenever the count is 0, whatever getSubcomments
            // returns.
            RecyclerView rv_subcomment = holder.getView(R.id.rv_subcomment);
            rv_subcomment.setLayoutManager(new LinearLayoutManager(ManicuristDetailActivity.this));
            if (item.getSubcomments_count()>0) {
                rv_subcomment.setVisibility(View.VISIBLE);
                List<CommentEntity> subcomments = item.getSubcomments();
                rv_subcomment.setAdapter(new SubCommentAdapter(R.layout.layout_comment2, item, subcomments));
            } else {
                rv_subcomment.setVisibility(View.GONE);
            }
            TextView tv_reply = holder.getView(R.id.tv_reply);
            // commentClickListener reads these tags. Here only level1 is set, while reply rows set
            // both level1 and level2.
            tv_reply.setTag(R.id.level1, item);
            tv_reply.setOnClickListener(commentClickListener);
            LinearLayout layout_image = holder.getView(R.id.layout_image);
            // The comment itself is the untagged object that ImageClickListener casts back.
            layout_image.setTag(item);
            layout_image.setOnClickListener(imageClickListener);
        }
    }

    /**
     * Binds the replies under one top-level comment, which is kept as parentComment so that each
     * reply row can carry its thread.
     */
    private class SubCommentAdapter extends BaseQuickAdapter<CommentEntity> {
        private CommentEntity parentComment;

        SubCommentAdapter(int layoutResId, CommentEntity parentComment, List<CommentEntity> data) {
            super(layoutResId, data);
            this.parentComment = parentComment;
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentEntity item) {
            // The text is built as the sender's name, optionally " reply-word " and the target's
            // name, then ": " and the content. The spans color the names by character offsets into
            // that string.
            String reply = " " + ApplicationContext.getInstance().getString(R.string.reply) + " ";
            SpannableString content;
            StringBuilder builder=new StringBuilder();
            builder.append(item.get_user().getName());
            if (item.get_to_user() != null) {
                builder.append(reply);
                builder.append(item.get_to_user().getName());
                builder.append(": ");
                builder.append(item.getContent());
                content = new SpannableString(builder.toString());
                //设置名字颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ApplicationContext.getInstance().getResources().getColor(R.color.main));
                // Example: with a 3-character sender, a 2-character reply word (reply length 4)
                // and a 2-character target, the text is "xxx yy zz: …". The first span runs 0 to
                // 4, the sender plus the following space. The second runs 3+4=7 to 7+2+1=10, the
                // target plus the colon.
                content.setSpan(colorSpan, 0, item.get_user().getName().length()+1,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置回复对象名字颜色
                ForegroundColorSpan toUserColorSpan = new ForegroundColorSpan(
                        ApplicationContext.getInstance().getResources().getColor(R.color.main));
                int toUserStart = item.get_user().getName().length() + reply.length();
                int toUserEnd = item.get_user().getName().length() +
                        reply.length() + item.get_to_user().getName().length()+1;
                content.setSpan(toUserColorSpan, toUserStart, toUserEnd,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(": ");
                builder.append(item.getContent());
                content = new SpannableString(builder.toString());
                //设置名字颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ApplicationContext.getInstance().getResources().getColor(R.color.main));
                // With no target, the span runs 0 to name length + 1, e.g. 0 to 4 for a
                // 3-character name, which covers the name and the colon.
                content.setSpan(colorSpan, 0, item.get_user().getName().length()+1,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ImageView imageView = holder.getView(R.id.iv_image);
            holder.setText(R.id.tv_content, content);
            if (!TextUtils.isEmpty(item.getImage())) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadFullImage(item.getImage(), imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The whole row carries both the parent (level1) and this reply (level2), so a tap
            // anywhere on a reply reaches commentClickListener with both.
            holder.itemView.setTag(R.id.level1, parentComment);
            holder.itemView.setTag(R.id.level2, item);
            holder.itemView.setOnClickListener(commentClickListener);
            LinearLayout layout_image = holder.getView(R.id.layout_image);
            layout_image.setTag(item);
            layout_image.setOnClickListener(imageClickListener);

        }
    }
    /**
     * Starts the preview from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added, since starting an activity from outside an activity context needs it. No delete flag
     * is passed, unlike onPreviewImage.
     */
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CommentEntity item = (CommentEntity) v.getTag();
            Intent intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), ImagePreviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", item.getImage());
            ApplicationContext.getInstance().startActivity(intent);
        }
    }

    /**
     * Single shared instances, reused by every row of both adapters.
     */
    private ImageClickListener imageClickListener = new ImageClickListener();
    private View.OnClickListener commentClickListener = new ManicuristReplyClickListener(this);

}
