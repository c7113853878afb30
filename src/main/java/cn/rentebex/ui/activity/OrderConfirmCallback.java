/*
 * Parses the order-confirmation response into the activity's order and binds it to the views,
 * after the base handler has first processed the success.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.entity.OrderEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;

class OrderConfirmCallback extends JsonResponseHandler {
    final OrderConfirmActivity activity;

    OrderConfirmCallback(OrderConfirmActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        activity.order = JSON.parseObject(json, OrderEntity.class);
        activity.bindOrder();
    }
}
