/*
 * Serves a list of fragments as pager pages with matching tab titles. The page count comes from
 * the titles, so the fragments list needs at least as many entries.
 */
package com.obsaro.jwrablive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;
	public FragmentTabsAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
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
		return titles.size();
	}

	/**
	 * 设置tab 标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// Positions stay below titles.size(), so the modulo leaves them unchanged.
		return titles.get(position % titles.size());
	}

}
