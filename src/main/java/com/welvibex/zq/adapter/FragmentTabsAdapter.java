/*
 * Serves a fixed list of fragments to a ViewPager by position. Because getItemPosition answers
 * POSITION_NONE for every page, each notifyDataSetChanged makes the pager drop its pages and
 * instantiate them again.
 */
package com.welvibex.zq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public final class FragmentTabsAdapter extends FragmentPagerAdapter {
	private FragmentManager fragmentManager;

	private List<Fragment> fragments;

	public FragmentTabsAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The base implementation first looks for a fragment already added under this position's
		// tag and reattaches it, calling getItem only when none is found.
		return super.instantiateItem(container, position);
	}
}
