/*
 * Retries the homepage load when the error view is tapped, turning on the refresh spinner before
 * calling the fragment's onRefresh.
 */
package cn.rentebex.ui.fragment;

import android.view.View;

class HomepageRetryListener implements View.OnClickListener {
    final HomepageLoadCallback homepageCallback;

    HomepageRetryListener(HomepageLoadCallback homepageCallback) {
        this.homepageCallback = homepageCallback;
    }

    @Override
    public void onClick(View v) {
        // The spinner has to be switched on by hand, because SwipeRefreshLayout only shows it by
        // itself after a swipe gesture.
        homepageCallback.discoverFragment.layout_srf.setRefreshing(true);
        homepageCallback.discoverFragment.onRefresh();
    }
}
