/*
 * An ordered, growable list of pages that also carries the Context FragmentPagerItemAdapter uses
 * to make each page's fragment. Items are shown in the order they are added.
 */
package com.calverix.loveforhome.merchant.viewpager.viewpager.v4;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a FragmentPagerItemAdapter, in order, with the context their fragments are made in.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

	private final Context context;

	public FragmentPagerItems(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
