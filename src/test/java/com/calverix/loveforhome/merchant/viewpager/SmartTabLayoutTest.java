/*
 * Checks SmartTabLayout attached to a ViewPager, set up the way the orders screen sets it up: one
 * custom tab view per page showing that page's title, a tab click moves the pager, and a pager
 * move selects the matching tab. The test builds a plain activity with the tab strip above the
 * pager and three trivial fragment pages. It runs the main looper after each step so that posted
 * layout and fragment work finishes before the assertions.
 */
package com.calverix.loveforhome.merchant.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.viewpager.smartlayout.SmartTabLayout;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItem;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItemAdapter;
import com.calverix.loveforhome.merchant.viewpager.viewpager.v4.FragmentPagerItems;

@RunWith(RobolectricTestRunner.class)
public class SmartTabLayoutTest {

	/**
	 * A minimal page that shows one TextView; PageTwo and PageThree give each pager item its own
	 * fragment class with the same view.
	 */
	public static class PageOne extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView text = new TextView(getActivity());
			text.setText("one");
			return text;
		}
	}

	public static class PageTwo extends PageOne {
	}

	public static class PageThree extends PageOne {
	}

	@Test
	public void aTabClickShowsItsPageAndSelectsTheTab() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		SmartTabLayout tabs = new SmartTabLayout(activity, null);
		ViewPager pager = new ViewPager(activity);
		// The pager gets an id because its fragment pages are added to it by container id and
		// their tags are built from it.
		pager.setId(R.id.myviewpager);
		// Fixed sizes give both views a real size once layout runs.
		root.addView(tabs, new LinearLayout.LayoutParams(480, 60));
		root.addView(pager, new LinearLayout.LayoutParams(480, 600));
		activity.setContentView(root);

		// As OrdersFormActivity builds it.
		tabs.setCustomTabView(R.layout.orders_form_tab_textview, R.id.orderform_tab_text);
		// The title of each item becomes the text of its tab.
		FragmentPagerItems pages = new FragmentPagerItems(activity);
		pages.add(FragmentPagerItem.of("新增", PageOne.class));
		pages.add(FragmentPagerItem.of("未响应", PageTwo.class));
		pages.add(FragmentPagerItem.of("已完成", PageThree.class));
		pager.setAdapter(new FragmentPagerItemAdapter(activity.getSupportFragmentManager(), pages));
		// Attaching the pager builds the tab strip from the adapter's items.
		tabs.setViewPager(pager);
		ShadowLooper.idleMainLooper();

		// The layout's first child is the strip that holds one tab view per page.
		ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
		assertEquals(3, strip.getChildCount());
		assertEquals("未响应", ((TextView) strip.getChildAt(1).findViewById(R.id.orderform_tab_text)).getText().toString());
		// Pager item 0 is current at first, so only the first tab starts selected.
		assertTrue(strip.getChildAt(0).isSelected());

		strip.getChildAt(2).performClick();
		ShadowLooper.idleMainLooper();
		// The tab click moves the pager to item 2 and moves the selection from tab 0 to tab 2.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(strip.getChildAt(2).isSelected());
		assertFalse(strip.getChildAt(0).isSelected());

		// The pager moved by other means (OrdersFormActivity's initial tab) selects its tab too.
		pager.setCurrentItem(1);
		// The looper runs so the selection follows the page change made directly on the pager.
		ShadowLooper.idleMainLooper();
		assertTrue(strip.getChildAt(1).isSelected());
		assertFalse(strip.getChildAt(2).isSelected());
	}
}
