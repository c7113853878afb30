/*
 * Chooses what follows a course order. A nonzero amount opens OrderConfirmActivity with the order
 * id under request code 1, while a zero amount shows a success toast and refreshes the course page
 * directly.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.rentebex.entity.OrderEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

class OrderCallback extends JsonResponseHandler {

    final CourseDetailActivity activity;

    OrderCallback(CourseDetailActivity activity, Context context, String message) {
        super(context, message);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        OrderEntity order = JSON.parseObject(content, OrderEntity.class);
        // Any amount other than 0, negative ones included, goes to the confirm screen.
        if (order.getAmount() != 0) {
            Intent intent = new Intent(this.activity, OrderConfirmActivity.class);
            intent.putExtra("data", order.getId());
            this.activity.startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this.activity, "参与课程成功", Toast.LENGTH_SHORT).show();
            this.activity.refresh();
        }
    }

}
