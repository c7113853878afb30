/*
 * Handles one page of course orders: parses the JSON array into OrderEntity items, updates the
 * activity's paging state, passes the items to the adapter, stops the refresh spinner, clears the
 * loading flag, and toggles the empty-state view.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.view.View;

import cn.rentebex.R;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.OrderEntity;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CourseOrderResponseHandler extends JsonResponseHandler {
  private final CourseOrderActivity activity;

  CourseOrderResponseHandler(CourseOrderActivity activity, Context context) {
    super(context);
    this.activity=activity;
  }

  @Override
  public void onSuccess(String content) {
    super.onSuccess(content);

    //更新数据
    if(activity.isRefreshing) {
      activity.orders.clear();
    }

    List<OrderEntity> items= JSON.parseArray(content, OrderEntity.class);
    // A full page advances pageIndex, and a shorter one ends paging; for example, pageSize 10 with
    // 7 items sets hasMore to false.
    if(items.size() == activity.pageSize){
      activity.pageIndex++;
    }else if(items.size()==0||items.size()<activity.pageSize){
      activity.hasMore=false;
    }

    activity.adapter.notifyDataChangedAfterLoadMore(items,true);
    activity.layout_srf.setRefreshing(false);
    activity.loading=false;
    // The empty state is judged on orders after the adapter call.
    if(activity.orders.size()==0){
      activity.layout_loadstate.setVisibility(View.VISIBLE);
      activity.ivImage.setImageResource(R.drawable.icon_nocourse);
      activity.tv_msg.setText(R.string.nocourse);
    }else{
      activity.layout_loadstate.setVisibility(View.GONE);
    }
  }
}
