/*
 * Shows a form for applying to join a class. The user picks one of three roles, enters a real name
 * and a mobile number, and taps submit. updateSubmitState reads the trimmed inputs and maps the
 * selected button id to a role label. It marks that button selected and makes submit clickable
 * only when name, mobile and role are all set. submit then posts the cached name, mobile, role and
 * auth token as JSON to "/request" through ApiRequest, with ApplyClassesCallback receiving the
 * result.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.ui.view.TabBarButton;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 申请加入班级
 */
public class ApplyClassesActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

	@BindView(R.id.iv_close)
	ImageView iv_close; // 关闭

	@BindView(R.id.tv_submit)
	TextView tv_submit; // 提交申请

	@BindView(R.id.rg_role)
	RadioGroup rg_role;

	@BindView(R.id.rb_dz)
	TabBarButton rb_dz; // 店主
	@BindView(R.id.rb_mjs)
	TabBarButton rb_mjs; // 美甲师
	@BindView(R.id.rb_pxjg)
	TabBarButton rb_pxjg; // 培训机构

	@BindView(R.id.et_realname)
	EditText et_realname; // 真实姓名

	@BindView(R.id.et_mobile)
	EditText et_mobile; // 手机号

	/**
	 * Label sent as "role"; it is set only in updateSubmitState and is null until a role is
	 * chosen.
	 */
	private String role;

	private int selectedRoleId = 0; // 选中角色按钮的 id，0 表示未选择

	/**
	 * Order is dz, mjs, pxjg, which matches the indexes 0, 1 and 2 that selectRole receives.
	 */
	private List<Button> roleButtons = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applyclasses);

		// bindViews must run first: it binds the views and fills roleButtons, which initListeners
		// iterates.
		bindViews();
		initViews();
		initListeners();
	}

	@Override
	public void bindViews() {
		ButterKnife.bind(this);
		roleButtons.add(rb_dz);
		roleButtons.add(rb_mjs);
		roleButtons.add(rb_pxjg);
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initListeners() {
		for (int i = 0; i < roleButtons.size(); i++) {
			roleButtons.get(i).setOnClickListener(this);
		}
		iv_close.setOnClickListener(this);
		tv_submit.setOnClickListener(this);

		et_mobile.addTextChangedListener(new MobileTextWatcher(ApplyClassesActivity.this));
		et_realname.addTextChangedListener(new RealNameTextWatcher(ApplyClassesActivity.this));
		// Runs once at start; with empty fields and no role, this leaves submit disabled.
		updateSubmitState();
	}

	/**
	 * Cached by updateSubmitState, and submit sends these cached values rather than re-reading the
	 * inputs.
	 */
	private String realName; // 真实姓名
	private String mobile; // 手机号

	// 更新SubmitButton状态
	final void updateSubmitState() {
		realName = et_realname.getText().toString().trim();
		mobile = et_mobile.getText().toString().trim();
		// This runs again on each text change and re-applies the same role and selection; no case
		// matches while selectedRoleId is 0.
		switch (selectedRoleId) {
			// For example, tapping rb_mjs stores its id, sets role to "美甲师" and selectRole(1)
			// selects only the second button.
			case R.id.rb_dz:
				role = "店主";
				selectRole(0);
				break;
			case R.id.rb_mjs:
				role = "美甲师";
				selectRole(1);
				break;
			case R.id.rb_pxjg:
				role = "培训机构";
				selectRole(2);
				break;
		}
		if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(mobile) || selectedRoleId == 0) {
			// 有未填项时不可提交
			tv_submit.setClickable(false);
			tv_submit.setTextColor(getResources().getColor(R.color.tran_main));
		} else {
			// Enabled only when name, mobile and role are all present.
			tv_submit.setClickable(true);
			tv_submit.setTextColor(getResources().getColor(R.color.main));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_submit:
				submit();
				break;
			case R.id.rb_dz:
			case R.id.rb_mjs:
			case R.id.rb_pxjg:
				// The view id is stored, not a list index; updateSubmitState translates it.
				selectedRoleId = v.getId();
				updateSubmitState();
				break;
			default:
				break;
		}

	}

	/**
	 * 选中
	 */
	private void selectRole(int index) {
		// Leaves exactly one button selected and clears the other two.
		for (int i = 0; i < roleButtons.size(); i++) {
			if (index == i) {
				roleButtons.get(i).setSelected(true);
			} else {
				roleButtons.get(i).setSelected(false);
			}
		}
	}

	/**
	 * 提交申请
	 */
	private void submit() {
		ApiRequest request = new ApiRequest("/request");
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		// The token comes from the application instance at submit time.
		data.put("auth_token", ApplicationContext.getInstance().getAuthToken());
		data.put("name", realName);
		data.put("mobile", mobile);
		data.put("role", role);
		JSONObject params = new JSONObject(data);
		StringEntity httpEntity = new StringEntity(params.toString(),
				ContentType.APPLICATION_JSON);
		// The response is handled by ApplyClassesCallback, which is given this activity.
		request.post(ApplyClassesActivity.this, httpEntity, new ApplyClassesCallback(ApplyClassesActivity.this));
	}
}
