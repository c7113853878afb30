/*
 * Finishes registration. The response's auth_token is saved in preferences under auth_token, the
 * application is marked as logged in, and RESULT_OK is returned before the screen closes. A body
 * that does not parse to an object leaves the screen open.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;
import android.content.Context;

import cn.rentebex.ApplicationContext;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class RegDoneCallback extends JsonResponseHandler {
    final RegDoneActivity activity;

    RegDoneCallback(RegDoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        JSONObject jObject = JSON.parseObject(json);
        if (jObject != null) {
            String authToken = jObject.getString("auth_token");
            PreferenceUtil.putString(ApplicationContext.getInstance(), "auth_token", authToken);
            ApplicationContext.getInstance().setLoggedIn(true);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
