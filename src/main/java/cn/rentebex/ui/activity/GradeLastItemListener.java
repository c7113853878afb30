package cn.rentebex.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the end of the grid asks the handler for the next page of videos.
 */
class GradeLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final GradeDetailActivity activity;

    GradeLastItemListener(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.handler.sendEmptyMessage(2);
    }
}
