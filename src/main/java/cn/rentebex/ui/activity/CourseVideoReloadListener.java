/*
 * Retries by calling the course detail activity's onRefresh when the network-error overlay set by
 * VideoListCallback.onFailure is tapped.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class CourseVideoReloadListener implements View.OnClickListener {

    final VideoListCallback callback;

    CourseVideoReloadListener(VideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.onRefresh();
    }

}
