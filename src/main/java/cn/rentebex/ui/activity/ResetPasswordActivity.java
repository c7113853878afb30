/*
 * Sets a new password in the forgotten-password flow. The token from the "data" extra and the
 * entered password go as JSON to "/forgot/password" through request.put, and ResetPasswordCallback
 * handles the reply. onCreate binds the views, reads the token and then attaches listeners, in
 * that order. Nothing is sent unless the new password is non-blank and the confirmation matches it
 * exactly after both are trimmed.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.util.AppUtils;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.et_inputnewpwd)
    EditText et_inputnewpwd;
    @BindView(R.id.et_reinputnewpwd)
    EditText et_reinputnewpwd;
    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Filled by the validators; only newPassword is sent, and confirmPassword is used just for the
     * equality check.
     */
    private String newPassword, confirmPassword;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resetpassword);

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
        // Stored without a check and sent as password_token in submit.
        token = getIntent().getStringExtra("data");
    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that AppUtils.isRepeatedClick flags is dropped before the view ID is examined,
        // so neither button acts on it.
        if (AppUtils.isRepeatedClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_next: {
                submit();
                break;
            }
            case R.id.iv_close: {
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void submit() {
        // The order matters: validateConfirmPassword compares against the newPassword field that
        // validateNewPassword has just set.
        if (validateNewPassword() && validateConfirmPassword()) {
            ApiRequest request = new ApiRequest("/forgot/password");

            Map<String, Object> args = new LinkedHashMap<>();
            args.put("password_token", token);
            args.put("password", newPassword);

            JSONObject json = new JSONObject(args);

            AbstractHttpEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);

            request.put(this, entity, new ResetPasswordCallback(this, this));
        }
    }


    private boolean validateNewPassword() {
        boolean valid = false;
        newPassword = et_inputnewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            AppUtils.showShortToast("密码不符合规则！");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Three outcomes: a blank confirmation, a mismatch such as "abc" against "abd", or a match.
     * Both values are trimmed first, so "abc " and "abc" count as equal.
     */
    private boolean validateConfirmPassword() {
        boolean valid = false;
        confirmPassword = et_reinputnewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            AppUtils.showShortToast("请再次输入密码！");
        } else if (!confirmPassword.equals(newPassword)) {
            AppUtils.showShortToast("两次密码输入不一致！");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Only request code 1 is handled: a RESULT_OK is passed on to this screen's own caller and the
     * screen closes. Any other code or result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }
}
