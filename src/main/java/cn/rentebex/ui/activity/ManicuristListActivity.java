/*
 * Shows a paged list of manicurists that supports pull-to-refresh, with each row showing a
 * nickname, hi text, background image and avatar. onCreate binds the views, sets up the list and
 * adapter, then wires the listeners. Every load goes through message 1 on handler, which is posted
 * at start, on pull-to-refresh and when the adapter asks for more. refresh and loadMore only
 * adjust page, refreshing and hasMore and then post that message. loadManicurists sends page and
 * pageSize to the server, and responseHandler receives the reply.
 */
package cn.rentebex.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ManicuristListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_close)        ImageView iv_close;
    @BindView(R.id.layout_srf)      SwipeRefreshLayout layout_srf;
    @BindView(R.id.rv_manicurist)   RecyclerView rv_manicurist;
    @BindView(R.id.layout_loadstate)    RelativeLayout layout_loadstate;

    //data
    List<ManicuristEntiey> manicurists = new ArrayList<>();
    ManicuristAdapter manicuristAdapter;
    private JsonResponseHandler responseHandler;

    /**
     * page starts at 1. The pageSize of 20 is sent as count with each request and is also given to
     * openLoadMore.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * refreshing is true for the first load and after a pull-to-refresh, and becomes false once
     * the adapter asks for the next page.
     */
    boolean refreshing = true;
    boolean hasMore = true;
    boolean loading = false;

    /**
     * Message 1 on this handler is the load trigger sent by initViews, refresh and loadMore.
     */
    private Handler handler = new ManicuristListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manicuristlist);
        // Order matters: views must be bound before initViews uses them, and initListeners needs the
        // manicuristAdapter that initViews creates.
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
        rv_manicurist.setLayoutManager(new LinearLayoutManager(this));
        manicuristAdapter = new ManicuristAdapter(R.layout.layout_manicurist, manicurists);
        // Load-more is switched on with the same pageSize of 20 that each request asks for.
        manicuristAdapter.openLoadMore(pageSize, true);
        layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));

        Paint paint = new Paint();
        // The divider line is 2dp thick, converted to pixels, and drawn white with anti-aliasing.
        paint.setStrokeWidth(DensityUtil.dp2px(2.0F));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        rv_manicurist.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .paint(paint)
                        .build());

        rv_manicurist.setAdapter(manicuristAdapter);

        // Queued rather than run inline, so it is handled after onCreate returns, by which point
        // initListeners has set responseHandler.
        handler.sendEmptyMessage(1);
    }

    /**
     * Requests one page from "/mj" using the current page and pageSize. The reply goes to
     * responseHandler, which stays null until initListeners runs.
     */
    final void loadManicurists(){
        ApiRequest request=new ApiRequest("/mj");
        RequestParams params = new RequestParams();
        params.put("count", pageSize);
        params.put("page", page);
        request.requestWithParams(params, responseHandler);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    @Override
    public void initListeners() {
        iv_close.setOnClickListener(this);
        layout_srf.setOnRefreshListener(this);
        manicuristAdapter.setOnLoadMoreListener(this);
        responseHandler = new ManicuristListCallback(this);
        manicuristAdapter.setOnRecyclerViewItemClickListener(new ManicuristItemClickListener(this));
    }

    private void refresh() {
        // A pull-to-refresh starts over at page 1 and assumes further pages exist again.
        page = 1;
        refreshing = true;
        hasMore = true;
        handler.sendEmptyMessage(1);
    }

    private void loadMore() {
        // page is not changed here, so the load this message triggers uses whatever page currently
        // holds. The 200 ms delay posts the load message later rather than at once.
        refreshing = false;
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close icon is handled, and it ends the activity.
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    class ManicuristAdapter extends BaseQuickAdapter<ManicuristEntiey> {

        public ManicuristAdapter(int layoutResId, List<ManicuristEntiey> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ManicuristEntiey item) {
            // convert fills one row: two text views from the item's nickname and hi values, then
            // the background and avatar images through ImageLoader.
            holder.setText(R.id.tv_nickname, item.getNickname());
            holder.setText(R.id.tv_hi, item.getHi());

            ImageView imageView = holder.getView(R.id.iv_bg);
            ImageView ci_avator = holder.getView(R.id.ci_avator);
            ImageLoader.loadBackground(item.getImage(), imageView);
            ImageLoader.loadAvatar(item.getAvatar(), ci_avator);
        }
    }
}
