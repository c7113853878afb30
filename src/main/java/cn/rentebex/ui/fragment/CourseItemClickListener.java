/*
 * Opens CourseDetailActivity for the tapped course, passing its id and name as extras.
 */
package cn.rentebex.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.CourseEntity;
import cn.rentebex.ui.activity.CourseDetailActivity;

class CourseItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final CourseFragment courseFragment;

    CourseItemClickListener(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes courses directly, so the adapter's rows must line up one-to-one
        // with that list.
        CourseEntity course = courseFragment.courses.get(position);
        Intent it = new Intent(courseFragment.getActivity(), CourseDetailActivity.class);
        // The receiving activity must read these exact keys, including the "tittle" spelling.
        it.putExtra("course_id", course.getId());
        it.putExtra("tittle",course.getName());
        courseFragment.startActivity(it);
    }
}
