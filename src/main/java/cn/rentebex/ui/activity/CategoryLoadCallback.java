/*
 * Applies one page of category videos to the activity. A refresh clears the list first, and a
 * short or empty page ends paging. Both onSuccess and onEnd stop the refresh spinner, clear the
 * loading flag and hide the load-state overlay.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import cn.rentebex.entity.VideoEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CategoryLoadCallback extends JsonResponseHandler {

    final CategoryActivity activity;

    CategoryLoadCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        if (this.activity.isRefresh) {
            this.activity.videos.clear();
        }
        List<VideoEntity> videoEntities = JSON.parseArray(content, VideoEntity.class);
        // With a pageSize of 20, a reply of 20 items moves page forward by one, while 7 or 0 items
        // set hasMore to false so CategoryHandler stops asking for more.
        if (videoEntities.size() == this.activity.pageSize) {
            this.activity.page++;
        } else if (videoEntities.size() == 0 || videoEntities.size() < this.activity.pageSize) {
            this.activity.hasMore = false;
        }

        this.activity.adapter.notifyDataChangedAfterLoadMore(videoEntities, this.activity.hasMore);
        this.activity.layout_srf.setRefreshing(false);
        this.activity.isLoading = false;
        this.activity.layout_loadstate.setVisibility(View.GONE);
    }

    /**
     * onEnd also hides the spinner and the loading view and clears the loading flag, so they are
     * cleared even when the request fails.
     */
    @Override
    public void onEnd() {
        super.onEnd();
        this.activity.isLoading = false;
        this.activity.layout_srf.setRefreshing(false);
        this.activity.layout_loadstate.setVisibility(View.GONE);
    }

}
