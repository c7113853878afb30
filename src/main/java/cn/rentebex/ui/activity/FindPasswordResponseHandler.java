/*
 * On success, reads password_token from the response JSON, stores it on the activity as
 * passwordToken, and starts ResetPasswordActivity with that token and the phone number. On failure,
 * shows the server's message in a short toast.
 */
package cn.rentebex.ui.activity;

import android.content.Context;
import android.content.Intent;

import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class FindPasswordResponseHandler extends JsonResponseHandler {

  private final FindPasswordActivity activity;

  FindPasswordResponseHandler(FindPasswordActivity activity, Context context) {
    super(context);
    this.activity=activity;
  }

  @Override
  public void onSuccess(String content) {
    JSONObject jsonObject=JSON.parseObject(content);
    // If parsing yields null, nothing is stored or started.
    if(jsonObject!=null){
      activity.passwordToken =jsonObject.getString("password_token");
      Intent intent=new Intent(activity, ResetPasswordActivity.class);
      intent.putExtra("data", activity.passwordToken);
      intent.putExtra("mobile",activity.phoneNumber);
      // Started for result with request code 3, so FindPasswordActivity receives the reset
      // screen's outcome.
      activity.startActivityForResult(intent, 3);
    }
  }

  @Override
  public void onFailure(String message) {
    AppUtils.showShortToast(message);
  }
}
