package cn.rentebex.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Signs in through WeChat, Weibo or QQ: the platform's OAuth first, then its uid and token go to
 * the server's auth endpoint, whose answer (the app's auth_token) goes to the handler. A failed or
 * cancelled OAuth is shown as a toast and goes to the handler's onFailure.
 */
public class SocialLoginHelper {

    public static void login(final Activity activity, SHARE_MEDIA platform, final JsonResponseHandler handler) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("platform", platform.toString());
                map.put("uid", data.get("uid"));
                map.put("access_token", data.get("access_token"));
                // As with the password login, the push registration id ties the login to the device.
                map.put("phone_id", JPushInterface.getRegistrationID(activity.getApplicationContext()));
                StringEntity entity = new StringEntity(JSON.toJSONString(map), ContentType.APPLICATION_JSON);
                new ApiRequest("/frontend/auth").post(activity, entity, handler);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                AppUtils.showShortToast("授权失败");
                handler.onFailure("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                AppUtils.showShortToast("授权已取消");
                handler.onFailure("授权已取消");
            }
        });
    }
}
