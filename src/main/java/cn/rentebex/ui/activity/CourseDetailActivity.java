/*
 * Shows one course's details, a list of its videos with a header on top, and an embedded video
 * player. onCreate binds the views, builds the header, adapter and player, and then wires the
 * click listeners. Loading starts by sending LOAD_MESSAGE to the handler, which is the same path
 * that refresh and loadMore use. The page, refreshing and hasMore fields hold the paging state
 * shared by those calls and the load callbacks. The course and videos fields feed updateHeader and
 * doVideoAction, and orientation changes resize the player between a 16:9 strip and full screen.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.CourseEntity;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;
import cn.rentebex.videoview.media.IjkVideoView;
import cn.rentebex.videoview.media.VideoControllerView;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CourseDetailActivity extends BaseActivity
        implements View.OnClickListener, ActivityInitializer, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
        {
    /**
     * The single message 'what' posted to handler, both to start the first load and to ask for
     * later pages.
     */
    final static int LOAD_MESSAGE = 1;
    @BindView(R.id.urv_course)
    RecyclerView urv_course;

    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;

    @BindView(R.id.layout_fullscreen)
    RelativeLayout layout_fullscreen;

    @BindView(R.id.iv_placeholder)
    ImageView iv_placeholder;

    @BindView(R.id.video_view)
    IjkVideoView video_view;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.layout_placeholder)
    RelativeLayout layout_placeholder;

    private boolean isHidden;
    /**
     * Holds the orientation last requested by toggleOrientation. It starts false, so the first
     * toggle asks for landscape.
     */
    private boolean isLandscape;
    /**
     * Only ever set, in onBackPressed, just before the activity is left.
     */
    private boolean isExiting;

    private CourseDetailHeaderViewHolder headerHolder;
    private JsonResponseHandler courseCallback;
    private JsonResponseHandler videoListCallback;
    /**
     * The same list instance is passed to VideoAdapter, so changes to it show in the adapter's
     * rows. Index 0 is the video whose likes appear in the header and the one that doVideoAction
     * acts on.
     */
    List<VideoEntity> videos;
    CourseEntity course;
    VideoAdapter videoAdapter;
    VideoControllerView controllerView;


    /**
     * Stays 0 when the intent has no "course_id" extra, and initViews then skips all setup.
     */
    private int courseId = 0;

    /**
     * Page numbers start at 1, and refresh resets the page to 1. pageSize is sent as "count" on
     * each video request and is also handed to the adapter.
     */
    int page = 1;
    int pageSize = 20;
    boolean isPlayerSetUp;
    /**
     * Set to true by refresh and to false by loadMore, so the load callbacks can tell a reload
     * from an appended page.
     */
    boolean refreshing = true;
    boolean hasMore = true;
    boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetail);
        // The order matters: initViews needs the views bound by bindViews, and initListeners uses
        // videoAdapter and headerHolder, which only initViews creates when there is a course id.
        bindViews();
        initViews();
        initListeners();

    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Copies the loaded course into the header views. It needs headerHolder and videos to be set,
     * so it must not run before initViews. It does nothing while course is null.
     */
    final void updateHeader()
    {
        if (course!=null) {

            headerHolder.tv_course_name.setText(course.getName());
            headerHolder.tv_name.setText(course.getName());
            headerHolder.tv_desc.setText(course.getDesc());

            // Prices are whole cents. A price of 1990 gives 1990 / 100.0 = 19.9 and shows as
            // "￥19.9", while exactly 0 shows a fixed free label instead.
            if(course.getPrice()==0.0)
            {
                headerHolder.tv_price.setText("免费");
            }
            else
            {
                headerHolder.tv_price.setText("￥"+(course.getPrice()/100.0));
            }
            headerHolder.tv_usercount.setText(""+course.getUser_count());
            headerHolder.tv_videocount.setText( ""+ course.getVideo_count());

            // Buying is only offered when the course is not paid. The button then gets a fresh
            // click listener that leads to the order flow.
            if(course.isPaied())
            {
                headerHolder.btn_join_course.setClickable(false);
                headerHolder.btn_join_course.setText("已参加课程");
            }
            else
            {
                headerHolder.btn_join_course.setText("￥" +(course.getPrice() / 100.0) +"购买整个系列课程");
                headerHolder.btn_join_course.setClickable(true);
                headerHolder.btn_join_course.setOnClickListener(new JoinCourseClickListener(this));
            }


            // The like count comes from the first video only and is the fake count plus the real
            // count, for example 40 + 3 shows "43". If the list is empty, the like row is left as
            // it was.
            if (videos.size()>0) {
                VideoEntity video = videos.get(0);

                // A video already liked makes the like row unclickable, so it cannot be liked
                // twice. The not-liked branch does not change clickability.
                if (video.isLiked()) {

                    headerHolder.tv_appreciate.setText(String.valueOf(video.getFake_like_count() + video.getLike_count()));
                    headerHolder.layout_appreciate.setClickable(false);
                    headerHolder.iv_appreciate.setSelected(true);
                    headerHolder.tv_appreciate.setSelected(true);
                } else {
                    headerHolder.tv_appreciate.setText(String.valueOf(video.getFake_like_count() + video.getLike_count()));
                    headerHolder.iv_appreciate.setSelected(false);
                    headerHolder.tv_appreciate.setSelected(false);
                }
            }
        }

    }

    /**
     * Posts a JSON body {"goods_id", "auth_token"} to "/order" only when the user is logged in,
     * and the callback shows a progress text. A user who is not logged in is sent to login, and no
     * request is made.
     */
    final void submitOrder()
    {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("goods_id", courseId);
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
            ApiRequest apiRequest = new ApiRequest("/order");

            JSONObject jsonObject = new JSONObject(params);
            StringEntity body = new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON);
            apiRequest.post(this, body, new OrderCallback(this, this,"正在提交订单。。。"));
        } else {
            AppUtils.startLoginActivity(this);
        }
    }
    @Override
    public void initViews() {
        // The course id comes only from the launching intent, so reopening the screen for another
        // course needs a new intent.
        courseId=this.getIntent().getIntExtra("course_id",0);
        if(courseId!=0) {
            urv_course.setHasFixedSize(true);
            urv_course.setLayoutManager(new LinearLayoutManager(this));

            // The header is inflated against the list for its layout params but not attached to
            // it, because the adapter places it as the first row.
            View header = LayoutInflater.from(this).inflate(R.layout.layout_coursedetailheader, urv_course, false);
            headerHolder = new CourseDetailHeaderViewHolder(header);

            // This must come after headerHolder exists, because initVideoPlayer also sizes the
            // header's placeholder.
            initVideoPlayer();

            videos = new ArrayList<VideoEntity>();
            courseCallback = new CourseDetailLoadCallback(this,this);
            videoListCallback = new VideoListCallback(this,this);

            videoAdapter = new VideoAdapter(R.layout.layout_course_video, videos);
            videoAdapter.openLoadMore(pageSize, true);
            videoAdapter.addHeaderView(header);

            // A 0.5dp line in the main background colour is drawn as the divider between rows.
            Paint paint = new Paint();
            paint.setStrokeWidth(DensityUtil.dpToPx(0.5f));
            paint.setColor(getResources().getColor(R.color.bg_main));
            paint.setAntiAlias(true);
            urv_course.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                    .paint(
                            paint
                    )
                    .build());
            urv_course.setAdapter(videoAdapter);

            //开始加载数据
            handler.sendEmptyMessage(LOAD_MESSAGE);
        }

    }

    /**
     * Loads the native player libraries, attaches the controller, and sizes the player frame and
     * both placeholders to width × 9/16.
     */
    private void initVideoPlayer() {

        IjkMediaPlayer.loadLibrariesOnce(null);
        // This profiling call is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        controllerView = new VideoControllerView(this, false);
        video_view.setMediaController(controllerView);

        // On a screen 1080 px wide the height is (int)(0.5625 × 1080) = 607 px.
        double ratio = 9.0 / 16;
        int w= ScreenUtils.getScreenWidth();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ratio * w));

        layout_fullscreen.setLayoutParams(lp);
        // One params object is shared by all three views, so the header placeholder has the same
        // height as the player frame.
        headerHolder.layout_placeholder.setLayoutParams(lp);
        layout_placeholder.setLayoutParams(lp);
    }

    /**
     * Starts over from the first page and marks that more pages may follow, then asks the handler
     * to load again.
     */
    final void refresh()
    {
        page=1;
        refreshing=true;
        hasMore=true;
        handler.sendEmptyMessage(LOAD_MESSAGE);
    }

    /**
     * Leaves page and hasMore unchanged and only clears refreshing. The load is posted after 200
     * ms, not at once.
     */
    private void loadMore()
    {
        refreshing=false;

        handler.sendEmptyMessageDelayed(LOAD_MESSAGE,200);
    }


    public void onRefresh()
    {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * Registers this activity as the click listener for the header rows and the player
     * placeholder, and hands this activity to the adapter.
     */
    @Override
    public void initListeners() {
        // Without a course id initViews made no adapter or header, so there is nothing to listen to.
        if (courseId == 0) {
            return;
        }
        videoAdapter.setOnLoadMoreListener(this);
        headerHolder.layout_appreciate.setOnClickListener(this);
        headerHolder.layout_usercount.setOnClickListener(this);
        headerHolder.layout_videocount.setOnClickListener(this);
        iv_placeholder.setOnClickListener(this);
    }

    /**
     * Asks for one page of "/video" for this course. The auth token is sent only when logged in,
     * so anonymous users still get the list, and the result goes to videoListCallback.
     */
    final void loadVideos()
    {
        RequestParams params = new RequestParams();
        params.put("course_id", courseId);
        params.put("page", page);
        params.put("count", pageSize);

        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }

        ApiRequest apiRequest = new ApiRequest("/video");
        apiRequest.get(params, videoListCallback);
    }
    /**
     * The course id appears both in the path "/course/{id}" and as a query parameter. The result
     * goes to courseCallback.
     */
    final void loadCourse()
    {
        String urlCourse = "/course/"+courseId;
        RequestParams params = new RequestParams();
        params.put("course_id", courseId);
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }

        ApiRequest apiRequest = new ApiRequest(urlCourse);
        apiRequest.get(params, courseCallback);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:

                onBackPressed();
                break;


            // Tapping the placeholder swaps it for the player frame, shows the controls and starts
            // playback.
            case R.id.iv_placeholder:
                layout_fullscreen.setVisibility(View.VISIBLE);
                iv_placeholder.setVisibility(View.GONE);
                controllerView.show();
                video_view.start();
                break;
            case R.id.layout_appreciate:

                doVideoAction(2);
                break;

            default:
                break;
        }
    }
    /**
     * 1: play, 2: like, 3: share, 4: keep
     *
     * @param type action type
     */
    private void doVideoAction(int type) {
        // With no videos loaded, every action is ignored without any request.
        if(videos.size()!=0) {

            VideoEntity video = videos.get(0);

            // Only play (1) and share (3) are allowed without logging in. Any other type sends an
            // anonymous user to login and sends no request.
            if (type != 1 && type != 3 && !ApplicationContext.getInstance().isLoggedIn()) {
                goToLogin();
            } else {
                // A type outside 1 to 4 still posts, with an empty "b".
                String action = "";
                switch (type) {
                    case 1:
                        action = "play";
                        break;
                    case 2:
                        action = "like";
                        break;
                    case 3:
                        action = "share";
                        break;
                    case 4:
                        action = "keep";
                        break;
                    default:
                        break;
                }

                ApiRequest apiRequest = new ApiRequest("/user/do");

                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

                // Play and share may reach this point while logged out, and then the body carries
                // no auth_token.
                if (ApplicationContext.getInstance().isLoggedIn()) {
                    params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
                }

                params.put("video_id", video.getId());
                params.put("b", action);

                JSONObject jsonObject = new JSONObject(params);
                StringEntity body = new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON);
                apiRequest.post(this, body, new CourseDetailCallback(this));
            }
        }
    }
    /**
     * Starts login and waits for a result with request code 2.
     */
    private void goToLogin() {
        Intent intent = new Intent(CourseDetailActivity.this,LoginActivity.class);
        this.startActivityForResult(intent,2);
    }

    /**
     * This only requests the new orientation. The actual resize happens in onConfigurationChanged
     * when the change arrives.
     */
    final void toggleOrientation()
    {
        if(isLandscape)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isLandscape=!isLandscape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape, the frame and the video fill the screen. In portrait, they go back to
        // width × 9/16, worked out from the current screen width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            layout_fullscreen.setLayoutParams(lp);
            video_view.setLayoutParams(lp);
            // Both the video view and the controller must be told of the new params, or they keep
            // their old layout.
            video_view.updateLayout();
            controllerView.updateLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            double ratio = 9.0 / 16;
            int w= ScreenUtils.getScreenWidth();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ratio * w));



            layout_fullscreen.setLayoutParams(lp);
            video_view.setLayoutParams(lp);
            video_view.updateLayout();
            controllerView.updateLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set before super, because super may finish the activity.
        this.isExiting=true;
        super.onBackPressed();
    }

    /**
     * A field initializer, so it exists before onCreate and can already accept the first
     * LOAD_MESSAGE.
     */
    private Handler handler = new CourseDetailHandler(this);

    /**
     * One listener is shared by every video row, and each row's tag tells it which video was
     * tapped.
     */
    View.OnClickListener itemClickListener = new CourseVideoClickListener(this);

    @Override
    protected void onPause() {

        super.onPause();
        // Playback is paused when the activity leaves the foreground. Nothing here resumes it
        // automatically.
        if (video_view.isPlaying())
            video_view.pause();
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Playback is stopped before the player is released, and the native profiling begun in
        // initVideoPlayer is closed last.
        video_view.stopPlayback();
        video_view.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 1 with RESULT_OK triggers a full reload from page 1, and hands
            // RESULT_OK back to the screen that opened this one.
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    refresh();
                }
                break;
            default:
                break;
        }
    }

