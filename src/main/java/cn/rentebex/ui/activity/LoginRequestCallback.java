/*
 * Uses the same success path as LoginCallback, handing the body to handleLoginResponse. It also
 * overrides failure to show the server's message as a short toast.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

class LoginRequestCallback extends JsonResponseHandler {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.handleLoginResponse(json);
    }

    @Override
    public void onFailure(String msg) {
        AppUtils.showShortToast(msg);
    }
}
