/*
 * On LOAD_MESSAGE, reloads the course itself when refreshing is set. Separately, it asks for the
 * next page of videos when more remain and none is loading.
 */
package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

class CourseDetailHandler extends Handler {

    final CourseDetailActivity activity;

    CourseDetailHandler(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CourseDetailActivity.LOAD_MESSAGE:
                if (this.activity.refreshing) {
                    this.activity.loadCourse();
                }
                if (this.activity.hasMore && !this.activity.isLoading) {
                    // isLoading is set first so that repeated messages are skipped while a page
                    // load is running.
                    this.activity.isLoading = true;
                    this.activity.loadVideos();
                }
                break;
        }
    }

}
