package cn.rentebex;

import cn.rentebex.entity.UserEntity;

public interface UserResultListener {
    void onUserResult(int requestCode, UserEntity userEntity);
    void onError(int requestCode);
}
