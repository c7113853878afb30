/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel array of tab titles, so position
 * i maps to fragments.get(i) and titles[i].
 */
package cn.rentebex.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private String[] titles;

	public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments,
			String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs at least as many entries as fragments, or a title lookup past its end
		// throws.
		return titles[position];
	}
}
