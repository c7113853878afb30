/*
 * Switches the fragment shown in one container when tab buttons are clicked, working through
 * either an activity's fragment manager or a parent fragment's child manager. A constructor adds
 * only the starting fragment, registers this controller on every button and marks the starting
 * button selected. A click pauses the current fragment and adds or resumes the chosen one. It then
 * shows that fragment and hides the rest, with slide animations chosen by index direction. When
 * the user is logged out, the last tab opens the login screen instead.
 */
package cn.rentebex.ui.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.ui.activity.LoginActivity;

import java.util.List;

/**
 * Fragment的切换控制器
 *
 */
public class FragmentTabController implements View.OnClickListener {

	/**
	 * 当前显示的Fragment索引
	 */
	private int currentIndex;
	/**
	 * 为当前布局添加子fragment
	 */
	private List<Fragment> fragments;
	/**
	 * TabButton
	 */
	private List<Button> tabButtons;

	/**
	 * Activity
	 */
	private FragmentActivity activity;
	/**
	 * Fragment
	 */
	private Fragment parentFragment;
	/**
	 * 填充Fragement的父容器ID
	 */
	private int containerId;
	/**
	 * TabClickListener
	 */
	private View.OnClickListener tabClickListener;

	/**
	 * 构造函数
	 *
	 * @param activity activity
	 * @param fragments fragments
	 * @param tabButtons tabButtons
	 * @param containerId containerId
	 * @param currentIndex currentIndex
	 */
	public FragmentTabController(FragmentActivity activity,
			List<Fragment> fragments,
			List<Button> tabButtons, int containerId, int currentIndex) {
		super();
		this.fragments = fragments;
		this.tabButtons = tabButtons;
		this.containerId = containerId;
		this.activity = activity;
		FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
		// Only the starting fragment is added here; the others join the container on their first
		// click. currentIndex must be a valid index into fragments.
		ft.add(this.containerId, fragments.get(currentIndex));
		this.currentIndex = currentIndex;
		this.tabClickListener = this;
		bindTabClicks();
		updateTabSelection(currentIndex);
		ft.commit();
	}

	/**
	 * 构造函数
	 *
	 * @param parentFragment parentFragment
	 * @param fragments fragments
	 * @param tabButtons tabButtons
	 * @param containerId containerId
	 * @param currentIndex currentIndex
	 */
	public FragmentTabController(Fragment parentFragment, List<Fragment> fragments,
			List<Button> tabButtons, int containerId, int currentIndex) {
		super();
		this.fragments = fragments;
		this.tabButtons = tabButtons;
		this.containerId = containerId;
		this.parentFragment = parentFragment;
		// Nested form: uses this fragment's child manager; activity stays null, so the login
		// redirect is started from the fragment.
		FragmentTransaction ft = this.parentFragment.getChildFragmentManager().beginTransaction();
		ft.add(this.containerId, fragments.get(currentIndex));
		this.currentIndex = currentIndex;
		this.tabClickListener = this;
		bindTabClicks();
		updateTabSelection(currentIndex);
		ft.commit();
	}

	/**
	 * 绑定按钮事件
	 */
	private void bindTabClicks() {
		for (int i = 0; i < tabButtons.size(); i++) {
			tabButtons.get(i).setOnClickListener(this.tabClickListener);
		}
	}

	/**
	 * 显示或隐藏相应的Fragment
	 */
	private void updateFragments(int newIndex, int oldIndex) {
		/**
		 * 将fragment全部设为隐藏,将当前tab的fragment显示出来
		 */
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			// Each fragment gets its own transaction and commit, and all of them carry the same
			// animation pair chosen from newIndex against oldIndex.
			FragmentTransaction ft = createTransaction(newIndex, oldIndex);
			if (newIndex == i) {
				// 显示
				ft.show(fragment);
			} else {
				// 隐藏
				ft.hide(fragment);
			}
			ft.commit();
		}
		this.currentIndex = newIndex;
	}

	protected FragmentTransaction createTransaction(int newIndex, int oldIndex) {
		FragmentTransaction ft = null;
		if (this.activity != null) {
			ft = this.activity.getSupportFragmentManager().beginTransaction();
		} else if (this.parentFragment != null) {
			ft = this.parentFragment.getChildFragmentManager().beginTransaction();
		}
		if (ft != null) {
			// Moving to a higher index, such as tab 0 to tab 2, slides in from the right. A lower
			// or equal index, including a click on the current tab, slides in from the left.
			if (newIndex > oldIndex) {
				ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				ft.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
		return ft;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return this.fragments.get(getCurrentIndex());
	}

	/**
	 * Tab选项卡状态更新
	 */
	private void updateTabSelection(int index) {
		for (int i = 0; i < tabButtons.size(); i++) {
			if (index == i) {
				tabButtons.get(i).setSelected(true);
			} else {
				tabButtons.get(i).setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

	/**
	 * tab点击响应事件
	 */
	public void onTabClicked(View v) {
		Fragment fragment = null;
		FragmentTransaction ft = null;
		// Matching is by view id, so tab buttons need distinct ids, or one click would run once
		// for each button sharing that id.
		for (int i = 0; i < tabButtons.size(); i++) {
			// 定位 tab
			if (v.getId() == tabButtons.get(i).getId()) {
				// Only the last button in the list is gated: when logged out it starts
				// LoginActivity with request code 2, and the shown fragment does not change.
				if (!ApplicationContext.getInstance().isLoggedIn() && v.getId() ==
						tabButtons.get(tabButtons.size() - 1).getId()) {
					Intent intent = new Intent(v.getContext(), LoginActivity.class);
					// Built from a fragment, activity is null and the fragment starts the login.
					if (activity != null) {
						activity.startActivityForResult(intent, 2);
					} else {
						parentFragment.startActivityForResult(intent, 2);
					}
				} else {
					fragment = fragments.get(i);
					int oldIndex = this.currentIndex;
					ft = createTransaction(i, this.currentIndex);
					// onPause, and onResume for an already added fragment, are called directly on
					// the fragments, so clicking the current tab pauses and resumes the same
					// fragment.
					this.getCurrentFragment().onPause();
					this.currentIndex = i;
					updateTabSelection(i);
					if (fragment.isAdded()) {
						fragment.onResume();
					} else {
						// ft only adds a fragment not yet in the container. Showing and hiding are
						// left to updateFragments, which commits its own transactions before ft is
						// committed below.
						ft.add(containerId, fragment);
					}
					updateFragments(i, oldIndex);
					ft.commit();
				}
			}
		}

	}

}
