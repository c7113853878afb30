/*
 * Handles the password-recovery send-code request. When the request starts it shows a toast and
 * schedules the activity's countdown one second later; on success it stores the returned
 * code_token on the activity.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class FindPasswordSendCodeCallback extends JsonResponseHandler {
    final FindPasswordActivity activity;

    FindPasswordSendCodeCallback(FindPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showShortToast("验证码已经发送！");
        // The countdown is started in onStart, before any response arrives, so the button locks
        // even if the request then fails.
        activity.handler.postDelayed(activity.countdownRunnable, 1000);
    }

    @Override
    public void onSuccess(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject != null) {
            activity.codeToken = jsonObject.getString("code_token");
        }
    }

    @Override
    public void onFailure(String msg) {
        AppUtils.showShortToast(msg);
    }
}
