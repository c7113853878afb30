/*
 * Applies a loaded video detail to the fragment-based detail screen. The first reply that holds a
 * video sets up the player source, fullscreen listener, cover placeholder and VIP badge, guarded
 * by isPlayerSetUp. Every reply then passes goods to the first fragment, posts message 2 to
 * refresh video info, clears isPaused and hides the load-state overlay.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.view.View;

import cn.rentebex.entity.VideoDetailEntity;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.ui.fragment.GoodsFragment;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.ImageLoader;

import com.alibaba.fastjson.JSON;

class VideoDetailFragmentLoadCallback extends JsonResponseHandler {

    final VideoDetailFragmentActivity activity;

    VideoDetailFragmentLoadCallback(VideoDetailFragmentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        this.activity.video = JSON.parseObject(content, VideoDetailEntity.class);
        // A null parse result skips player setup but leaves isPlayerSetUp false, so a later reply
        // can still set up the player.
        if (!this.activity.isPlayerSetUp && this.activity.video != null) {
            this.activity.video_view.setVideoPath(this.activity.video.getLink());
            // The listener is installed only when none exists, and the fullscreen layout is hidden
            // only on that first install.
            if (this.activity.mediaController.getFullscreenListener() == null) {
                this.activity.mediaController.setFullscreenListener(new VideoDetailFragmentFullscreenClickListener(this));
                this.activity.layout_fullscreen.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(this.activity.video.getImage(), this.activity.iv_placeholder, new ImageLoader.ImageSize(885, 498));
            this.activity.isPlayerSetUp = true;
            this.activity.iv_vip.setVisibility(this.activity.video.is_in_charge_course() ? View.VISIBLE : View.INVISIBLE);
        }
        // fragments[0] must be the GoodsFragment. A null video hands it no goods.
        GoodsFragment goodsFragment = (GoodsFragment) this.activity.fragments.get(0);
        goodsFragment.updateGoods(this.activity.video == null ? null : this.activity.video.get_tbgds());
        this.activity.handler.sendEmptyMessage(2);
        this.activity.isPaused = false;
        this.activity.layout_loadstate.setVisibility(View.GONE);
    }

    @Override
    public void onError(String content) {
        AppUtils.showShortToast(content);
    }

}
