/*
 * Keeps the guide pager's dot indicators and start button in step with the selected page. It
 * remembers the previously selected page so that only that page's dot is switched back to normal.
 */
package cn.rentebex.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.rentebex.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;
    /**
     * Index of the dot currently drawn as focused; it starts at 0 to match the first page.
     */
    private int currentPosition;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
        currentPosition = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The start button is hidden on every page change while there are images, then shown again
        // only on the last page (index size - 1, so index 2 of 3 images).
        if (activity.guideImages.size() > 0) {
            activity.btn_start.setVisibility(View.GONE);
        }
        if (position >= activity.guideImages.size() - 1) {
            activity.btn_start.setVisibility(View.VISIBLE);
        }
        activity.dots.get(currentPosition).setBackgroundResource(R.drawable.dot_normal);
        activity.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
