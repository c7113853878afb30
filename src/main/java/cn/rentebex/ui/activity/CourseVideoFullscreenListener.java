/*
 * Toggles the course detail activity's orientation from the player's fullscreen control, reaching
 * the activity through the VideoListCallback that installed this listener.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class CourseVideoFullscreenListener implements View.OnClickListener {

    final VideoListCallback callback;

    CourseVideoFullscreenListener(VideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.toggleOrientation();
    }

}
