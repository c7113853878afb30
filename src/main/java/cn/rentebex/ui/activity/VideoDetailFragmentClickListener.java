package cn.rentebex.ui.activity;

import android.view.View;

/**
 * Fullscreen button handler that switches the orientation.
 */
class VideoDetailFragmentClickListener implements View.OnClickListener {

    final VideoDetailFragmentLoadCallback callback;

    VideoDetailFragmentClickListener(VideoDetailFragmentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.toggleOrientation();
    }

}
