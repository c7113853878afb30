/*
 * Handles the registration captcha request. On success it saves code_token on the activity, shows
 * a toast and starts the countdown one second later. Unlike FindPasswordSendCodeCallback, the
 * countdown waits for a response that parses.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class RegCaptchaCallback extends JsonResponseHandler {
    final RegActivity activity;

    RegCaptchaCallback(RegActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        JSONObject o = JSON.parseObject(json);
        if (o != null) {
            activity.codeToken = o.getString("code_token");
            AppUtils.showShortToast("验证码已经发送！");
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }

    @Override
    public void onFailure(String msg) {
        AppUtils.showShortToast(msg);
    }
}
