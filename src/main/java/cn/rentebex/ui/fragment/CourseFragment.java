/*
 * Shows a paged list of courses for the current channel, with pull-to-refresh. onViewCreated binds
 * the views, sets up the list and posts message 1 to handler for the first load. Swipe refresh and
 * load more change the paging flags and post the same message after 200 ms. requestCourses sends
 * page, count and channel to /course with a callback that also gets the swipe layout.
 * onDestroyView drops pending messages before unbinding.
 */
package cn.rentebex.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.CourseEntity;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer, BaseQuickAdapter.RequestLoadMoreListener {

   @BindView(R.id.urv_courses)
   RecyclerView urv_courses;
   @BindView(R.id.layout_loadstate)
   RelativeLayout layout_loadstate;
   @BindView(R.id.layout_srf)
   SwipeRefreshLayout layout_srf;

   CourseAdapter adapter;

   List<CourseEntity> courses = new ArrayList<>();

   private Unbinder binder;
   int page = 1;
   int pageSize = 20;
   /**
    * refresh sets this true and loadMore sets it false; only refresh also resets page to 1 and
    * hasMore to true.
    */
   boolean refreshing = true;
   boolean hasMore = true;
   boolean isLoading = false;

   private JsonResponseHandler responseHandler;

   /**
    * Built with this fragment; refresh and loadMore post message 1 to it, and onDestroyView
    * removes anything still queued.
    */
   private Handler handler = new CourseHandler(this);

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_course;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // Binding must run before initViews, which uses the views, and initListeners, which adds the
      // listeners.
      bindViews();
      initViews();
      initListeners();
   }

   @Override
   public void bindViews() {
      binder = ButterKnife.bind(this, rootView);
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
   public void initViews() {
      Paint dividerPaint = new Paint();
      dividerPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f));
      dividerPaint.setColor(getResources().getColor(R.color.white));
      dividerPaint.setAntiAlias(true);
      urv_courses.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).paint(dividerPaint).build());
      //初始化到视图
      adapter = new CourseAdapter(R.layout.layout_course, courses);
      urv_courses.setLayoutManager(new LinearLayoutManager(getActivity()));
      // The callback gets layout_srf as well as the fragment and activity, so it has to be created
      // after bindViews.
      responseHandler = new CourseLoadCallback(this, getActivity(), layout_srf);
      adapter.openLoadMore(pageSize, true);
      urv_courses.setAdapter(adapter);

      handler.sendEmptyMessage(1);
   }

   /**
    * channel comes from the static ApplicationContext.currentChannel, which must be non-null
    * whenever a page is requested. On page 1 this sends page=1, count=20 and the channel id.
    */
   final void requestCourses() {
      RequestParams params = new RequestParams();
      params.put("page", page);
      params.put("count", pageSize);
      params.put("channel", ApplicationContext.currentChannel.getId());
      ApiRequest request = new ApiRequest("/course");
      request.send(params, responseHandler);
   }

   @Override
   public void onClick(View view) {

   }

   private void refresh() {
      page = 1;
      refreshing = true;
      hasMore = true;
      handler.sendEmptyMessageDelayed(1, 200);
   }

   private void loadMore() {
      refreshing = false;
      handler.sendEmptyMessageDelayed(1, 200);
   }

   @Override
   public void initListeners() {
      adapter.setOnRecyclerViewItemClickListener(new CourseItemClickListener(this));
      adapter.setOnLoadMoreListener(CourseFragment.this);
      // Tells the RecyclerView that its own size does not change with adapter content, so item
      // changes need no full relayout.
      urv_courses.setHasFixedSize(true);
      layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
      layout_srf.setOnRefreshListener(CourseFragment.this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // A load still waiting in the handler would request a page for views that are gone.
      handler.removeCallbacksAndMessages(null);
      binder.unbind();
   }

   class CourseAdapter extends BaseQuickAdapter<CourseEntity> {

      public CourseAdapter(int layoutResId, List<CourseEntity> data) {
         super(layoutResId, data);
      }

      @Override
      protected void convert(BaseViewHolder helper, CourseEntity item) {
         ImageView imageIv = helper.getView(R.id.iv_image);
         // The image height keeps a 270:720 ratio to screen width; a 1080-pixel-wide screen gives
         // 1080*270/720 = 405.
         double height = ScreenUtils.getScreenWidth() * 270d / 720d;
         // LinearLayout params assume that iv_image sits directly in a LinearLayout in
         // layout_course.
         imageIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height));
         ImageLoader.loadCourseImage(item.getImage(), imageIv);
         helper.setText(R.id.tv_name, item.getName());
         helper.setText(R.id.tv_whose, item.getWho() + "　");
         helper.setText(R.id.tv_desc, item.getDesc());
         // A price of exactly 0.0 shows the free label. Any other value is divided by 100, so 1990
         // shows as ￥19.9.
         if (item.getPrice() == 0.0) {
            helper.setText(R.id.tv_price, "免费");
         } else {
            helper.setText(R.id.tv_price, "￥" + item.getPrice() / 100.0);
         }
      }
   }
}
