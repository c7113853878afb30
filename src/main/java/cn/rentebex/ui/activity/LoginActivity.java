/*
 * Runs the login screen: password login against the backend, social login through the Umeng share
 * SDK, and links to registration and password recovery. A login click reads and trims both fields.
 * Only when both are non-empty does it post them as JSON to /frontend/auth, together with the
 * device's JPush registration id. handleLoginResponse then saves the returned auth token, marks
 * the application as logged in and refreshes the user, with a LoginFinishListener for when that
 * ends. onActivityResult closes this screen after a successful registration and passes every
 * result on to the share SDK.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.PreferenceUtil;
import cn.rentebex.util.SocialLoginHelper;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    /**
     * Static, so it outlives this activity; initViews sets it again on each create, before
     * onActivityResult can use it.
     */
    private static UMShareAPI shareApi;
    /**
     * Filled with trimmed input by checkAccount and checkPassword, then read by requestLogin.
     */
    private String account;
    private String password;
    @BindView(R.id.tv_reg)
    TextView tv_reg;
    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;
    @BindView(R.id.iv_login_weibo)
    ImageView iv_login_weibo;
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;
    @BindView(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Built in initViews, before initListeners enables the three social buttons that hand it to
     * SocialLoginHelper.
     */
    private JsonResponseHandler authListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bindViews binds the views, so it has to run before initListeners attaches listeners to them.
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        shareApi = UMShareAPI.get(this);
        authListener = new LoginCallback(this, this);
    }

    @Override
    public void initListeners() {
        tv_reg.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        iv_login_weibo.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                LoginActivity.this.finish();
                break;
            case R.id.btn_login:
                //查询用户名密码是否正确
                attemptLogin();
                break;
            case R.id.tv_reg:
                Intent intent = new Intent(this, RegActivity.class);
                // Request code 1 is the value onActivityResult matches, so it can close this
                // screen once registration succeeds.
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_forgetpwd:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.iv_login_wechat:
                SocialLoginHelper.login(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_login_weibo:
                SocialLoginHelper.login(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.iv_login_qq:
                SocialLoginHelper.login(LoginActivity.this, SHARE_MEDIA.QQ, authListener);

                break;

        }
    }

    /**
     * 登录前得检查用户名和密码
     */
    private void attemptLogin() {
        // && short-circuits: with an empty account the password field is never read, and only the
        // account toast shows.
        if (checkAccount() && checkPassword()) {
            requestLogin();
        }

    }

    /**
     * 用户名密码都填后，向后端请求验证一致性
     */
    private void requestLogin() {

        ApiRequest apiRequest = new ApiRequest("/frontend/auth");
        //组包
        LinkedHashMap map = new LinkedHashMap();
        map.put("what", this.account);
        map.put("password", this.password);
        map.put("phone_id", JPushInterface.getRegistrationID(getApplicationContext()));

        JSONObject jsonObject = new JSONObject(map);

        StringEntity stringEntity = new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON);
        //发送请求
        apiRequest.post(this, stringEntity, new LoginRequestCallback(this, this));

    }

    /**
     * 正确登录后的处理
     */
    final void handleLoginResponse(String json) {
        // fastjson yields null for a null or empty body, and then no token is saved and no refresh
        // starts.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);

        //把token保存下来。
        if (jsonObject != null) {
            String auth_token = jsonObject.getString("auth_token");
            //将token值保存下来。
            PreferenceUtil.putString(ApplicationContext.getInstance(), "auth_token", auth_token);
            //修改登录标记
            ApplicationContext.getInstance().setLoggedIn(true);

            ApplicationContext.getInstance().refreshUserWithCallback(new LoginFinishListener(this));
        }
    }

    /**
     * 简单判断一下密码的合法性，
     */
    private boolean checkPassword() {

        // Trimmed, so a password of only spaces counts as empty, and leading or trailing spaces
        // are not sent.
        this.password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(this.password)) {
            AppUtils.showShortToast("请输入密码！");
            return false;
        }

        return true;
    }

    /**
     * 简单判断一下账号的合法性，
     */
    private boolean checkAccount() {
        this.account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(this.account)) {
            AppUtils.showShortToast("请输入账号!");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Any other result from registration, such as a cancel, leaves the login screen
                // open.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

        }

        // Runs for every request code, including 1, so the share SDK gets the results of the
        // social login screens it opened.
        shareApi.onActivityResult(requestCode, resultCode, data);

    }


}
