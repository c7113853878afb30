package cn.rentebex;

import cn.rentebex.entity.UserEntity;

public interface ResponseListener {

    void onSuccess(String responseBody);

    void onError(String responseBody, String method);

    void onProgress(String responseBody, String autoJump, int percentage);

    void onEvent(String result, String methodName, int userId, UserEntity user);

    void onTakePhoto();

    void onFinish();
}
