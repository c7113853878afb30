/*
 * Lists the videos of one channel and category in a two-column grid with pull-to-refresh and
 * load-more paging. The channel and category IDs and the title come from intent extras. onCreate
 * binds the views, builds the adapter over the videos list and wires the listeners. The first
 * load, a refresh and a next-page request each post message 1 to handler, and reload and
 * loadNextPage first set page, isRefresh and hasMore. requestVideos turns channelId, categoryId,
 * pageSize and page into a /video request answered by responseHandler, while onRefresh checks
 * isLoading and onLoadMoreRequested checks both isLoading and hasMore.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.urv_videos)
    RecyclerView urv_videos;
    @BindView(R.id.layout_srf)
    SwipeRefreshLayout layout_srf;
    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;

    List<VideoEntity> videos;
    VideoAdapter adapter;

    int channelId;
    int categoryId;

    /**
     * page starts at 1 and reload sets it back to 1; pageSize is sent as count and is also given
     * to the adapter's load-more setup.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * isRefresh is true for the first load and after reload, and false after loadNextPage; reload
     * also sets hasMore back to true.
     */
    boolean isRefresh = true;
    boolean hasMore = true;
    boolean isLoading = false;

    private JsonResponseHandler responseHandler;

    /**
     * The order matters. Views must be bound before initViews uses them, and initListeners needs the
     * adapter that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // A missing extra leaves the ID at 0, and a category ID of 0 sends no category filter in
        // requestVideos.
        channelId = getIntent().getIntExtra("channel_id", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
        String name = getIntent().getStringExtra("tittle");
        videos = new ArrayList<>();
        tv_tittle.setText(name);
        // Two spans per row, which the item width and padding in VideoAdapter.convert depend on.
        urv_videos.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoAdapter(R.layout.layout_video, videos);
        adapter.openLoadMore(pageSize, true);
        urv_videos.setAdapter(adapter);
        layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
        // The handler runs this message only after onCreate returns. By then initListeners has set
        // responseHandler, even though it is assigned after this line.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            reload();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored while isLoading is set or after hasMore has been cleared.
        if (!isLoading && hasMore) {
            loadNextPage();
        }
    }

    // A category id of -1 asks for the videos that belong to a course
    final void requestVideos(int channelId, int categoryId) {
        ApiRequest apiRequest = new ApiRequest("/video");
        RequestParams requestParams = new RequestParams();
        // For categoryId 5 the query carries category_id=5, and for -1 it carries in_course=1; for
        // 0 or any other negative value neither is sent, so only channel_id, count and page
        // remain.
        if (categoryId > 0) {
            requestParams.put("category_id", categoryId);
        } else if (categoryId == -1) {
            requestParams.put("in_course", 1);
        }
        requestParams.put("channel_id", channelId);
        requestParams.put("count", pageSize);
        requestParams.put("page", page);
        apiRequest.send(requestParams, responseHandler);
    }

    private void reload() {
        // Restoring page 1 and hasMore lets a list that had run out of pages load more again after
        // a refresh.
        page = 1;
        isRefresh = true;
        hasMore = true;
        handler.sendEmptyMessage(1);
    }

    private void loadNextPage() {
        isRefresh = false;
        // The next-page message is posted after 200 ms, while reload posts at once.
        handler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * A field initializer runs during construction, so the handler exists before initViews posts
     * to it, even though it is declared further down.
     */
    private Handler handler = new CategoryHandler(this);

    @Override
    public void initListeners() {
        iv_close.setOnClickListener(this);
        layout_srf.setOnRefreshListener(this);
        // The load-more callback and the item click listener both need the adapter, which is why
        // this method runs after initViews.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(new CategoryItemClickListener(this));
        responseHandler = new CategoryLoadCallback(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    class VideoAdapter extends BaseQuickAdapter<VideoEntity> {

        public VideoAdapter(int layoutResId, List<VideoEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoEntity item) {
            // Two columns with outer and middle spacing
            float width = (ScreenUtils.getScreenWidth() - DensityUtil.dp(10.0F) * 2 - DensityUtil.dp(5.0F)) / 2.0F;
            // On a 1080-pixel screen where dp(10) is 30 and dp(5) is 15, width is (1080 - 60 - 15)
            // / 2 = 502.5, so the image is 502 by 282 pixels (0.56271183 × 502.5 ≈ 282.76,
            // truncated).
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) (0.56271183F * width));
            layoutParams.setMargins(0, DensityUtil.dp(10.0F), 0, 0);
            ImageView imageView = helper.getView(R.id.iv_image);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.loadImage(item.getImage(), imageView);
            helper.setText(R.id.tv_name, item.getName());
            // The VIP icon is shown only for items whose is_in_charge_course returns true.
            helper.setText(R.id.tv_whose, item.getWhose()).setVisible(R.id.iv_vip, item.is_in_charge_course());
            // Even positions are the left column, so the 10 dp goes on the outer side and half the
            // 5 dp middle gap on the inner side, matching the width above.
            if (helper.getLayoutPosition() % 2 == 0) {
                helper.itemView.setPadding(DensityUtil.dp(10.0F), 0, DensityUtil.dp(2.5F), 0);
            } else {
                helper.itemView.setPadding(DensityUtil.dp(2.5F), 0, DensityUtil.dp(10.0F), 0);
            }
        }
    }
}
