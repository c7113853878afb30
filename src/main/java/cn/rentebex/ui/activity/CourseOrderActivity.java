/*
 * Shows the user's paid course orders in a paged list with pull-to-refresh and load-more. onCreate
 * binds views, builds the adapter and divider, wires listeners and queues message 1 on the
 * activity's handler. Swipe-to-refresh and load-more requests set the paging flags and queue the
 * same message after 200 ms. loadOrders sends the current page, page size and stored auth token to
 * the order endpoint, with the shared responseHandler as callback. The adapter renders each
 * OrderEntity from the orders list it shares with the activity.
 */
package cn.rentebex.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.CourseEntity;
import cn.rentebex.entity.OrderEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.urv_courses)
	RecyclerView urv_courses;
	@BindView(R.id.layout_loadstate)
	RelativeLayout layout_loadstate;
	@BindView(R.id.layout_srf)
	SwipeRefreshLayout layout_srf;
	@BindView(R.id.tv_tittle)
	TextView tv_tittle;
	@BindView(R.id.iv_close)
	ImageView iv_close;
	@BindView(R.id.iv_image)
	ImageView ivImage;
	@BindView(R.id.tv_msg)
	TextView tv_msg;
	OrderAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so this list is what the adapter displays.
	 */
	List<OrderEntity> orders = new ArrayList<>();
	/**
	 * pageIndex is read by loadOrders as the page parameter and is set back to 1 on refresh.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * isRefreshing is true for a first-page reload and false for a load-more. hasMore is restored
	 * to true on each refresh.
	 */
	boolean isRefreshing = true;
	boolean hasMore = true;
	boolean loading = false;
	/**
	 * Created at field initialisation, so it exists before initViews queues the first message.
	 */
	private Handler handler = new CourseOrderHandler(this);
	private JsonResponseHandler responseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseorder);
		// Order matters: views must be bound before initViews touches urv_courses, and the adapter
		// must exist before initListeners attaches listeners to it.
		bindViews();
		initViews();
		initListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
		}
	}

	@Override
	public void bindViews() {
		ButterKnife.bind(this);
		tv_tittle.setText("我购买的课程");
	}

	@Override
	public void initViews() {
		adapter = new OrderAdapter(R.layout.layout_courseorder, orders);
		urv_courses.setLayoutManager(new LinearLayoutManager(this));
		// One callback instance is reused by every loadOrders call.
		responseHandler = new CourseOrderResponseHandler(this, this);
		//分割
		Paint paint = new Paint();
		// The divider is 13 dp converted to pixels and drawn in the main background color, which
		// separates rows with a band of background.
		paint.setStrokeWidth(DensityUtil.dpToPx( 13));
		paint.setColor(getResources().getColor(R.color.bg_main));
		paint.setAntiAlias(true);
		urv_courses.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
				.paint(paint)
				.build());
		// pageSize is passed so that load-more uses the same page length that loadOrders sends as
		// count.
		adapter.openLoadMore(pageSize, true);
		urv_courses.setAdapter(adapter);
		// The first load is queued at once, while refresh and load-more queue message 1 with a 200
		// ms delay.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void initListeners() {
		adapter.setOnRecyclerViewItemClickListener(new CourseOrderItemClickListener(this));
		adapter.setOnLoadMoreListener(this);
		urv_courses.setHasFixedSize(true);
		layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
		layout_srf.setOnRefreshListener(this);
		iv_close.setOnClickListener(this);
	}

	//获取我购买的课程
	final void loadOrders() {
		// page is the 1-based pageIndex, count is pageSize, status filters on the paid status, and
		// auth_token comes from the application-wide instance.
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", pageIndex);
		requestParams.put("count", pageSize);
		requestParams.put("status", "已支付");
		requestParams.put("auth_token", ApplicationContext.getInstance().getAuthToken());
		new ApiRequest("/order").requestWithParams(requestParams, responseHandler);
	}

	/**
	 * Starts over from page 1, marks the load as a refresh and restores hasMore before queuing the
	 * delayed message.
	 */
	private void resetAndReload() {
		pageIndex = 1;
		isRefreshing = true;
		hasMore = true;
		handler.sendEmptyMessageDelayed(1, 200L);
	}

	/**
	 * Leaves pageIndex unchanged and only clears isRefreshing before queuing the same message.
	 */
	private void loadMore() {
		isRefreshing = false;
		handler.sendEmptyMessageDelayed(1, 200L);
	}

	@Override
	public void onRefresh() {
		resetAndReload();
	}

	@Override
	public void onLoadMoreRequested() {
		loadMore();
	}

	/**
	 * 显示已购买课程的订单列表
	 */
	class OrderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrderEntity> {

		public OrderAdapter(int layoutResId, List<OrderEntity> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, OrderEntity item) {
			// Image, name, who and description come from the order's course. Order number, update
			// time and amount come from the order itself.
			CourseEntity course = item.get_course();
			ImageLoader.displayImage(course.getImage(), helper.getView(R.id.iv_image));
			helper.setText(R.id.tv_name, course.getName());
			helper.setText(R.id.tv_whose, course.getWho() + "　");
			helper.setText(R.id.tv_desc, course.getDesc());
			// The orderno string resource is a format pattern that receives the order number.
			helper.setText(R.id.tv_order_no, String.format(getString(R.string.orderno), item.getOrderno()));
			helper.setText(R.id.tv_order_time, item.getUpdated_at());
			// The amount is divided by 100 in double arithmetic: 1990 shows as ￥19.9 and 100 as
			// ￥1.0. An amount of exactly 0 shows the free label instead.
			double price = item.getAmount();
			if (price == 0) {
				helper.setText(R.id.tv_price, "免费");
			} else {
				helper.setText(R.id.tv_price, "￥" + price / 100);
			}
		}
	}
}
