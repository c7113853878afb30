/*
 * Shows one paged list of the user's entries, either play history or the collection depending on
 * the "data" extra. It supports pull-to-refresh, load-more, swipe handling and a clear action.
 * onCreate runs bindViews for view binding, then initViews for the category, title, adapter and first
 * load message, then initListeners for listeners, callbacks and attaching the adapter last. Loading goes
 * through handler message 1. PlayHistoryHandler, PlayHistoryListCallback and the item and swipe
 * callbacks are given this activity and share its package-visible paging fields. The category
 * string decides which list every request reads or clears.
 */
package cn.rentebex.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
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
import cn.rentebex.entity.PlayHistoryEntity;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryOrCollectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Value sent as "b" with every request; it stays "play" unless the intent asks for type 2.
     */
    private String category = "play";
    private boolean editMode;
    /**
     * Page number sent with each list request. It starts at 1, and resetPage puts it back to 1.
     */
    int page = 1;
    /**
     * Entries per page, sent as "count" and also passed to the adapter in initViews.
     */
    int pageSize = 20;
    /**
     * These flags are set here before message 1 is queued: resetPage sets needRefresh and
     * canLoadMore to true, loadMore sets needRefresh to false, and requestList sets loading to
     * true.
     */
    boolean canLoadMore = true;
    boolean needRefresh = true;
    boolean loading = false;
    List<PlayHistoryEntity> historyList = new ArrayList<>();
    PlayHistoryAdapter adapter;
    /**
     * Created with this activity during field initialisation, before onCreate, so initViews can
     * already send it messages.
     */
    private Handler handler = new PlayHistoryHandler(this);
    /**
     * Assigned in initListeners; requestList passes it to every list request.
     */
    private JsonResponseHandler requestCallback;
    private int titleRes;
    private com.chad.library.adapter.base.listener.OnItemSwipeListener swipeListener;
    /**
     * Raw "data" extra: 1 selects play history and 2 selects the collection.
     */
    int listType;

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_tittlebar_tittle)
    TextView tv_tittlebar_tittle;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.layout_clear)
    LinearLayout layout_clear;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;
    @BindView(R.id.layout_srf)
    SwipeRefreshLayout layout_srf;
    @BindView(R.id.rv_playhistory)
    RecyclerView rv_playhistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playhistory);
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
        listType = getIntent().getIntExtra("data", 0);
        // Any other value, including the default 0, leaves category at "play".
        switch (listType) {
            case 1:
                category = "play";
                titleRes = R.string.play_history;
                break;
            case 2:
                titleRes = R.string.my_collection;
                category = "keep";
                break;
        }
        tv_tittlebar_tittle.setText(titleRes);

        // The adapter is built here because initListeners configures it. Rows use
        // layout_playhistory_item.
        adapter = new PlayHistoryAdapter(R.layout.layout_playhistory_item, historyList);
        adapter.openLoadMore(pageSize, true);
        rv_playhistory.setLayoutManager(new LinearLayoutManager(this));
        // sendEmptyMessage only queues message 1 for PlayHistoryHandler; the message is not
        // handled inline.
        handler.sendEmptyMessage(1);
    }

    /**
     * Marks a load in progress and requests one page of the current category. For page 2 with
     * pageSize 20, the request carries count=20, page=2 and b set to "play" or "keep".
     */
    final void requestList() {
        loading = true;
        ApiRequest request = new ApiRequest("/user/do");
        RequestParams params = new RequestParams();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        params.put("count", pageSize);
        params.put("page", page);
        params.put("b", category);
        request.get(params, requestCallback);
    }

    @Override
    public void initListeners() {
        tv_clear.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        adapter.enableSwipeItem();
        // Registers this activity with the adapter, which is how onLoadMoreRequested() below can be reached.
        adapter.setOnLoadMoreListener(this);
        rv_playhistory.setHasFixedSize(true);
        layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
        layout_srf.setOnRefreshListener(this);
        // requestList passes this field straight to request.get, so it must be set before
        // requestList runs.
        requestCallback = new PlayHistoryListCallback(this, this, layout_srf);
        adapter.setOnRecyclerViewItemClickListener(new PlayHistoryItemClickListener(this));

        // The touch-helper callback wraps the adapter and is attached to the RecyclerView, so drag
        // and swipe gestures reach it.
        com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback callback = new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_playhistory);

        // Text paint for the swipe callback: anti-aliased, 18sp converted to pixels, centred and
        // white.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.spToPx(18.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        swipeListener = new PlayHistorySwipeCallback(this, paint);

        adapter.setOnItemSwipeListener(swipeListener);
        // The adapter is attached only after every listener and callback is in place.
        rv_playhistory.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_edit:
                // Toggles edit mode. Entering it shows the clear bar and relabels the button
                // "cancel"; leaving it hides the bar and restores "edit".
                if (!editMode) {
                    tv_edit.setText(R.string.cancel);
                    editMode = true;
                    layout_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_edit.setText(R.string.edit);
                    editMode = false;
                    layout_clear.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_clear:
                clearHistory();
                break;
        }
    }

    /**
     * Posts to /user/do/clean with the current category, so only the list on screen is cleared.
     * The result goes to PlayHistoryClearCallback.
     */
    private void clearHistory() {
        ApiRequest request = new ApiRequest("/user/do/clean");
        RequestParams params = new RequestParams();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        params.put("b", category);

        request.post(params, new PlayHistoryClearCallback(this, this));
    }

    @Override
    public void onRefresh() {
        resetPage();
    }

    /**
     * Starts over from page 1 with refresh and load-more re-enabled, then queues the same message
     * 1 as the first load.
     */
    final void resetPage() {
        page = 1;
        needRefresh = true;
        canLoadMore = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * Leaves page unchanged and marks the next page to be appended before queueing message 1.
     */
    private void loadMore() {
        needRefresh = false;
        handler.sendEmptyMessage(1);
    }

    /**
     * Binds each row from the entry's video: image, name and whose.
     */
    class PlayHistoryAdapter extends BaseItemDraggableAdapter<PlayHistoryEntity> {
        public PlayHistoryAdapter(int layoutResId, List<PlayHistoryEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlayHistoryEntity item) {
            VideoEntity video = item.get_video();
            // Entries without a video leave the row's views untouched.
            if (video != null) {
                ImageLoader.loadSmallImage(video.getImage(), helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, video.getName());
                helper.setText(R.id.tv_whose, video.getWhose());
            }
        }
    }
}
