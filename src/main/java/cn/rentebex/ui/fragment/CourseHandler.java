/*
 * Loads the next page of courses when a message with what 1 arrives, provided hasMore is set and
 * no load is running. CourseLoadCallback resets isLoading on success and on failure.
 */
package cn.rentebex.ui.fragment;

import android.os.Handler;
import android.os.Message;

class CourseHandler extends Handler {
    final CourseFragment courseFragment;

    CourseHandler(CourseFragment courseFragment) {
        super();
        this.courseFragment = courseFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (courseFragment.hasMore && !courseFragment.isLoading) {
                    courseFragment.isLoading = true;
                    courseFragment.requestCourses();
                }

                break;
        }
    }
}
