/*
 * Starts the order flow by calling submitOrder on the course detail activity when this view is
 * clicked.
 */
package cn.rentebex.ui.activity;

import android.view.View;

class JoinCourseClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    JoinCourseClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitOrder();
    }

}
