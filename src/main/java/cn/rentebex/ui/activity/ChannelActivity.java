/*
 * Shows the channels as full-width rows with a cover, name and description, each row 16:9 of the
 * screen width tall, loaded from /channel when the activity starts. onCreate binds the views.
 * initViews builds the list, divider and adapter and calls loadChannels, and initListeners then
 * attaches the close button and the item click listener. The close button and the back key both
 * finish the activity through closeActivity.
 */
package cn.rentebex.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.ChannelEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.rv_channel)
    RecyclerView rv_channel;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    ChannelAdapter adapter;
    /**
     * The adapter's data list, created empty in initViews before the first request is sent.
     */
    List<ChannelEntity> channels;

    private JsonResponseHandler responseHandler;

    /**
     * Views are bound first, and initListeners runs last because it needs the adapter that initViews
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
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
        channels = new ArrayList<>();
        rv_channel.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannelAdapter(R.layout.layout_channel, channels);
        Paint paint = new Paint();
        // The divider between rows is drawn with this paint: a 2 dp, white, anti-aliased stroke.
        paint.setStrokeWidth(DensityUtil.dp(2.0F));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        rv_channel.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        rv_channel.setAdapter(adapter);
        loadChannels();
    }

    public void loadChannels() {
        RequestParams requestParams = new RequestParams();
        // Asks for page 1 with a count of 1000 in a single request.
        requestParams.put("page", 1);
        requestParams.put("count", 1000);
        ApiRequest apiRequest = new ApiRequest("/channel");
        // A new callback is created on every call and replaces the one held in responseHandler.
        responseHandler = new ChannelLoadCallback(ChannelActivity.this);
        apiRequest.send(requestParams, responseHandler);
    }

    @Override
    public void initListeners() {
        iv_close.setOnClickListener(this);
        adapter.setOnRecyclerViewItemClickListener(new ChannelItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to closeActivity without calling super, so it finishes the activity the same
        // way the close button does.
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closeActivity();
                break;
        }
    }

    class ChannelAdapter extends BaseQuickAdapter<ChannelEntity> {

        public ChannelAdapter(int layoutResId, List<ChannelEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelEntity item) {
            helper.setText(R.id.tv_channel_name, item.getName());
            ImageView imageView = helper.getView(R.id.iv_channel);
            ImageLoader.loadCover(item.getImage(), imageView);
            helper.setText(R.id.tv_channel_desc, item.getDesc());
            // Each item is as tall as a 16:9 frame of the screen width
            double height = ScreenUtils.getScreenWidth() * 9.0 / 16.0;
            helper.itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
        }
    }
}
