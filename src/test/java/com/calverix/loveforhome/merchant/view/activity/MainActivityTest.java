/*
 * Drives MainActivity, the merchant's home screen, against a BackendServer started for each test
 * and stopped after it. setUp logs in through TestSupport.openHome and blocks until the order list
 * and the order counter have both loaded. The tests then compare what the screen shows with what
 * server.orders reports for each category. The screen's list is read from the static
 * MainActivity.orderList and the counts from its TextViews.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The home screen of a logged-in merchant against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String MOBILE = "13800000000";
	private BackendServer server;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		activity = TestSupport.openHome(server, MOBILE);
		// This wait needs the merchant to have at least one category-1 order and a nonzero total.
		// With neither, it never succeeds.
		TestSupport.waitFor(() -> !MainActivity.orderList.isEmpty() && !"0".equals(text(R.id.main_order_two_num)));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The header row of the list, where select all and batch accept sit. */
	private View header(int id) {
		ListView list = activity.listView.getRefreshableView();
		// Passing a null convertView inflates a new row on every call. A check made after a click
		// therefore reads state the adapter keeps, not state left on the clicked view.
		return list.getAdapter().getView(0, null, list).findViewById(id);
	}

	@Test
	public void showsShopAndNewOrdersFromTheStandIn() {
		assertEquals("爱家洗衣武侯店", text(R.id.shop_name));
		assertEquals("营业时间: " + server.loginData(MOBILE).get("serviceTime").asText(), text(R.id.shop_time));
		List<Long> expected = new ArrayList<Long>();
		// Category 1 is the list the screen shows, and the ids must match in order, not just in
		// count.
		for (stubs.backend.Backend.Order o : server.orders(MOBILE, 1)) {
			expected.add(o.id);
		}
		List<Long> shown = new ArrayList<Long>();
		for (OrderDto o : MainActivity.orderList) {
			shown.add(o.getId());
		}
		assertEquals(expected, shown);
		assertEquals(String.valueOf(server.orders(MOBILE, 2).size()), text(R.id.main_order_one_num));
		int sum = 0;
		// The second counter is the total over categories 1 to 6. For example, sizes 3, 1, 0, 2, 0
		// and 1 must show "7".
		for (int i = 1; i <= 6; i++) {
			sum += server.orders(MOBILE, i).size();
		}
		assertEquals(String.valueOf(sum), text(R.id.main_order_two_num));
	}

	@Test
	public void pullingUpPagesOnToTheLastPageAndStaysThere() {
		// This tops category 1 up to 16 orders, one more than the 15 a page holds, so exactly one
		// order spills onto page 2.
		for (int n = server.orders(MOBILE, 1).size(); n < 16; n++) {
			server.addOrder(MOBILE, 1);
		}
		List<Long> all = new ArrayList<Long>();
		for (stubs.backend.Backend.Order o : server.orders(MOBILE, 1)) {
			all.add(o.id);
		}
		// The first pull fetches page 1 again, since the list fitted on one page when the screen opened.
		for (List<Long> expected : Arrays.asList(all.subList(0, 15), all.subList(15, 16), all.subList(15, 16))) {
			TestSupport.pullUp(activity.listView);
			List<Long> shown = new ArrayList<Long>();
			for (OrderDto o : MainActivity.orderList) {
				shown.add(o.getId());
			}
			// Each pull replaces the list with the fetched page rather than appending to it. The
			// second pull shows only the 16th order, and the third finds no page 3 and still shows
			// it.
			assertEquals(expected, shown);
			assertEquals(View.VISIBLE, activity.listView.getVisibility());
		}
	}

	@Test
	public void selectAllThenBatchAcceptEmptiesTheNewList() {
		List<Long> ids = new ArrayList<Long>();
		for (OrderDto o : MainActivity.orderList) {
			ids.add(o.getId());
		}
		// The first tap ticks every row and relabels the header button, and the label is checked
		// before the batch is sent.
		header(R.id.all_selected).performClick();
		assertEquals("取消", ((TextView) header(R.id.all_selected)).getText().toString());
		header(R.id.batch_accept).performClick();
		// The toast and the emptied list are waited on separately, since neither guarantees the
		// other has already happened.
		TestSupport.waitFor(() -> "批量接单成功".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> MainActivity.orderList.isEmpty());
		assertEquals(View.VISIBLE, activity.orderEmptyLayout.getVisibility());
		assertTrue(server.orders(MOBILE, 1).isEmpty());
		for (Long id : ids) {
			// Accepted orders move to category 3 at the server, which is why category 1 ends up
			// empty.
			assertEquals(3, server.order(id).category);
		}
	}

	@Test
	public void batchAcceptWithNoneTickedIsRefused() {
		// With nothing ticked, the tap is refused locally with a toast, and the server's category
		// 1 keeps the list's size.
		header(R.id.batch_accept).performClick();
		assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.orderList.size(), server.orders(MOBILE, 1).size());
	}

	@Test
	public void opensWithNoLoginResponseInTheIntentOrTheCache() {
		// With the static field cleared and nothing in the intent, the screen has no login
		// response. The shop name stays empty, but the more button must still open the settings
		// screen.
		MainActivity.loginResponse = null;
		MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("", ((TextView) bare.findViewById(R.id.shop_name)).getText().toString());
		bare.findViewById(R.id.main_more).performClick();
		assertEquals(SetShopStateActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
	}
}
