/*
 * Backs a ViewPager with a FragmentPagerItems list. The count and titles come straight from the
 * list, and getItem builds the page's fragment in the list's context.
 */
package com.calverix.loveforhome.merchant.viewpager.viewpager.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A pager adapter whose pages are the given FragmentPagerItems: one fragment per item, titled by it.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

	private final FragmentPagerItems pages;

	public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it has no fragment for that position yet, so
		// creating a new one here is expected.
		return pages.get(position).instantiate(pages.getContext());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getTitle();
	}
}