/**
 * Holds the header's views, bound from the inflated header view and not from the activity's own
 * layout.
 */
static class CourseDetailHeaderViewHolder {

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.layout_placeholder)
    RelativeLayout layout_placeholder;

    @BindView(R.id.layout_usercount)
    LinearLayout layout_usercount;

    @BindView(R.id.layout_appreciate)
    LinearLayout layout_appreciate;

    @BindView(R.id.layout_videocount)
    LinearLayout layout_videocount;

    @BindView(R.id.tv_appreciate)
    TextView tv_appreciate;

    @BindView(R.id.tv_usercount)
    TextView tv_usercount;

    @BindView(R.id.tv_videocount)
    TextView tv_videocount;

    @BindView(R.id.iv_appreciate)
    ImageView iv_appreciate;

    @BindView(R.id.btn_join_course)
    Button btn_join_course;

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;

    CourseDetailHeaderViewHolder(View header)
    {
        ButterKnife.bind(this, header);
    }


}

    /**
     * Binds each VideoEntity to a row of layout_course_video, over the activity's shared videos
     * list.
     */
    class VideoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoEntity> {




        public VideoAdapter(int layoutResId,List<VideoEntity> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, VideoEntity item) {
            // The row thumbnail is loaded from the entity's image URL.
            ImageLoader.loadSmallImage(item.getImage(),
                    helper.getView(R.id.iv_image));

            helper.setText(R.id.tv_name, item.getName());
            // A full-width space is appended after the owner text.
            helper.setText(R.id.tv_whose, item.getWhose()+"　");

            // The header sits at position 0, so the first video shows "1.", the second "2.", and
            // so on.
            helper.setText(R.id.tv_pos, helper.getLayoutPosition()+".");
            ImageView iv_lock= helper.getView(R.id.iv_lock);

            // the first row is the header, only video rows are clickable
            if(helper.getLayoutPosition()!=0) {
                helper.itemView.setClickable(true);
                helper.itemView.setOnClickListener(itemClickListener);
                // The tag carries the entity, so the shared itemClickListener knows which video
                // the row holds.
                helper.itemView.setTag(item);
                // The lock icon shows only when the link equals that exact fixed text. Any other
                // link hides it, which also covers reused rows.
                if(item.getLink().equals("未支付"))
                {

                    iv_lock.setVisibility(View.VISIBLE);
                }
                else
                {

                    iv_lock.setVisibility(View.GONE);
                }
            }
            else
            {
                helper.itemView.setClickable(false);
            }
        }
    }



}
