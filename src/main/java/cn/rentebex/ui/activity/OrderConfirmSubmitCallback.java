package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

/**
 * The raw response body is taken as the charge and used to start payment.
 */
class OrderConfirmSubmitCallback extends JsonResponseHandler {
    final OrderConfirmActivity activity;

    OrderConfirmSubmitCallback(OrderConfirmActivity activity, Context context, String msg) {
        super(context, msg);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        activity.chargeInfo = json;
        activity.startPayment();
    }
}
