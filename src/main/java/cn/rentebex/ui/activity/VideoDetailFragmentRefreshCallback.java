/*
 * Replaces the activity's video with the freshly parsed detail and posts message 2 so the handler
 * redraws the video info from it. The player is not touched, unlike in
 * VideoDetailFragmentLoadCallback.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.entity.VideoDetailEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

class VideoDetailFragmentRefreshCallback extends JsonResponseHandler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentRefreshCallback(VideoDetailFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        this.activity.video = JSON.parseObject(content, VideoDetailEntity.class);
        this.activity.handler.sendEmptyMessage(2);
    }

}
