/*
 * Shows one video, whose id comes from the "data" intent extra, with a player area on top and
 * goods and comment tabs below. onCreate binds the views, then sizes the player, builds the two
 * tabs and queues a handler message, and then wires every click to onClick. onClick routes each
 * action: play or open the course page, like, keep, share, write a comment, and add goods to the
 * cart or open it. The image flow for comments is driven by request codes in onActivityResult: a
 * camera shot (5) or a gallery pick (6) goes to a crop (7), and the cropped result is uploaded as
 * a PNG. photoPath and cropPath carry the file locations between these steps. Counts, liked and
 * kept states are drawn from the video field.
 */
package cn.rentebex.ui.activity;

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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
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
import cn.rentebex.CommentTargetListener;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.TaoBaoGoods;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.entity.VideoDetailEntity;
import cn.rentebex.ui.adapter.BasePagerAdapter;
import cn.rentebex.ui.fragment.CommentFragment;
import cn.rentebex.ui.fragment.GoodsFragment;
import cn.rentebex.ui.view.CommentPopupWindow;
import cn.rentebex.ui.view.PagedListView;
import cn.rentebex.ui.view.PagerSlidingTabStrip;
import cn.rentebex.ui.view.ScrollableLayout;
import cn.rentebex.ui.view.SharePopupWindow;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.FileUtil;
import cn.rentebex.util.ScreenUtils;
import cn.rentebex.videoview.media.IjkVideoView;
import cn.rentebex.videoview.media.VideoControllerView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.logging.util.L;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Detail screen for one video: a player area on top, a goods tab and a comment tab below, and
 * like, share, keep and cart actions. The pager listener methods onPageScrolled, onPageSelected
 * and onPageScrollStateChanged are called by the pager set up in initListener.
 */
