/*
 * Lets a user change their password by entering the old one and the new one twice. Tapping next
 * runs three checks in order, and only if all pass does it send the old and new passwords to the
 * server as JSON. The close icon just finishes the activity. The checks share state through
 * oldPassword and newPassword, which they fill from the trimmed field text.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.util.AppUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {
    @BindView(R.id.iv_close)         ImageView ivClose;
    @BindView(R.id.layout_titlebar)  RelativeLayout layoutTitlebar;
    @BindView(R.id.et_inputoldpwd)   EditText etInputoldpwd;
    @BindView(R.id.et_inputnewpwd)   EditText etInputnewpwd;
    @BindView(R.id.et_reinputnewpwd) EditText etReinputnewpwd;
    @BindView(R.id.btn_next)         Button btnNext;
    private String oldPassword;
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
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
    }

    @Override
    public void initListeners() {
        btnNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Trims the input first, so a field holding only spaces counts as empty. Emptiness is the only
     * rule checked before the toast.
     */
    private boolean checkOldPassword() {
        oldPassword = etInputoldpwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            AppUtils.showShortToast("密码不符合规则！");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkNewPassword() {
        newPassword = etInputnewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            AppUtils.showShortToast("密码不符合规则！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares against newPassword, which checkNewPassword sets, so this check must run after that
     * one. For example, "abc " and "abc" match because both are trimmed.
     */
    private boolean checkRepeatPassword() {
        String repeatPassword = etReinputnewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(repeatPassword)) {
            AppUtils.showShortToast("请再次输入密码！");
            return false;
        } else if (!repeatPassword.equals(newPassword)) {
            AppUtils.showShortToast("两次密码输入不一致！");
            return false;
        } else {
            return true;
        }
    }

    private void submit() {
        // The && chain stops at the first failing check, so only one toast shows per tap and the
        // request is sent only when all three checks pass.
        if (checkOldPassword() && checkNewPassword() && checkRepeatPassword()) {

            ApiRequest request=new ApiRequest("/user/0");
            LinkedHashMap map=new LinkedHashMap<>();
            // auth_token is added only for a logged-in user; otherwise the body holds just
            // old_password and password.
            if(ApplicationContext.getInstance().isLoggedIn())
                map.put("auth_token", ApplicationContext.getInstance().getAuthToken());
            map.put("old_password",oldPassword);
            map.put("password",newPassword);
            JSONObject jsonObject=new JSONObject(map);
            // The map is turned into a JSON string body and sent to "/user/0", with
            // ModifyPasswordCallback receiving the reply.
            request.requestWithEntity(this,new StringEntity(jsonObject.toString(),ContentType.APPLICATION_JSON),new ModifyPasswordCallback(this,this));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }
}
