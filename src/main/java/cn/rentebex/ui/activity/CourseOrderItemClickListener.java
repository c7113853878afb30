/*
 * Opens CourseDetailActivity for the tapped order, passing the order's id as course_id.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.OrderEntity;

class CourseOrderItemClickListener implements com.chad.library.adapter.base.e.d {

  final CourseOrderActivity activity;

  CourseOrderItemClickListener(CourseOrderActivity context) {
    activity=context;
  }

  @Override
  public void a(View view, int position) {
    // position is used directly as an index into orders, so it must match the adapter's item
    // order.
    OrderEntity course= activity.orders.get(position);
    Intent intent=new Intent(activity, CourseDetailActivity.class);
    intent.putExtra("course_id",course.getId());
    activity.startActivity(intent);
  }
}
