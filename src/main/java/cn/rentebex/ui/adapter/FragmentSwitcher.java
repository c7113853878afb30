/*
 * Shows one fragment of a list at a time in a container, using the activity's fragment manager or
 * the parent fragment's child manager, whichever constructor was used. The constructor adds only
 * the starting fragment. select adds other fragments the first time they are chosen, shows the
 * chosen one and hides the rest, and picks a slide direction from the old and new index.
 * currentIndex is the shared state read by select, getCurrentIndex and getCurrentFragment.
 */
package cn.rentebex.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import cn.rentebex.R;
import cn.rentebex.ui.view.OnPageSelectListener;

import java.util.List;

/**
 * Fragment动画切换器
 */
public class FragmentSwitcher implements OnPageSelectListener {

	/**
	 * 当前位置
	 */
	private int currentIndex;
	/**
	 * Fragment容器
	 */
	private int containerId;
	/**
	 * Fragment列表
	 */
	private List<Fragment> fragments;
	/**
	 * 父Fragment
	 */
	private Fragment parentFragment;
	/**
	 * 父Activity
	 */
	private FragmentActivity activity;

	/**
	 * 构造函数
	 */
	public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId, int currentIndex) {
		this.fragments = fragments;
		this.currentIndex = currentIndex;
		this.containerId = containerId;
		this.activity = activity;
		// 添加默认的显示Fragment
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// currentIndex must be a valid index into fragments, or get throws; no other fragment is
		// added yet.
		ft.add(containerId, fragments.get(currentIndex));
		ft.commit();
	}

	/**
	 * 构造函数
	 */
	public FragmentSwitcher(Fragment parentFragment, List<Fragment> fragments, int containerId, int currentIndex) {
		this.fragments = fragments;
		this.containerId = containerId;
		this.parentFragment = parentFragment;
		this.currentIndex = currentIndex;
		// 添加默认的显示Fragment
		FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
		ft.add(containerId, fragments.get(currentIndex));
		ft.commit();
	}

	/**
	 * 创建一个Fragment事务对象
	 * 
	 * @param newIndex 新的位置
	 * @param oldIndex 旧的位置
	 * @return Fragment事务对象
	 */
	protected FragmentTransaction createTransaction(int newIndex, int oldIndex) {
		FragmentTransaction ft = null;
		// Each constructor sets only one of activity and parentFragment, so this picks the manager
		// that constructor used.
		if (activity != null) {
			ft = activity.getSupportFragmentManager().beginTransaction();
		} else if (parentFragment != null) {
			ft = parentFragment.getChildFragmentManager().beginTransaction();
		}
		if (ft != null) {
			// 设置Fragment切换动画
			// 判断切换的方向，向左滑动还是向右滑动
			// 如果新的位置大于旧的位置，说明是向右滑动，则设置向右滑动动画
			if (newIndex > oldIndex) {
				ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				ft.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
		return ft;
	}

	@Override
	public void select(int position) {
		// 记录上一次的位置
		int oldPosition = currentIndex;
		Fragment fragment = fragments.get(position);
		// 创建Fragment事务
		FragmentTransaction ft = createTransaction(position, oldPosition);
		// The outgoing fragment is paused before currentIndex moves, since getCurrentFragment
		// reads currentIndex.
		getCurrentFragment().onPause();
		currentIndex = position;
		// A fragment added earlier is only resumed; a new one is added to the container in ft.
		if (fragment.isAdded()) {
			fragment.onResume();
		} else {
			ft.add(containerId, fragment);
		}
		// 切换Fragment显示不显示
		switchVisibility(position, oldPosition);
		// 提交事务
		ft.commit();
	}

	/**
	 * 切换Fragment显示
	 * 
	 * @param newPosition 新的位置
	 * @param oldPosition 旧的位置
	 */
	private void switchVisibility(int newPosition, int oldPosition) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			// Each fragment gets its own transaction with the same animation, committed at once,
			// so the shows and hides are committed before ft in select.
			FragmentTransaction transaction = createTransaction(newPosition, oldPosition);
			if (newPosition == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
			// 提交事务
			transaction.commit();

		}
		currentIndex = newPosition;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

}
