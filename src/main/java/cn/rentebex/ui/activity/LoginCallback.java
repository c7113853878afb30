/*
 * Passes a successful login response body to the activity's handleLoginResponse; every other
 * callback is left to the base JsonResponseHandler.
 */
package cn.rentebex.ui.activity;

import android.content.Context;

import cn.rentebex.http.JsonResponseHandler;

class LoginCallback extends JsonResponseHandler {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.handleLoginResponse(json);
    }
}
