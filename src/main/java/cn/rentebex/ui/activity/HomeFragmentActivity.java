/*
 * Hosts the three-tab home screen, pairing a discover, course and mine fragment with tab buttons.
 * initViews fills the fragment and button lists in matching order, hands both to a
 * FragmentTabController that starts on the discover tab, then registers an update listener.
 * Results from other screens become handler messages whose what value is a tab constant. Back
 * needs two presses within two seconds to exit.
 */
package cn.rentebex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.ui.adapter.FragmentTabController;
import cn.rentebex.ui.fragment.CourseFragment;
import cn.rentebex.ui.fragment.DiscoverFragment;
import cn.rentebex.ui.fragment.MineFragment;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.util.IntentActions;

import com.pgyersdk.update.PgyUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentActivity extends BaseFragmentActivity implements
		ActivityInitializer {
	/**
	 * Tab constants are list positions and must match the order fragments and buttons are added in
	 * initViews.
	 */
	private static final int TAB_COURSE = 1;
	private static final int TAB_MINE = 2;
	private static final int TAB_DISCOVER = 0;
	/**
	 * Index i here pairs with index i in tabButtons: 0 is discover, 1 is course and 2 is mine.
	 */
	public List<Fragment> fragments = new ArrayList<>();
	List<Button> tabButtons = new ArrayList<>();
	FragmentTabController tabController;
	@BindView(R.id.rb_mine)
	TabBarButton rb_mine;
	@BindView(R.id.rb_discover)
	TabBarButton rb_discover;
	@BindView(R.id.rb_grade)
	TabBarButton rb_grade;
	/**
	 * 用于退出应用监听用户两次的间隔
	 */
	private long lastBackPressTime;
	private Handler handler = new HomeMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity_home);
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
		DiscoverFragment discoverFragment = new DiscoverFragment();
		MineFragment mineFragment = new MineFragment();
		CourseFragment courseFragment = new CourseFragment();
		fragments.add(discoverFragment);
		fragments.add(courseFragment);
		fragments.add(mineFragment);
		tabButtons.add(rb_discover);
		// rb_grade is added second, so it is the button for CourseFragment at TAB_COURSE.
		tabButtons.add(rb_grade);
		tabButtons.add(rb_mine);
		tabController = new FragmentTabController(this,
				fragments, tabButtons, R.id.tab_content, TAB_DISCOVER);
		// Registers this activity with the update manager, using a listener given this activity.
		PgyUpdateManager.register(this, "example_user", new HomeUpdateListener(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 with RESULT_OK sends TAB_MINE (2). Request code 4 with RESULT_OK,
		// non-null data and redirect code 3 sends TAB_DISCOVER (0). A missing extra reads as -1
		// and does nothing.
		switch (requestCode) {
			case 2:
				if(resultCode == RESULT_OK){
					handler.sendEmptyMessage(TAB_MINE);
				}
				break;
			case 4:
				if(resultCode == RESULT_OK && data != null){
					int redirectCode = data.getIntExtra(IntentActions.EXTRA_REDIRECT_CODE,-1);
					switch (redirectCode){
						case 3:
							handler.sendEmptyMessage(TAB_DISCOVER);
							break;
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Presses more than 2000 ms apart only show the exit toast and reset the time. Two presses
		// within 2000 ms finish the activity and end the process.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			Toast.makeText(getApplicationContext(), getString(R.string.app_exit),
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

}
