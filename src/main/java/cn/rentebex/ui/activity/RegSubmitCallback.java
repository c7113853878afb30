/*
 * Handles the first registration step. It stores the returned mobile_token, then opens
 * RegDoneActivity with that token as the "data" extra for a result with request code 1, which
 * arrives in this activity's onActivityResult.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.content.Intent;

import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class RegSubmitCallback extends JsonResponseHandler {
    final RegActivity activity;

    RegSubmitCallback(RegActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        JSONObject o = JSON.parseObject(json);
        if (o != null) {
            activity.mobileToken = o.getString("mobile_token");
            Intent intent = new Intent(activity, RegDoneActivity.class);
            intent.putExtra("data", activity.mobileToken);
            activity.startActivityForResult(intent, 1);
        }
    }
}
