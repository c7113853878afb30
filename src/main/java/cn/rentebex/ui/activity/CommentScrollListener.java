package cn.rentebex.ui.activity;

import android.widget.AbsListView;

/**
 * Asks the video screen for its next page of comments once the end of the comment list shows.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {

    final VideoDetailActivity activity;

    CommentScrollListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            this.activity.loadNextPage();
        }
    }

}
