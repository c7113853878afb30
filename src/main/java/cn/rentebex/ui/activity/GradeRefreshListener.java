package cn.rentebex.ui.activity;

import cn.rentebex.ui.view.HeaderGridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull reloads the grade and the videos from page 1; the first page then replaces the grid.
 */
class GradeRefreshListener implements PullToRefreshBase.OnRefreshListener<HeaderGridView> {
    final GradeDetailActivity activity;

    GradeRefreshListener(GradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
        activity.page = 1;
        activity.hasMore = true;
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(2);
    }
}
