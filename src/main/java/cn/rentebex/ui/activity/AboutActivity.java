/*
 * Shows an about screen with four clickable views: close, dial a phone number, compose an email
 * and open this app's store page. onCreate sets the layout, binds the views with ButterKnife and
 * registers the activity as the click listener for all four. onClick picks the action by view id.
 */
package cn.rentebex.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.util.ScreenUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

	@BindView(R.id.layout_email_account)
	LinearLayout layout_email_account; // 调用邮箱

	@BindView(R.id.layout_contract_phone)
	LinearLayout layout_contract_phone; // 调用拨号

	@BindView(R.id.layout_star_us)
	LinearLayout layout_star_us; // 给我们好评

	@BindView(R.id.iv_close)
	ImageView iv_close; // 关闭

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		bindViews();
		// bindViews must run first, because the views bound there are used by initListeners.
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
		iv_close.setOnClickListener(this);
		layout_contract_phone.setOnClickListener(this);
		layout_email_account.setOnClickListener(this);
		layout_star_us.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.layout_contract_phone:
				// ACTION_DIAL opens the dialer with the number pre-filled and does not place the
				// call.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + getString(R.string.contract_phone_num)));
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(phoneIntent);
				break;
			case R.id.layout_email_account:
				// ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
				Intent data = new Intent(Intent.ACTION_SENDTO);
				data.setData(Uri.parse("mailto:" + getString(R.string.email_account)));

				// The catch shows a toast when no app handles mailto.
				try {
					startActivity(data);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "打开邮件应用失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.layout_star_us:
				try {
					String packageName = ScreenUtils.getPackageName();
					String uri = "market://details?id=" + packageName;
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					goToMarket.setData(Uri.parse(uri));
					startActivity(goToMarket);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}

	}
}
