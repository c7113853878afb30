/*
 * Runs the first step of password recovery: the user enters a phone number, requests a code, then
 * submits it. Clicks pass a repeated-click guard first. Send-code posts the trimmed phone number
 * as JSON to the mobile endpoint, and next posts codeToken with the entered code to the code
 * endpoint, each with its own callback given this activity. A countdown runnable runs on the
 * handler and is removed in onDestroy, and an OK result for request code 3 is passed back to the
 * caller.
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

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

	String passwordToken;
	String codeToken;
	@BindView(R.id.et_phonenumber)
	EditText et_phonenumber;
	@BindView(R.id.et_captcha)
	EditText et_captcha;
	@BindView(R.id.tv_sendcaptcha)
	TextView tv_sendcaptcha;
	@BindView(R.id.btn_next)
	Button btn_next;
	@BindView(R.id.iv_close)
	ImageView iv_close;
	String phoneNumber;
	private String captcha;
	int countdownSeconds = 60;
	Handler handler = new Handler();
	Runnable countdownRunnable = new FindPasswordCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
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
		handler.removeCallbacks(countdownRunnable);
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
		// Checked before the switch, so a rapid repeated tap on any of the three views is dropped,
		// close included.
		if (AppUtils.isRepeatedClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.btn_next:
				verifyCode();
				break;
			case R.id.tv_sendcaptcha:
				sendCaptcha();
				break;
		}
	}

	private void verifyCode() {
		// Short-circuits: an empty phone number stops here with its toast before the code field is
		// read, so at most one toast appears.
		if (!validatePhone() || !validateCaptcha())
			return;
		ApiRequest apiRequest = new ApiRequest("/forgot/code");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("code_token", codeToken);
		params.put("code", captcha);
		// The map becomes the JSON body, sent with the application/json content type.
		JSONObject jsonObject = new JSONObject(params);
		apiRequest.requestWithEntity(this, new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON),
				new FindPasswordResponseHandler(this, this));
	}

	private boolean validateCaptcha() {
		// Stores the trimmed code in the captcha field, which verifyCode reads right after. A code
		// of only spaces counts as empty.
		captcha = et_captcha.getText().toString().trim();
		if (TextUtils.isEmpty(captcha)) {
			AppUtils.showShortToast("请输入验证码");
			return false;
		}
		return true;
	}

	private void sendCaptcha() {
		if (!validatePhone())
			return;
		ApiRequest apiRequest = new ApiRequest("/forgot/mobile");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("mobile", phoneNumber);
		JSONObject jsonObject = new JSONObject(params);
		apiRequest.requestWithEntity(this, new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON),
				new FindPasswordSendCodeCallback(this, this));
	}

	private boolean validatePhone() {
		// Only emptiness is checked after trimming. Any non-blank text passes and is kept in
		// phoneNumber for sendCaptcha.
		phoneNumber = et_phonenumber.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			AppUtils.showShortToast("手机号不正确！");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 with RESULT_OK is acted on: the OK result is passed up and this
		// screen closes. Other codes and results are ignored.
		switch (requestCode) {
			case 3:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}
}
