/*
 * Authenticated POST calls on user data, each sending the current auth token from
 * ApplicationContext.
 */
package cn.rentebex.api;

import cn.rentebex.ApplicationContext;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.ApiResponseHandler;

import com.loopj.android.http.RequestParams;

public class UserApi {
    /**
     * Appends recordId to the path; for example, 42 gives /user/do/42.
     */
    public static void deleteRecord(int recordId, ApiResponseHandler responseHandler)
    {
        String path = "/user/do/" + recordId;
        ApiRequest request = new ApiRequest(path);
        RequestParams params = new RequestParams();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        request.post(params, responseHandler);
    }

    /**
     * Posts to /user/do/clean with the token and sends referer as a second parameter.
     */
    public static void cleanUserData(String referer, ApiResponseHandler responseHandler){
        ApiRequest request = new ApiRequest("/user/do/clean");
        RequestParams params = new RequestParams();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        // 以空键名传递参数
        params.put("", referer);
        request.post(params, responseHandler);
    }
}
