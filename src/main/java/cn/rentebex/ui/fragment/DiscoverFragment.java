/*
 * Shows a discover screen: a pull-to-refresh list whose header holds a loop image banner and a row
 * of manicurist avatars, followed by category rows that each scroll their own horizontal list of
 * videos. The first load, a pull-to-refresh and a successful return from the channel picker all
 * post REFRESH_CODE to a handler built with this fragment. The load methods send API requests
 * whose callbacks receive this fragment, and showLoops and showManicurists rebuild the header from
 * the loops and mjs lists. Taps on categories, videos and manicurists read the entity from the
 * tapped view's tag and open a detail activity for it.
 */
package cn.rentebex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.LoopEntity;
import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.entity.RecommendCategoryEntity;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.ui.activity.CategoryActivity;
import cn.rentebex.ui.activity.ChannelActivity;
import cn.rentebex.ui.activity.ManicuristDetailActivity;
import cn.rentebex.ui.activity.ManicuristListActivity;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.ui.activity.VideoDetailFragmentActivity;
import cn.rentebex.ui.adapter.LoopsImageAdapter;
import cn.rentebex.ui.view.FocusImagesView;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ActivityInitializer {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.urv_home)
    RecyclerView urv_home;

    @BindView(R.id.layout_srf)
    SwipeRefreshLayout layout_srf;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;

    CategoryAdapter categoryAdapter;
    List<LoopEntity> loops;
    List<ManicuristEntiey> mjs;
    List<RecommendCategoryEntity> categories;
    private HomeHeaderViewHolder headerHolder;
    private Unbinder unbinder;
    /**
     * Used both as the message code posted to handler and as the request code for ChannelActivity,
     * so onActivityResult can match that result to a reload.
     */
    private final static int REFRESH_CODE = 1;
    /**
     * The first load, a pull-to-refresh and an OK result from ChannelActivity each post
     * REFRESH_CODE here instead of calling the loaders directly.
     */
    private Handler handler = new DiscoverHandler(this);
    /**
     * One listener instance serves every category row and video cell, because each click reads its
     * entity from the clicked view's tag.
     */
    CategoryClickListener categoryClickListener = new CategoryClickListener();
    VideoClickListener videoClickListener = new VideoClickListener();
    private JsonResponseHandler videosHandler;
    /**
     * Created in initViews with the swipe layout, and passed with each /frontend/extra request.
     */
    private JsonResponseHandler extraHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: binding must finish before initViews touches layout_srf and urv_home, and
        // initViews must create headerHolder before initListeners sets its listener.
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        //init binder
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        loops = new ArrayList<>();
        mjs = new ArrayList<>();
        // categories must exist before the adapter is built, because the CategoryAdapter
        // constructor hands this same list to its base class.
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter();
        layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
        urv_home.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated against urv_home for its layout parameters but not attached, because the
        // adapter takes the view as its header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_homeheader, urv_home, false);
        // Binding the holder here gives layout_loops, layout_mjs and tv_mjs_all their values;
        // showLoops, showManicurists and initListeners all read them.
        headerHolder = new HomeHeaderViewHolder(headerView);
        categoryAdapter.addHeaderView(headerView);
        urv_home.setHasFixedSize(true);
        urv_home.setAdapter(categoryAdapter);
        extraHandler = new HomepageLoadCallback(this, getActivity(), layout_srf);

        // The first load goes through the same message as a pull-to-refresh.
        handler.sendEmptyMessage(REFRESH_CODE);
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(REFRESH_CODE);
    }


    final void loadLoops() {
        // The callback is given this fragment; no request parameters are sent.
        new ApiRequest("/loop").send(new LoopLoadCallback(this));
    }

    /**
     * Each call replaces the banner view in layout_loops with a new one; the old view's timer is stopped first.
     */
    final void showLoops() {
        // A page that comes back after the fragment left its activity has no context to show in.
        if (getActivity() == null) {
            return;
        }
        // Only a FocusImagesView is ever added to layout_loops, so the cast holds for the first
        // child, and its scheduler is stopped before that view is removed.
        if (headerHolder.layout_loops.getChildCount() > 0) {
            ((FocusImagesView) headerHolder.layout_loops.getChildAt(0)).stopScheduler();
        }
        headerHolder.layout_loops.removeAllViews();
        // The banner's adapter reads from the current loops list.
        FocusImagesView imagesView = new FocusImagesView(getActivity(), null, true,
                new LoopsImageAdapter(getActivity(), loops));
        imagesView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerHolder.layout_loops.addView(imagesView);
    }

    final void loadManicurists() {
        RequestParams params = new RequestParams();
        // One request for page 1 with a count of 1000, with the recommend flag sent as 1.
        params.put("page", 1);
        params.put("count", 1000);
        params.put("recommend", 1);
        new ApiRequest("/mj").send(params, new ManicuristLoadCallback(this));
    }

    final void showManicurists() {
        // A page that comes back after the fragment left its activity has no context to show in.
        if (getActivity() == null) {
            return;
        }
        headerHolder.layout_mjs.removeAllViews();
        ManicuristClickListener manicuristClickListener = new ManicuristClickListener();
        // Every item gets a 17dp left margin, and the last also gets 20dp on the right. With three
        // items, indexes 0 and 1 take only the left margin and index 2 takes both; with a single
        // item the i == 0 branch wins, so that item gets no right margin.
        for (int i = 0; i < mjs.size(); i++) {
            ManicuristEntiey manicurist = mjs.get(i);
            View mjView = View.inflate(getActivity(), R.layout.layout_homemanicurist, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams.setMargins(DensityUtil.dpToPx(17), 0, 0, 0);
            } else if (i == mjs.size() - 1) {
                layoutParams.setMargins(DensityUtil.dpToPx(17), 0, DensityUtil.dpToPx(20), 0);
            } else {
                layoutParams.setMargins(DensityUtil.dpToPx(17), 0, 0, 0);
            }
            TextView name = mjView.findViewById(R.id.tv_nickname);
            CircleImageView image = mjView.findViewById(R.id.ci_avator);
            name.setText(mjs.get(i).getNickname());
            ImageLoader.load(mjs.get(i).getAvatar(), image);
            mjView.setLayoutParams(layoutParams);
            // The tag carries the entity to the shared ManicuristClickListener, which reads its id
            // and nickname from it.
            mjView.setTag(manicurist);
            mjView.setOnClickListener(manicuristClickListener);
            headerHolder.layout_mjs.addView(mjView);
        }
    }

    private void loadVideos() {
        RequestParams params = new RequestParams();
        params.put("page", 1);
        params.put("count", 1000);
        params.put("recommend", 1);
        // ApplicationContext.currentChannel must be set before this runs, since its id scopes the
        // request.
        params.put("channel_id", ApplicationContext.currentChannel.getId());
        new ApiRequest("/video").send(params, videosHandler);
    }

    final void loadExtra() {
        RequestParams requestParams = new RequestParams();
        // Has the same channel precondition as loadVideos, and the response goes to extraHandler,
        // which initViews must have created.
        requestParams.put("channel_id", ApplicationContext.currentChannel.getId());
        new ApiRequest("/frontend/extra").send(requestParams,extraHandler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six fragment fields bound in bindViews; the header holder was bound
        // separately, and its fields are not touched here.
        unbinder.unbind();
    }

    @Override
    public void initListeners() {
        //添加监听器
        tv_filter.setOnClickListener(this);
        layout_srf.setOnRefreshListener(this);
        // headerHolder must already exist, which initViews guarantees.
        headerHolder.tv_mjs_all.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REFRESH_CODE, the request code used for ChannelActivity, is handled; any other
        // request code is ignored.
        switch (requestCode) {
            case REFRESH_CODE:
                // Leaving the channel picker without RESULT_OK keeps the current content and posts
                // no reload.
                if (resultCode == Activity.RESULT_OK) {
                    handler.sendEmptyMessage(REFRESH_CODE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                // Started for a result, so a confirmed channel change comes back through
                // onActivityResult and reloads the page.
                startActivityForResult(new Intent(getActivity(), ChannelActivity.class), REFRESH_CODE);
                break;
            case R.id.tv_mjs_all:
                startActivity(new Intent(getActivity(), ManicuristListActivity.class));
                break;
        }
    }

    /**
     * Bound to the header view alone, not to the fragment root, so its ids resolve inside
     * layout_homeheader.
     */
    static class HomeHeaderViewHolder {
        @BindView(R.id.layout_loops)
        LinearLayout layout_loops;

        @BindView(R.id.layout_mjs)
        LinearLayout layout_mjs;

        @BindView(R.id.tv_mjs_all)
        TextView tv_mjs_all;


        HomeHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * An inner class, so convert can reach the fragment's categories list and the shared
     * categoryClickListener.
     */
    class CategoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RecommendCategoryEntity> {

        CategoryAdapter() {
            super(R.layout.layout_discover_category, categories);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RecommendCategoryEntity item) {
            helper.setText(R.id.tv_cat, item.getName());
            // Tagging tv_all with the category lets the shared CategoryClickListener read the
            // channel id, the id and the name from the view.
            helper.setTag(R.id.tv_all, item);
            helper.setOnClickListener(R.id.tv_all, categoryClickListener);
            RecyclerView rcv_videos = helper.getView(R.id.rcv_videos);
            // A fresh adapter and horizontal layout manager are set on every bind, so a recycled
            // row does not keep the videos of the category it showed before.
            VideoAdapter videoAdapter = new VideoAdapter(item.get_category_recommend());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcv_videos.setLayoutManager(layoutManager);
            rcv_videos.setAdapter(videoAdapter);
        }
    }

    class VideoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoEntity> {
        /**
         * Kept so convert can find the last position when it picks margins.
         */
        private final List<VideoEntity> videos;

        VideoAdapter(List<VideoEntity> videoEntityList) {
            super(R.layout.layout_discover_video, videoEntityList);
            videos = videoEntityList;
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, VideoEntity item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            ImageView iv_vip = helper.getView(R.id.iv_vip);
            // Both branches set visibility because a recycled cell may still show the badge from
            // an earlier item.
            if (item.is_in_charge_course()) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_whose, item.getWhose());
            helper.getConvertView().setTag(item);
            helper.getConvertView().setOnClickListener(videoClickListener);
            ImageLoader.display(item.getImage(),iv_image);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins follow position: the first cell gets 10dp on the left, the last gets 4dp
            // left and 10dp right, and the rest get 4dp left. A list of one matches the first
            // branch, so its only cell gets no right margin.
            if (helper.getLayoutPosition() == 0) {
                layoutParams.setMargins(DensityUtil.dpToPx(10), 0, 0, 0);
            } else if (helper.getLayoutPosition() == videos.size() - 1) {
                layoutParams.setMargins(DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(10), 0);
            } else {
                layoutParams.setMargins(DensityUtil.dpToPx(4), 0, 0, 0);
            }
            helper.getConvertView().setLayoutParams(layoutParams);
        }
    }

    private class CategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The category comes from the tag that CategoryAdapter.convert put on tv_all.
            RecommendCategoryEntity category = (RecommendCategoryEntity) v.getTag();
            Intent intent = new Intent(getActivity(),CategoryActivity.class);
            // The channel id, category id and name travel as extras under these exact keys.
            intent.putExtra("channel_id",category.getChannel_id());
            intent.putExtra("category_id",category.getId());
            intent.putExtra("tittle",category.getName());
            startActivity(intent);
        }
    }

    private class VideoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VideoEntity selectedVideo = (VideoEntity) v.getTag();
            Intent intent = new Intent(getActivity(), VideoDetailFragmentActivity.class);
            // Only the video's id is passed, under the key "data".
            intent.putExtra("data",selectedVideo.getId());
            startActivity(intent);
        }
    }

    private class ManicuristClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The manicurist comes from the tag that showManicurists set on each avatar view.
            ManicuristEntiey manicurist = (ManicuristEntiey) v.getTag();
            Intent intent = new Intent(getActivity(), ManicuristDetailActivity.class);
            intent.putExtra("data",manicurist.getId());
            intent.putExtra("tittle",manicurist.getNickname());
            startActivity(intent);
        }
    }
}
