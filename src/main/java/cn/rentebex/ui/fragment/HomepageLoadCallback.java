/*
 * Turns the homepage response into the list of category rows on the discover page. On success it
 * rebuilds the list as two built-in rows, recent updates with id 0 and paid content with id -1,
 * followed by every category from the server, and then hides the load-state view. On failure it
 * shows a network-error state that the user can tap to retry through HomepageRetryListener.
 */
package cn.rentebex.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.HomepageEntity;
import cn.rentebex.entity.RecommendCategoryEntity;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

class HomepageLoadCallback extends JsonResponseHandler {
    final DiscoverFragment discoverFragment;

    HomepageLoadCallback(DiscoverFragment discoverFragment, Context cxt, SwipeRefreshLayout srl) {
        super(cxt, srl);
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void onSuccess(String resp) {
        super.onSuccess(resp);

        // Clearing first makes every success replace the rows instead of adding to them, so a
        // refresh does not duplicate categories.
        discoverFragment.categories.clear();
        HomepageEntity homepage = new Gson().fromJson(resp, HomepageEntity.class);
        JSON.parseObject(resp);
        List<VideoEntity> recent_update = homepage.recent_update;
        List<VideoEntity> charge_recommend = homepage.charge_recommend;
        List<RecommendCategoryEntity> categories = homepage.categories;

        //最近更新
        RecommendCategoryEntity recentCategory = new RecommendCategoryEntity();
        // Both built-in rows take the current channel's id, so ApplicationContext.currentChannel
        // must be set before a response arrives.
        recentCategory.setChannel_id(ApplicationContext.currentChannel.getId());
        recentCategory.setId(0);
        recentCategory.setName("最近更新");
        recentCategory.set_category_recommend(recent_update);
        discoverFragment.categories.add(recentCategory);

        //付费专区
        RecommendCategoryEntity chargeCategory = new RecommendCategoryEntity();
        chargeCategory.setChannel_id(ApplicationContext.currentChannel.getId());
        chargeCategory.setId(-1);
        chargeCategory.setName("付费专区");
        chargeCategory.set_category_recommend(charge_recommend);
        discoverFragment.categories.add(chargeCategory);

        // The server's categories always come after the two built-in rows. With 3 from the server,
        // the list holds 5, and the first two are the rows with ids 0 and -1. A null categories
        // list makes addAll throw.
        discoverFragment.categories.addAll(categories);
        discoverFragment.categoryAdapter.notifyDataSetChanged();
        // A page that comes back after the view was destroyed finds its views unbound.
        if (discoverFragment.layout_loadstate != null) {
            discoverFragment.layout_loadstate.setVisibility(View.GONE);
        }

    }

    /**
     * This callback uses the status-code form of onFailure.
     */
    @Override
    public void onFailure(int statusCode, String content) {
        super.onFailure(statusCode, content);
        if (discoverFragment.layout_loadstate == null) {
            return;
        }
        discoverFragment.layout_loadstate.setVisibility(View.VISIBLE);
        discoverFragment.ivImage.setImageResource(R.drawable.icon_others_network);
        discoverFragment.tv_msg.setText(R.string.networderror);
        // The retry listener is attached to the whole load-state layout, so a tap anywhere on the
        // error view starts a new refresh.
        discoverFragment.layout_loadstate.setOnClickListener(new HomepageRetryListener(this));

    }
}