public class VideoDetailFragmentActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        CommentPopupListener,
        CommentTargetListener,
        CommentEditListener {

    @BindView(R.id.pts_tittle)
    PagerSlidingTabStrip pts_tittle;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;
    @BindView(R.id.layout_fullscreen)
    RelativeLayout layout_fullscreen;
    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_video_close)
    ImageView iv_video_close;
    @BindView(R.id.video_view)
    IjkVideoView video_view;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * The field name ivImage differs from its id iv_image. The binder maps it by id.
     */
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.layout_placeholder)
    RelativeLayout layout_placeholder;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_whose)
    TextView tv_whose;
    @BindView(R.id.tv_appreciate)
    TextView tv_appreciate;
    @BindView(R.id.iv_appreciate)
    ImageView iv_appreciate;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.layout_appreciate)
    LinearLayout layout_appreciate;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_collect)
    LinearLayout layout_collect;
    @BindView(R.id.sl_content)
    ScrollableLayout sl_content;
    @BindView(R.id.layout_send_comment)
    LinearLayout layout_send_comment;
    @BindView(R.id.layout_car)
    LinearLayout layout_car;
    @BindView(R.id.tv_see_car)
    TextView tv_see_car;
    @BindView(R.id.tv_join_car)
    TextView tv_join_car;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    /**
     * Holds exactly two fragments once initViewPager runs, GoodsFragment at index 0 and
     * CommentFragment at index 1. It stays empty when videoId is 0.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * A value of 0 means no video was passed. initData then skips the player, the tabs and
     * detailCallback.
     */
    int videoId = 0;

    /**
     * Gets this activity as its argument. Message 1 is queued from initData and from a successful
     * course-detail result, and message 3 only from the latter.
     */
    Handler handler = new VideoDetailFragmentHandler(this);
    boolean isPaused;

    private boolean isBackPressed;

    /**
     * True only when the comment being posted has no parent comment and no reply user. It is set
     * before each post, so it reflects the latest send.
     */
    private boolean isTopLevelComment;
    /**
     * Created once in initData and passed to every loadVideoDetail request. It stays null when
     * videoId is 0.
     */
    private JsonResponseHandler detailCallback;

    /**
     * Replaced by a new popup on every showCommentPopup call. A preview result with code 8 clears
     * the image on the current popup.
     */
    CommentPopupWindow commentPopup;
    SharePopupWindow sharePopup;

    /**
     * Set by captureImage, read when the camera result (5) arrives, and reset to an empty string
     * after any crop result (7).
     */
    private String photoPath;  //拍摄照片路径
    /**
     * Set by every cropImage call before the crop starts, so a crop result (7) reads the file of
     * the latest crop request.
     */
    private String cropPath;   //裁剪照片路径
    /**
     * Decoded from the crop output and then uploaded. It keeps its value after the upload.
     */
    private Bitmap croppedBitmap;  //获取到的图片
    private Bitmap cachedBitmap;

    /**
     * Null means no detail yet. refreshVideoInfo, showSharePopup and the play button do nothing
     * while it is null.
     */
    VideoDetailEntity video;

    /**
     * Starts false, matching portrait. Only toggleOrientation flips it, so it records the
     * requested orientation, not the one actually shown.
     */
    private boolean isLandscape;
    boolean isPlayerSetUp;

    /**
     * Created only in initPlayer, which runs only when videoId is non-zero. onConfigurationChanged
     * uses it.
     */
    VideoControllerView mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: initView binds the fields that initData and initListener
        // then read.
        super.onCreate(savedInstanceState);
        // The layout must be set before initView binds, because the bind looks up views in this
        // content.
        setContentView(R.layout.fragmentactivity_videodetail);
        initView();
        initData();
        initListener();
    }

    /**
     * Tab order is fixed: index 0 is GoodsFragment and index 1 is CommentFragment. onClick (cart)
     * and onPageSelected cast by these indexes, so reordering breaks both. Both fragments must implement
     * PagedListCallback.
     */
    private void initViewPager() {
        // Tab titles come from a resource array, and the adapter pairs them with fragments by
        // index.
        String[] videoDetailTypes = getResources().getStringArray(R.array.videodetail_array);
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle goodsArgs = new Bundle();
        // Both fragments receive the same videoId under the key "videoId" in their arguments.
        goodsArgs.putInt("videoId", videoId);
        goodsFragment.setArguments(goodsArgs);
        fragments.add(goodsFragment);
        CommentFragment commentFragment = new CommentFragment();
        Bundle commentArgs = new Bundle();
        commentArgs.putInt("videoId", videoId);
        commentFragment.setArguments(commentArgs);
        fragments.add(commentFragment);
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments,
                videoDetailTypes);
        vp_content.setAdapter(adapter);
        // The tab strip is attached only after the pager has its adapter, so the strip can read
        // the titles.
        pts_tittle.setViewPager(vp_content);
        // The scroll container must match the first visible tab. Later tab switches update it in
        // onPageSelected.
        sl_content.getHelper().setCurrentScrollableContainer((PagedListView.PagedListCallback) fragments.get(0));
    }

    /**
     * Starts a square crop (aspect 1:1) at width by height pixels, and the result comes back under
     * requestCode. The output file is the source file's path from the "_data" column plus ".tmp",
     * or the URI path when the resolver returns no such row.
     */
    private void cropImage(Uri uri, int width, int height, int requestCode) {
        // The extras ask for a square crop at width by height pixels, and the result arrives in
        // onActivityResult under requestCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // Asks the content resolver for the row behind the URI, so the "_data" file path can be
        // used when one exists.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // All three checks must pass before reading the column. For example, a row whose _data is
        // /dcim/a.jpg gives the crop output /dcim/a.jpg.tmp.
        if(cursor != null && cursor.moveToFirst() && cursor.getColumnIndex("_data") != -1)
        {
            cropPath = cursor.getString(cursor.getColumnIndex("_data"))
                    + ".tmp";
        }
        else
        {
            // Without such a row the output path equals the input path, so the crop is written
            // over the source file.
            cropPath = uri.getPath();
        }
        // Closed on both branches, whenever the query returned a cursor.
        if (cursor != null) {
            cursor.close();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        intent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            // With no crop app installed, a toast is shown and no result arrives, so cropPath
            // keeps the value set above.
            AppUtils.showShortToast("本机未安装图片裁剪工具！");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever the request code, so share
        // flows get their results too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request codes: 5 camera, 6 gallery, 7 crop, 8 image preview, 9 course detail. Code 2,
        // from openLogin, falls to default.
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        // The new photo is scanned into the media store before cropping, so the
                        // resolver query in cropImage can find its row.
                        FileUtil.scanFile(this, photoPath);
                        // The crop size is 200 dp converted to pixels on each side, and its result
                        // comes back as code 7.
                        cropImage(Uri.fromFile(new File(photoPath)), DensityUtil.dip2px(200), DensityUtil.dip2px(200), 7);
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The gallery returns a content URI in data, which the crop opens
                        // directly.
                        cropImage(data.getData(), DensityUtil.dip2px(200), DensityUtil.dip2px(200), 7);
                    }
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    // cropPath is set by every cropImage call, so the file branch is taken after
                    // any crop launched here. The "data" extra is the fallback.
                    if (!TextUtils.isEmpty(cropPath))
                        croppedBitmap = BitmapFactory.decodeFile(cropPath);
                    else if (data != null)
                        croppedBitmap = data.getExtras().getParcelable("data");
                    // Returns before photoPath is cleared when nothing could be decoded.
                    if (croppedBitmap == null) {
                        Toast.makeText(this, "未找到所选图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // PNG is lossless, so the quality value 100 does not change the bytes. The
                    // whole image is held in memory before the upload.
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    // The upload callback receives this activity in both of its arguments.
                    FileUploader.uploadStream(new ByteArrayInputStream(outStream.toByteArray()), new VideoDetailFragmentUploadCallback(this,this));
                }
                // Runs for any crop result code, so a cancelled crop also clears the camera path.
                photoPath = "";
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    // The preview was opened with "delete" set to true, and an OK result removes
                    // the image attached to the current popup.
                    if (commentPopup != null)
                        commentPopup.clearImage();
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    // Messages 1 and 3 are queued only after the course-detail screen returns OK.
                    handler.sendEmptyMessage(1);
                    handler.sendEmptyMessage(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing "data" extra gives the default 0.
        videoId = getIntent().getIntExtra("data", 0);
        if (videoId != 0) {
            initPlayer();
            initViewPager();
            detailCallback = new VideoDetailFragmentLoadCallback(this,this);
            handler.sendEmptyMessage(1);
        }

    }

    private void initPlayer() {
        // The native player libraries are loaded once per process. The profiling begun on the next
        // line is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        mediaController = new VideoControllerView(this,false);
        video_view.setMediaController(mediaController);

        // video area height follows the screen width
        double height = (ScreenUtils.getScreenWidth()) * (ScreenUtils.getVideoRatio());
        // Two parameter objects are needed because the parents differ. fullSP is shared by
        // layout_fullscreen and iv_placeholder.
        RelativeLayout.LayoutParams fullSP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)height);
        LinearLayout.LayoutParams halfSP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)height);
        layout_fullscreen.setLayoutParams(fullSP);
        layout_placeholder.setLayoutParams(halfSP);
        iv_placeholder.setLayoutParams(fullSP);
    }

    /**
     * Sends a GET to /video/{videoId}. The params are null unless the user is logged in, in which
     * case only auth_token is sent. Responses go to the shared detailCallback.
     */
    final void loadVideoDetail(int videoId) {
        ApiRequest request = new ApiRequest("/video/" + videoId);
        RequestParams params = null;
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params = new RequestParams();
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        request.get(params, detailCallback);
    }

    /**
     * Same request as loadVideoDetail, but each call gets a new refresh callback instead of
     * detailCallback.
     */
    final void reloadVideoDetail(int videoId) {
        ApiRequest request = new ApiRequest("/video/" + videoId);
        RequestParams params = null;
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params = new RequestParams();
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        request.get(params, new VideoDetailFragmentRefreshCallback(this));
    }

    /**
     * Each shown count is the fake count plus the real one; for example, a fake like count of 100
     * and a real one of 23 show as 123.
     */
    final void refreshVideoInfo() {
        if (video != null) {
            tv_tittle.setText(video.getName());
            tv_whose.setText(video.getWhose() + " | " + "播放：" + (video.getFake_play_count() + video.getPlay_count()));
            if (video.isLiked()) {
                // Once the video is liked, the like row stops taking clicks. The else branch does
                // not turn clicks back on.
                layout_appreciate.setClickable(false);
                iv_appreciate.setSelected(true);
                tv_appreciate.setSelected(true);
            } else {
                iv_appreciate.setSelected(false);
                tv_appreciate.setSelected(false);
            }
            tv_appreciate.setText((String.valueOf(video.getFake_like_count() + video.getLike_count())));
            if (video.isKeeped()) {
                // The keep row follows the same rule: it is disabled once kept and not re-enabled
                // here.
                layout_collect.setClickable(false);
                iv_collect.setSelected(true);
            } else {
                iv_collect.setSelected(false);
            }
            tv_collect.setText(String.valueOf(video.getFake_keep_count() + video.getKeep_count()));
            // Shares have no selected state, so only the count is drawn.
            tv_share.setText(String.valueOf(video.getFake_share_count() + video.getShare_count()));
        }
    }

    @Override
    public void initListener() {
        // Every click goes through onClick, which tells the views apart by id.
        layout_appreciate.setOnClickListener(this);
        layout_share.setOnClickListener(this);
        layout_collect.setOnClickListener(this);
        iv_placeholder.setOnClickListener(this);
        // Page changes reach onPageSelected, which keeps the scroll container and the bottom bar
        // in step with the tab.
        vp_content.addOnPageChangeListener(this);
        layout_send_comment.setOnClickListener(this);
        tv_join_car.setOnClickListener(this);
        tv_see_car.setOnClickListener(this);
        iv_video_close.setOnClickListener(this);

        iv_play.setOnClickListener(this);
    }

    /**
     * Requests the opposite orientation of the one last requested, then flips isLandscape to
     * match.
     */
    final void toggleOrientation() {

        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isLandscape = !isLandscape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the player to fill the screen and hides the bottom bar. Portrait
        // recomputes the width-based height and shows the bar again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            RelativeLayout.LayoutParams fullSP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams halfSP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout_fullscreen.setLayoutParams(fullSP);
            video_view.setLayoutParams(fullSP);
            // Called after the new parameters are set so the player lays out at the new size.
            video_view.resetLayout();
            layout_placeholder.setLayoutParams(halfSP);
            iv_placeholder.setLayoutParams(fullSP);
            mediaController.updateFullScreen();
            layout_bottom.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Same formula as initPlayer, using the screen width read at the time of this call.
            double height = (ScreenUtils.getScreenWidth()) * (ScreenUtils.getVideoRatio());
            LinearLayout.LayoutParams halfSP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)height);
            RelativeLayout.LayoutParams fullSP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)height);
            layout_fullscreen.setLayoutParams(fullSP);
            layout_placeholder.setLayoutParams(halfSP);
            iv_placeholder.setLayoutParams(fullSP);
            video_view.setLayoutParams(fullSP);
            video_view.resetLayout();
            mediaController.updateFullScreen();
            layout_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, since super may finish the activity.
        isBackPressed = true;
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing.
        if (video_view.isPlaying()) {
            video_view.pause();
        }
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the player released before the native profiling ends and the
        // trade SDK is torn down.
        video_view.stopPlayback();
        video_view.release(true);
        IjkMediaPlayer.native_profileEnd();
        AlibcTradeSDK.destory();
    }

    private void showSharePopup() {
        // A share popup opens only when the detail is loaded and the placeholder has a drawable.
        // Otherwise nothing happens.
        if (video != null) {
            sharePopup = new SharePopupWindow(this);
            if (iv_placeholder.getDrawable() != null) {
                // The drawable must be a GlideBitmapDrawable, or this cast throws.
                Bitmap bitmap = ((GlideBitmapDrawable) iv_placeholder.getDrawable()).getBitmap();
                sharePopup.setBitmap(croppedBitmap);
                sharePopup.setTitle(video.getName());
                // The share text is a string resource formatted with the video's owner text and
                // name, in that order.
                sharePopup.setText(String.format(getString(R.string.share_video_text), video.getWhose(), video.getName()));
                // The share link ends with the current videoId.
                sharePopup.setTargetUrl("http://api.videoapp.example/video/" + videoId);
                sharePopup.setBitmap(bitmap);
                sharePopup.setShareListener(new ShareResultListener(this));
                sharePopup.showAtLocation(layout_fullscreen, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_video_close:
                onBackPressed();
                break;
            case R.id.iv_play:
                // Plays when the link differs from the unpaid marker text, and sends the play
                // action. An unpaid video opens the course page instead, whose OK result (9) is
                // handled in onActivityResult.
                if (video != null && !video.getLink().equals("未支付")) {
                    layout_fullscreen.setVisibility(View.VISIBLE);
                    iv_placeholder.setVisibility(View.GONE);
                    iv_play.setVisibility(View.GONE);
                    iv_video_close.setVisibility(View.GONE);
                    mediaController.show(0);
                    video_view.start();
                    doVideoAction(1);
                } else if (video != null && video.getLink().equals("未支付")) {
                    Intent intent = new Intent(this, CourseDetailActivity.class);
                    intent.putExtra("course_id", video.get_course().getId());
                    intent.putExtra("tittle", video.get_course().getName());
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.layout_appreciate:
                // Like and keep both go through doVideoAction, which sends a logged-out user to
                // login first.
                doVideoAction(2);
                break;
            case R.id.layout_share:
                showSharePopup();
                break;
            case R.id.layout_collect:
                doVideoAction(4);
                break;
            case R.id.layout_send_comment:
                // Writing a comment requires login. onCommentOn(0) opens a popup for a comment
                // with no parent.
                if (!ApplicationContext.getInstance().isLoggedIn()) {
                    AppUtils.startLoginActivity(this);
                } else {
                    onCommentOn(0);
                }
                break;
            case R.id.tv_see_car:
                openMyCarts();
                break;
            case R.id.tv_join_car:
                // Index 0 is the goods tab, so this cast depends on the tab order. Each selected
                // item opens its own add-to-cart page, one show call per item.
                SparseArray<TaoBaoGoods> selectGoods = ((GoodsFragment)fragments.get(0)).getSelectedGoods();
                for(int i=0;i<selectGoods.size();i++)
                    addGoodsToCart(selectGoods.valueAt(i).getTid());
            default:
                break;
        }
    }

    private void addGoodsToCart(String tid) {
        // Opens the add-to-cart page for one goods id as an H5 page, with fixed extra parameters.
        AlibcAddCartPage addCartPage = new AlibcAddCartPage(tid);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        Map<String, String> exParams = new HashMap<>();
        //自定义参数部分
        exParams.put("isv_code", "appisvcode");
        exParams.put("scm", "scm");
        exParams.put("pvid", "pvid");
        exParams.put("isvParam", "示例应用");
        AlibcTrade.show(this, addCartPage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                // A toast is shown on success. The result fields read below are not used.
                Toast.makeText(VideoDetailFragmentActivity.this, "成功", Toast.LENGTH_SHORT).show();
                if(tradeResult.payResult!=null) {
                    List<?> paySuccessOrders = tradeResult.payResult.paySuccessOrders;
                }
                if(tradeResult.resultType!=null) {
                    String resultType = tradeResult.resultType.toString();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //打开电商组件失败信息回调
                L.e("加入购物车失败"+code+msg);
            }
        });
    }

    /**
     * Opens the user's cart page. Each order the result lists as paid is reported to the server
     * through submitTaobaoOrder, using its toString value.
     */
    private void openMyCarts(){
        AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        Map<String, String> exParams = new HashMap<>();
        //自定义参数部分
        exParams.put("isv_code", "appisvcode");
        exParams.put("scm", "scm");
        exParams.put("pvid", "pvid");
        exParams.put("isvParam", "示例应用");

        AlibcTrade.show(this, myCartsPage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                if (tradeResult.payResult != null) {
                    List<?> paySuccessOrders = tradeResult.payResult.paySuccessOrders;
                    for (Object order : paySuccessOrders) {
                        submitTaobaoOrder(order.toString());
                    }
                }
                if (tradeResult.resultType != null) {
                    String resultType = tradeResult.resultType.toString();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //打开电商组件失败信息回调
                L.e("加入购物车失败" + code + msg);
            }
        });
    }

    /**
     * Posts a JSON body with video_id, the order number and amount 0, plus auth_token only when
     * logged in. The response goes to a callback that does nothing.
     */
    private void submitTaobaoOrder(String orderNo){
        ApiRequest request = new ApiRequest("/order/taobaocallback");
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        if (ApplicationContext.getInstance().isLoggedIn())
            args.put("auth_token", ApplicationContext.getInstance().getAuthToken());

        args.put("video_id", videoId);
        args.put("orderno", orderNo);
        args.put("amount", 0);
        JSONObject requestJson = new JSONObject(args);
        StringEntity stringEntity = new StringEntity(requestJson.toString(), ContentType.APPLICATION_JSON);
        request.post(VideoDetailFragmentActivity.this, stringEntity, new VideoDetailFragmentNoopCallback(this));

    }

    /**
     * Intentionally empty, as the listener interface requires it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // The index cast needs every fragment to be a PagedListCallback. Tab 0 shows the cart bar
        // and tab 1 the comment bar; any other index changes only the container.
        sl_content.getHelper().setCurrentScrollableContainer((PagedListView.PagedListCallback) fragments.get(position));
        if (position == 0) {
            layout_car.setVisibility(View.VISIBLE);
            layout_send_comment.setVisibility(View.GONE);
        } else if (position == 1) {
            layout_car.setVisibility(View.GONE);
            layout_send_comment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCommentOn(int commentId) {
        showCommentPopup(commentId, null);
    }

    @Override
    public void onReply(int commentId, UserEntity user) {
        showCommentPopup(commentId, user);
    }

    public void showCommentPopup(int commentId, UserEntity user) {
        // Each call creates a new popup anchored at the bottom of sl_content. A commentId of 0
        // with a null user means a top-level comment.
        commentPopup = new CommentPopupWindow(this, commentId, user, this);
        commentPopup.showAtLocation(sl_content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void pickImageFromGallery() {
        // Picks from external images, and the result comes back as code 6.
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, null);
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        try {
            startActivityForResult(pickImageIntent, 6);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片选择应用！");
        }
    }

    private void captureImage() {
        // When external storage is not mounted, nothing happens and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Photos go to a videoapp folder under DCIM, and mkdir creates only that last level.
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getPath()
                    + "/videoapp";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdir();
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            // The name is "videoapp" plus a yyyyMMdd_HHmmss timestamp plus ".jpg", so two shots
            // within the same second get the same path.
            photoPath = dir.getPath() + "/videoapp" + format.format(date)
                    + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // The camera writes to photoPath, and the result comes back as code 5.
            startActivityForResult(intent, 5);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void onTakePhoto() {
        captureImage();
    }

    @Override
    public void onPickImage() {
        pickImageFromGallery();
    }

    @Override
    public void onPreviewImage(String image) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("data", image);
        // The "delete" flag lets the preview remove the image, and an OK result (8) clears it from
        // the popup.
        intent.putExtra("delete", true);
        startActivityForResult(intent, 8);
    }

    @Override
    public void sendComment(String content, String image) {
        // Chains to the four-argument form with commentId 0 and no reply user.
        sendComment(content, image, 0);
    }

    @Override
    public void sendComment(String content, String image, int commentId) {
        sendComment(content, image, commentId, null);
    }

    @Override
    public void sendComment(String content, String image, int commentId, UserEntity toUser) {
        // commentId is the parent comment id, with 0 meaning none. comment_id and to_user_id are sent
        // only when they are present.
        isTopLevelComment = (commentId == 0 && toUser == null);

        ApiRequest request = new ApiRequest("/comment");
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        // auth_token is always put, without a login check. Example: a reply to comment 42 sends
        // comment_id 42 and the user's to_user_id.
        args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        args.put("video_id", videoId);
        if (commentId != 0) {
            args.put("comment_id", commentId);
        }
        if (toUser != null) {
            args.put("to_user_id", toUser.getId());
        }
        // An empty or null image is left out of the body.
        if (!TextUtils.isEmpty(image))
            args.put("image", image);
        args.put("content", content);

        JSONObject requestJson = new JSONObject(args);
        StringEntity stringEntity = new StringEntity(requestJson.toString(), ContentType.APPLICATION_JSON);
        // The comment callback receives this activity in both of its arguments.
        request.post(this, stringEntity, new VideoDetailFragmentCommentCallback(this,this));
    }

    // 1: play, 2: like, 3: share, 4: keep
    final void doVideoAction(int type) {
        // Any action other than play or share needs login, so a logged-out like or keep opens the
        // login screen (code 2) and stops.
        if (type != 1 && type != 3 &&
                !ApplicationContext.getInstance().isLoggedIn()) {
            openLogin();
            return;
        }

        // A play action from a logged-out user is dropped silently.
        if (type == 1 && !ApplicationContext.getInstance().isLoggedIn()) {
            return;
        }

        // An unknown type leaves action empty, and the request is still sent with "b" set to an
        // empty string.
        String action = "";
        switch (type) {
            case 2:
                action = "like";
                break;
            case 4:
                action = "keep";
                break;
            case 3:
                action = "share";
                break;
            case 1:
                action = "play";
                break;
            default:
                break;
        }

        ApiRequest request = new ApiRequest("/user/do");
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        // Only a share can reach here logged out, since the checks above return for every other
        // type, so only a share can be sent without auth_token.
        if (ApplicationContext.getInstance().isLoggedIn())
            args.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        args.put("video_id", videoId);
        args.put("b", action);
        JSONObject requestJson = new JSONObject(args);
        StringEntity stringEntity = new StringEntity(requestJson.toString(), ContentType.APPLICATION_JSON);
        request.post(this, stringEntity, new VideoDetailFragmentActionCallback(this));

    }

    private void openLogin() {
        // Started under code 2, which onActivityResult lets fall to its default case.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 2);
    }
}
