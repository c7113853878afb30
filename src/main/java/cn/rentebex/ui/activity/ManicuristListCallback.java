/*
 * Applies one page of the manicurist list. A refresh clears the list first, the page counter moves
 * forward only on a full page, and a short page ends paging. Afterwards the refresh spinner, the
 * loading flag and the load-state view are reset.
 */
package cn.rentebex.ui.activity;

import android.view.View;

import cn.rentebex.entity.ManicuristEntiey;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

class ManicuristListCallback extends JsonResponseHandler {
    final ManicuristListActivity activity;

    ManicuristListCallback(ManicuristListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        if (activity.refreshing) {
            activity.manicurists.clear();
        }
        List<ManicuristEntiey> manicurists = JSON.parseArray(json, ManicuristEntiey.class);
        // Example with a pageSize of 20: 20 items raise page so the next request asks for the
        // following page, while 5 or 0 items set hasMore false and the handler stops asking.
        if (manicurists.size() == activity.pageSize) {
            activity.page++;
        }else if (manicurists.size() == 0 || manicurists.size() < activity.pageSize) {
            activity.hasMore = false;
        }
        activity.manicuristAdapter.notifyDataChangedAfterLoadMore(manicurists, activity.hasMore);
        activity.layout_srf.setRefreshing(false);
        // Clearing loading here is what lets ManicuristListHandler start the next page.
        activity.loading = false;
        activity.layout_loadstate.setVisibility(View.GONE);
    }

    /** A failed request stops the spinner and lets the next refresh or scroll ask again. */
    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        activity.layout_srf.setRefreshing(false);
        activity.loading = false;
    }
}
