/*
 * Shows a four-page image guide with a row of dot indicators and a start button. initViews builds
 * the pages from four drawables and adds one dot per adapter page, with the first drawn as
 * focused. initListeners attaches the click handler and a page-change listener given this
 * activity. Pressing start opens the home screen and stores first_open as false, and back needs
 * two presses within two seconds to exit.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.entity.GuideImageEntity;
import cn.rentebex.ui.adapter.GuideImageAdapter;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {
	@BindView(R.id.btn_start)
	Button btn_start;
	@BindView(R.id.vp_guide)
	ViewPager vp_guide;
	@BindView(R.id.layout_dots)
	LinearLayout layout_dots;
	ArrayList<GuideImageEntity> guideImages = new ArrayList<>();
	private long lastBackPressTime;

	/**
	 * Indicator views in page order, one per page. The same views are also added to layout_dots.
	 */
	List<View> dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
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
		guideImages.add(new GuideImageEntity().setRes_id(R.drawable.bg_guide_1));
		guideImages.add(new GuideImageEntity().setRes_id(R.drawable.bg_guide_2));
		guideImages.add(new GuideImageEntity().setRes_id(R.drawable.bg_guide_3));
		guideImages.add(new GuideImageEntity().setRes_id(R.drawable.bg_guide_4));
		GuideImageAdapter adapter = new GuideImageAdapter(this, guideImages);
		vp_guide.setAdapter(adapter);
		dots = new ArrayList<>();
		// Each dot is 6 dp square, and a single LayoutParams object is shared by all dots.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));
		params.setMargins(DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(4), 0);//4个参数按顺序分别是左上右下
		// The dot count follows adapter.getCount(), so the four images added above give four dots.
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = new View(this);
			view.setLayoutParams(params);
			if (i == 0) {
				view.setBackgroundResource(R.drawable.dot_focused);
			} else {
				view.setBackgroundResource(R.drawable.dot_normal);
			}
			dots.add(view);
			layout_dots.addView(view);
		}
	}

	@Override
	public void initListeners() {
		btn_start.setOnClickListener(this);
		vp_guide.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_start:
				startActivity(new Intent(this, HomeFragmentActivity.class));
				finish();
				// finish() does not end this method, so the flag is still written after the finish
				// request.
				PreferenceUtil.putBoolean(this, "first_open", false);
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// A first press, or one more than 2000 ms after the last, only shows the toast and records
		// the time. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
		// show the toast twice.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			Toast.makeText(getApplicationContext(), getString(R.string
					.app_exit), Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {

			finish();
			System.exit(0);
		}
	}

}
