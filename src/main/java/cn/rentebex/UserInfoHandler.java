/*
 * Handles the user response requested by refreshUserWithCallback: it parses the body into a
 * UserEntity, hands it to saveUser, then runs the optional callback.
 */
package cn.rentebex;

import cn.rentebex.entity.UserEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSONObject;

class UserInfoHandler extends JsonResponseHandler {

    final ApplicationContext app;
    final RefreshCallback callback;

    UserInfoHandler(ApplicationContext context, RefreshCallback callback) {
        this.app = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String responseBody) {

        app.saveUser(JSONObject.parseObject(responseBody, UserEntity.class));

        // callback is null when the request was started through refreshUser.
        if(callback != null) {
            callback.onRefreshed();
        }
    }
}
