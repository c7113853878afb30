/*
 * Toggles the video detail activity's orientation from the fullscreen control, reaching the
 * activity through the load callback that installs this listener.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class VideoDetailFragmentFullscreenClickListener implements View.OnClickListener {

    final VideoDetailFragmentLoadCallback callback;

    VideoDetailFragmentFullscreenClickListener(VideoDetailFragmentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.toggleOrientation();
    }

}
