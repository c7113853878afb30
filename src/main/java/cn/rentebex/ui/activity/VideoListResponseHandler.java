package cn.rentebex.ui.activity;

import cn.rentebex.entity.VideoEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Adds a page of the grade's videos to the grid. A full page moves on to the next page, a short
 * one ends paging; page 1 (the first load or a refresh) replaces what is shown.
 */
class VideoListResponseHandler extends JsonResponseHandler {
    final GradeDetailActivity activity;

    VideoListResponseHandler(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        List<VideoEntity> videos = JSON.parseArray(json, VideoEntity.class);
        if (activity.page == 1) {
            activity.videos.clear();
        }
        activity.videos.addAll(videos);
        activity.adapter.notifyDataSetChanged();
        if (videos.size() >= activity.pageSize) {
            activity.page++;
        } else {
            activity.hasMore = false;
        }
    }

    /**
     * Runs after success and failure alike, so the next page can be asked for and the pull
     * indicator closes.
     */
    @Override
    public void onEnd() {
        super.onEnd();
        activity.loading = false;
        activity.ptrfgv_classess.onRefreshComplete();
    }
}
