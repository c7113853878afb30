/*
 * Stores a loaded video detail on the activity, prepares the player and its fullscreen listener on
 * first load, and refreshes the video views. A failed load shows the message as a toast and closes
 * the screen.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.VideoDetailEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSON;

class VideoDetailLoadCallback extends JsonResponseHandler {

    final VideoDetailActivity activity;

    VideoDetailLoadCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.video = JSON.parseObject(content, VideoDetailEntity.class);
        // isPlayerSetUp blocks a reload from setting the video path again and restarting playback.
        if (!this.activity.isPlayerSetUp) {
            this.activity.video_view.setVideoPath(this.activity.video.getLink());
            this.activity.controllerView.prepare();
            this.activity.controllerView.setFullscreenListener(new VideoDetailFullscreenClickListener(this));
            this.activity.isPlayerSetUp = true;
        }
        // This runs on every success, so a detail reload triggered by message 2 also redraws the
        // views.
        this.activity.refreshVideoViews();
    }

    @Override
    public void onError(String content) {
        AppUtils.showShortToast(content);
        this.activity.finish();
    }

}
