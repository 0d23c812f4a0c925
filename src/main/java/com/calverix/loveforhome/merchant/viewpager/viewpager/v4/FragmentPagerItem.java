/*
 * Pairs a page title with a Fragment class, so FragmentPagerItemAdapter can read the title and
 * create the page's fragment when it is needed. The constructor is protected, so instances come
 * from of or from a subclass.
 */
package com.calverix.loveforhome.merchant.viewpager.viewpager.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * One page of a FragmentPagerItemAdapter: its title and the fragment class that fills it.
 */
public class FragmentPagerItem {

	private final CharSequence title;
	private final Class<? extends Fragment> fragmentClass;

	protected FragmentPagerItem(CharSequence title, Class<? extends Fragment> fragmentClass) {
		this.title = title;
		this.fragmentClass = fragmentClass;
	}

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass) {
		return new FragmentPagerItem(title, fragmentClass);
	}

	public CharSequence getTitle() {
		return title;
	}

	/** A new fragment of the page's class (which needs a public no-argument constructor). */
	public Fragment instantiate(Context context) {
		// Creates the fragment from its class name, so every call gives a new instance.
		return Fragment.instantiate(context, fragmentClass.getName());
	}
}
