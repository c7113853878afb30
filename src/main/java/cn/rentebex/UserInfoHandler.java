package cn.rentebex;

import cn.rentebex.entity.UserEntity;
import cn.rentebex.http.JsonResponseHandler;

import com.alibaba.fastjson.JSONObject;

class UserInfoHandler extends JsonResponseHandler {

    final ApplicationContext context;
    final RefreshCallback callback;

    UserInfoHandler(ApplicationContext context, RefreshCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String responseBody) {

        UserEntity result = JSONObject.parseObject(responseBody, UserEntity.class);

        context.saveUser(result);

        if(callback != null) {
            callback.onRefreshed();
        }
    }
}
