/*
 * Loads a page of course videos into the course detail activity. A refresh clears the list first,
 * and a full or short page sets or clears hasMore. The first refresh that returns videos also
 * points the player at the first video and shows its cover. Success hides the load-state overlay
 * and updates the header, a failure shows a network-error overlay that retries on tap, and onEnd
 * clears isLoading.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.view.View;

import cn.rentebex.R;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.ImageLoader;

import com.alibaba.fastjson.JSON;

import java.util.List;

class VideoListCallback extends JsonResponseHandler {

    final CourseDetailActivity activity;

    VideoListCallback(CourseDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (this.activity.refreshing) {
            this.activity.videos.clear();
        }
        List<VideoEntity> videoEntities = JSON.parseArray(content, VideoEntity.class);
        // With a pageSize of 10, 10 items move page from 1 to 2 and keep hasMore true, while 3
        // items leave page unchanged and set hasMore false.
        if (videoEntities.size() == this.activity.pageSize) {
            this.activity.page++;
            this.activity.hasMore = true;
        } else if (videoEntities.size() == 0 || videoEntities.size() < this.activity.pageSize) {
            this.activity.hasMore = false;
        }
        this.activity.videoAdapter.notifyDataChangedAfterLoadMore(videoEntities, this.activity.hasMore);
        // Only on a refresh with a non-empty list, and once, guarded by isPlayerSetUp, the first
        // video is loaded into the player.
        if (this.activity.refreshing && !this.activity.isPlayerSetUp && this.activity.videos.size() > 0) {
            this.activity.video_view.setVideoPath(this.activity.videos.get(0).getLink());
            if (this.activity.controllerView.getFullscreenListener() == null) {
                this.activity.controllerView.setFullscreenListener(new CourseVideoFullscreenListener(this));
            }
            ImageLoader.displayCover(this.activity.videos.get(0).getImage(), this.activity.iv_placeholder);
            this.activity.isPlayerSetUp = true;
        }
        this.activity.layout_loadstate.setVisibility(View.GONE);
        this.activity.updateHeader();
    }

    @Override
    public void onEnd() {
        super.onEnd();
        this.activity.isLoading = false;
    }

    @Override
    public void onFailure(int statusCode, String content) {
        super.onFailure(statusCode, content);
        this.activity.layout_loadstate.setVisibility(View.VISIBLE);
        this.activity.ivImage.setImageResource(R.drawable.icon_others_network);
        this.activity.tv_msg.setText(R.string.networderror);
        // Each failure sets a fresh reload listener on the overlay, replacing the one set before.
        this.activity.layout_loadstate.setOnClickListener(new CourseVideoReloadListener(this));
    }

}
