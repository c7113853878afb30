/*
 * Holds process-wide state: the single application instance, the xUtils database, the auth token
 * cached from preferences, the logged-in user cached from the database, and the shared channel
 * list. onCreate sets these up in order, then starts the channel and user requests. Their
 * handlers, ChannelListHandler and UserInfoHandler, write results back through the static channel
 * fields and saveUser. getAuthToken and getCurrentUser load lazily and cache what they load;
 * logout clears both and broadcasts the change.
 */
package cn.rentebex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.entity.ChannelEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.util.IntentActions;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class ApplicationContext extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null until that has run.
     */
    private static ApplicationContext instance;
    /**
     * Derived in onCreate from whether a token is stored and reset by logout; getAuthToken does
     * not update it.
     */
    private boolean loggedIn;
    /**
     * Cache of the preference stored under auth_token; an empty value makes the next getAuthToken
     * reread preferences.
     */
    private String authToken;
    private UserEntity currentUser;
    /**
     * Public and static, so every screen sees the same object; onCreate gives it id 1 before the
     * channel list arrives.
     */
    public static ChannelEntity currentChannel = new ChannelEntity();
    /**
     * Package-private so that ChannelListHandler can refill it; holds the sorted result of the
     * latest /channel response.
     */
    static List<ChannelEntity> channels = new ArrayList<>();

    private static DbUtils dbManager;
    private Bitmap avatarBitmap;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public ApplicationContext setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
        return this;
    }

    public ApplicationContext setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.orhanobut.logger.Logger.init("classroom").hideThreadInfo();
        // Must be set before the requests below, because refreshUserWithCallback and saveUser
        // reach the app through getInstance.
        instance = this;
        // The database must exist before any getCurrentUser or saveUser call, since both reach it
        // through getDbManager.
        dbManager = DbUtils.create(this,"classroom");
        // Login state depends only on whether a non-empty token is stored; the server is not
        // asked.
        setLoggedIn(!TextUtils.isEmpty(getAuthToken()));

        // 推送设置
        JPushInterface.setDebugMode(true);   // 设置输出 JPush 开发调试日志。
        JPushInterface.init(this);

        // 默认通道设置
        currentChannel.setId(1);
        currentChannel.setName("");
        // Asynchronous: the list arrives later through ChannelListHandler, so channels stays empty
        // until then.
        loadChannels();

        // 用户数据
        refreshUser();

        // 第三方分享
        initShareSdk();

        // Initialises asynchronously; a failure only shows a toast and logs the code and message,
        // and startup continues either way.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setSyncForTaoke(false);
                com.orhanobut.logger.Logger.d("code1111111111阿里百川初始化成功");
            }
            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(ApplicationContext.this, "code1111111111" + code + msg, Toast.LENGTH_SHORT).show();

                com.orhanobut.logger.Logger.d("code1111111111" + code + msg);
            }
        });

        // Installed last, so exceptions thrown by the earlier steps of onCreate reach whatever
        // handler was installed before.
        CrashHandler.getInstance().init(this);

    }

    /**
     * Gets the share API for this context, then sets the redirect URL and the keys for WeChat, QQ
     * Zone and Sina Weibo.
     */
    private void initShareSdk() {
        // 微信 appid appsecret
        UMShareAPI.get(this);
        Config.REDIRECT_URL = "您新浪后台的回调地址";
        PlatformConfig.setWeixin("", "");

        // QQ
        PlatformConfig.setQQZone("", "");

        PlatformConfig.setSinaWeibo("", "");
    }

    public static ApplicationContext getInstance() {
        return instance;
    }

    public static DbUtils getDbManager() {
        return dbManager;
    }

    /**
     * Reads preferences whenever the cached token is null or empty; after logout empties it, the
     * next call reads the stored value, which logout has also emptied.
     */
    public String getAuthToken() {
        if(TextUtils.isEmpty(authToken)) {
            authToken = PreferenceUtil.get(this, "auth_token", "").toString();
        }

        return authToken;
    }

    /**
     * Deletes the cached user's row and drops the cache; a DbException is printed and ignored, and
     * the cache is still dropped. It then empties the in-memory token, sends the broadcast,
     * empties the stored token, and clears loggedIn.
     */
    public void logout() {
        if(getCurrentUser() != null) {
            try {
                getDbManager().delete(currentUser);
            } catch (DbException e) {
                e.printStackTrace();
            }

            currentUser = null;
        }


        authToken = "";
        // 发送广播通知页面退出登录
        Intent intent = new Intent();
        // The extra key reuses the action string, and the extra carries the value 3.
        intent.putExtra(IntentActions.ACTION_USER_STATE, 3);
        intent.setAction(IntentActions.ACTION_USER_STATE);
        sendBroadcast(intent);
        PreferenceUtil.put(this, "auth_token", "");
        setLoggedIn(false);
    }

    /**
     * When nothing is cached, loads the first row with login = 1; it returns null if no row
     * matches or the query fails, and in that case it queries again on the next call.
     */
    public UserEntity getCurrentUser() {
        if(currentUser == null) {
            try{
                currentUser = (UserEntity) getDbManager().findFirst(Selector.from(UserEntity.class).where("login", "=", 1));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return currentUser;
    }

    public void refreshUser() {
        refreshUserWithCallback(null);
    }

    /**
     * Does nothing when no token is stored, so callback is not invoked. Otherwise it requests
     * /user/0 with the token and lets UserInfoHandler save the user and run the callback.
     */
    public void refreshUserWithCallback(final RefreshCallback callback) {
        if(!TextUtils.isEmpty(getAuthToken())) {

            ApiRequest request = new ApiRequest("/user/0");
            RequestParams params = new RequestParams();
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
            request.get(params, new UserInfoHandler(this, callback));
        }
    }

    /**
     * Requests page 1 with a count of 1000 in one call; ChannelListHandler replaces channels with
     * the response.
     */
    public void loadChannels() {

        RequestParams params = new RequestParams();
        params.put("page", 1);
        params.put("count", 1000);

        // 调用接口
        ApiRequest request = new ApiRequest("/channel");
        request.get(params, new ChannelListHandler(this));
    }

    // 供 HTTP 异步请求响应中保存用户数据使用。
    void saveUser(UserEntity userEntity){
        // Null input is ignored. If a current user exists, the new entity takes its id so that
        // saveOrUpdate overwrites that row; otherwise a new row is saved. currentUser is then
        // reloaded from the database, and any DbException is printed and swallowed.
        try {
            if(userEntity != null) {
                // 预处理
                userEntity.setAvatar(userEntity.getAvatar());
                userEntity.setLogin(true);

                // 存储
                UserEntity oldUser = ApplicationContext.getInstance().getCurrentUser();
                if(oldUser != null) {

                    userEntity.setId(oldUser.getId());
                    getDbManager().saveOrUpdate(userEntity);
                }
                else {
                    getDbManager().save(userEntity);
                }

                // 更新全局登录对象引用
                currentUser = (UserEntity) getDbManager().findFirst(Selector.from(UserEntity.class).where("login", "=", true));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void doNothing() {
    }
}
