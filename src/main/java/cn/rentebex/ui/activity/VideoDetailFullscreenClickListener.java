/*
 * Toggles the video detail activity's orientation from the fullscreen control, reaching it through
 * the load callback that installs this listener.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class VideoDetailFullscreenClickListener implements View.OnClickListener {

    final VideoDetailLoadCallback callback;

    VideoDetailFullscreenClickListener(VideoDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.toggleOrientation();
    }

}
