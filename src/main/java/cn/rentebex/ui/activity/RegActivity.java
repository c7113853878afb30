/*
 * Runs the first step of registration: the user enters a phone number, requests a code, then
 * submits the number together with the code. Both requests post a JSON body built from a small
 * map. Responses go to RegCaptchaCallback and RegSubmitCallback, which are given this activity.
 * codeToken, countdown, handler and countdownTask are package-visible; nothing in this class
 * assigns codeToken or posts the task. A RESULT_OK for request code 1 is passed back to the caller
 * and closes this screen.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.util.AppUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {
    private String phoneNumber;
    private String captcha;
    String codeToken;
    /**
     * Counter that starts at 60; this class never changes it.
     */
    int countdown = 60;
    Handler handler = new Handler();
    /**
     * Built with this activity during field initialisation; nothing here posts it to handler.
     */
    Runnable countdownTask = new RegCountdownTask(this);
    String mobileToken;

    @BindView(R.id.tv_sendcaptcha)
    TextView tv_sendcaptcha;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_captcha)
    EditText et_captcha;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown reposts itself; it stops with the screen.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btn_next.setOnClickListener(this);
        tv_sendcaptcha.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns before any action when AppUtils.isRepeatedClick() reports true, and this applies
        // to the close button as well.
        if (AppUtils.isRepeatedClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sendcaptcha:
                sendCaptcha();
                break;
            case R.id.btn_next:
                submitRegistration();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Checks the phone first, then the code. Each check stores its trimmed text in the field sent
     * below, and a failing check shows its own toast and stops the request.
     */
    private void submitRegistration() {
        if (!validatePhone()) {
            return;
        }
        if(!validateCaptcha()){
            return;
        }

        ApiRequest request = new ApiRequest("/frontend/code");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("code_token", codeToken);
        params.put("mobile", phoneNumber);
        params.put("code", captcha);
        // The body is a JSON object with code_token, mobile and code, sent as application/json.
        JSONObject json = new JSONObject(params);
        StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
        request.post(this, entity, new RegSubmitCallback(this, this));
    }

    /**
     * Trims the code and rejects only empty input: "  " trims to "" and fails, while any other
     * text passes.
     */
    private boolean validateCaptcha() {
        boolean valid = true;
        captcha = et_captcha.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            AppUtils.showShortToast("请输入验证码");
            valid = false;
        }
        return valid;
    }

    /**
     * Needs only a valid phone number; the body is a JSON object holding just "mobile".
     */
    private void sendCaptcha() {
        if (!validatePhone()) {
            return;
        }
        ApiRequest request = new ApiRequest("/frontend/mobile");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobile", phoneNumber);
        JSONObject json = new JSONObject(params);
        StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
        request.post(this, entity, new RegCaptchaCallback(this, this));
    }

    /**
     * Only emptiness is checked. "138 " trims to "138" and passes, while spaces alone trim to ""
     * and are rejected.
     */
    private boolean validatePhone() {
        phoneNumber = et_phonenumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            AppUtils.showShortToast("手机号不正确！");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK passes success back to the caller and closes this screen.
        // Other codes or results are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
