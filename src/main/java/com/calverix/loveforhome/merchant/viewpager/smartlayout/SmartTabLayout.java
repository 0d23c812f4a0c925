/*
 * Builds a horizontally scrolling row of tabs from a ViewPager's adapter and keeps it in step with
 * the pager. setViewPager inflates one tab per page, makes each tab's click call setCurrentItem
 * and installs a PageListener. The listener stores the page and swipe fraction in
 * indicatorPosition and indicatorOffset, and dispatchDraw reads them to paint the underline
 * sliding between two tabs. setCustomTabView must run before setViewPager, because the inflate
 * uses its layout and TextView ids.
 */
package com.calverix.loveforhome.merchant.viewpager.smartlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Clicking a tab
 * shows its page; the tab of the page shown is selected and underlined, and scrolled into view.
 */
public class SmartTabLayout extends HorizontalScrollView {

	/**
	 * dispatchDraw multiplies this by density: at density 2.0 the underline is 6 pixels tall.
	 */
	private static final int INDICATOR_HEIGHT_DP = 3;

	/**
	 * Holds the tabs in page order, so child i is the tab of page i; selection and the underline
	 * index into it by page position.
	 */
	private final LinearLayout tabStrip;
	private final Paint indicatorPaint = new Paint();
	private final float density;

	private int customTabLayoutId;
	private int customTabTextViewId;
	private ViewPager viewPager;
	/** Page shown (or being left) and how far the pager has moved towards the next one, 0 to 1. */
	private int indicatorPosition;
	private float indicatorOffset;

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the strip to at least this view's width, so tabs with weight 1
		// share any spare space.
		setFillViewport(true);
		indicatorPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
		tabStrip = new LinearLayout(context);
		tabStrip.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds each tab from the given layout, with the title in its TextView of the given id.
	 * Call before setViewPager.
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		customTabLayoutId = layoutResId;
		customTabTextViewId = textViewId;
	}

	/** Makes one tab per page of the pager's adapter (set it first) and follows the pager. */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Drops the tabs of any earlier pager, so a second call rebuilds the row instead of adding
		// to it.
		tabStrip.removeAllViews();
		// Replaces the pager's single page-change listener with one that drives this row.
		viewPager.setOnPageChangeListener(new PageListener());
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
			TextView title = (TextView) tab.findViewById(customTabTextViewId);
			title.setText(adapter.getPageTitle(i));
			// Copied into a final local so each click listener keeps its own page index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SmartTabLayout.this.viewPager.setCurrentItem(position);
				}
			});
			// A wrap_content width with weight 1 gives each tab its text width plus an equal share
			// of any leftover space.
			tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		indicatorPosition = viewPager.getCurrentItem();
		indicatorOffset = 0f;
		selectTab(indicatorPosition);
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == position);
		}
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			// Scrolls so the tab sits centred. In a 1080-pixel view, a 200-pixel tab at left 1500
			// gives 1500 - (1080 - 200) / 2 = 1060.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		// Redraws so dispatchDraw paints the underline at its new place.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the underline is painted on top of the tabs.
		super.dispatchDraw(canvas);
		View tab = tabStrip.getChildAt(indicatorPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabStrip.getChildAt(indicatorPosition + 1);
		// Blends toward the next tab by the swipe fraction. With left 0, the next tab's left at
		// 200 and offset 0.25, left becomes 50. At offset 0, or on the last tab, the underline
		// covers the current tab alone.
		if (next != null && indicatorOffset > 0f) {
			left += (next.getLeft() - left) * indicatorOffset;
			right += (next.getRight() - right) * indicatorOffset;
		}
		float bottom = getHeight();
		canvas.drawRect(left, bottom - INDICATOR_HEIGHT_DP * density, right, bottom, indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			indicatorPosition = position;
			indicatorOffset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// While a swipe is part-way, onPageScrolled keeps moving the underline. Otherwise the
			// underline jumps to the selected page at once.
			if (indicatorOffset == 0f) {
				indicatorPosition = position;
			}
			selectTab(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
