package cn.rentebex.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 loads the grade for the header; message 2 loads the next page of videos unless paging
 * has ended or a page is still loading.
 */
class GradeDetailHandler extends Handler {
    final GradeDetailActivity activity;

    GradeDetailHandler(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadGrade(activity.gradeId);
                break;

            case 2:
                if (activity.hasMore && !activity.loading) {
                    activity.loading = true;
                    activity.loadVideos(activity.gradeId);
                }
                break;

            default:
                break;
        }
    }
}
