/*
 * Opens CourseDetailActivity for the tapped order, passing its course's id as course_id.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.rentebex.entity.OrderEntity;

class CourseOrderItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {

  final CourseOrderActivity activity;

  CourseOrderItemClickListener(CourseOrderActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onItemClick(View view, int position) {
    // position is used directly as an index into orders, so it must match the adapter's item
    // order.
    OrderEntity order= activity.orders.get(position);
    Intent intent=new Intent(activity, CourseDetailActivity.class);
    intent.putExtra("course_id",order.get_course().getId());
    activity.startActivity(intent);
  }
}
