package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.YearMonth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** One half-month's income rows, opened as the overview's half-month cells open it. */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailMonthActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
		TestSupport.logIn(server, IncomeDetailActivityTest.MOBILE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** This month's half-months as the overview lists them. */
	private JsonNode halves() {
		// Both bounds are this month, written as YearMonth's text with the dash removed.
		String month = YearMonth.now().toString().replace("-", "");
		return server.data(IncomeDetailActivityTest.MOBILE, "/wallet/getShopWalletMonth", "startDate", month,
				"endDate", month);
	}

	/** Opens the half-month as its cell on the overview opens it. */
	private static IncomeDetailMonthActivity open(JsonNode half) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailMonthActivity.class);
		// Exactly these four fields are copied, as strings, which is what the overview's cell
		// passes.
		for (String key : new String[] { "half", "month", "startDate", "endDate" }) {
			intent.putExtra(key, half.get(key).asText());
		}
		return Robolectric.buildActivity(IncomeDetailMonthActivity.class, intent).setup().get();
	}

	/** The rows of one page as the stand-in answers it. */
	private JsonNode page(JsonNode half, int page) {
		// pageSize 15 matches the page length asserted later; the rows sit under "data" in the
		// answer.
		return server.data(IncomeDetailActivityTest.MOBILE, "/wallet/getPageWalletFlow", "currentPage", String.valueOf(page),
				"pageSize", "15", "startDate", half.get("startDate").asText(), "endDate", half.get("endDate").asText())
				.get("data");
	}

	private static String firstOrderId(ListView list) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.order_id)).getText().toString();
	}

	@Test
	public void halfMonthListsItsIncomeRows() {
		JsonNode half = halves().get(0);
		IncomeDetailMonthActivity activity = open(half);
		// The title joins the month and the half with seven spaces.
		assertEquals(half.get("month").asText() + "       " + half.get("half").asText(),
				((TextView) activity.findViewById(R.id.order_time)).getText().toString());

		ListView list = activity.listView.getRefreshableView();
		JsonNode rows = page(half, 1);
		assertTrue(rows.size() > 0);
		// The wait demands the full row count, not just a non-empty list, so the whole page has
		// loaded.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows.size());
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < rows.size(); i++) {
			View row = adapter.getView(i, null, list);
			// The order id is shown as a long and the cash with Double's default text, e.g. 12.0
			// gives "金额：12.0元".
			assertEquals("订单号：" + rows.get(i).get("orderId").asLong(), ((TextView) row.findViewById(R.id.order_id)).getText().toString());
			assertEquals("金额：" + rows.get(i).get("cash").asDouble() + "元", ((TextView) row.findViewById(R.id.order_price)).getText().toString());
			assertEquals(rows.get(i).get("dealDate").asText(), ((TextView) row.findViewById(R.id.order_time)).getText().toString());
		}
	}

	@Test
	public void pullingUpAtTheEndOfAFullPageShowsTheNextAndPullingDownGoesBack() {
		// Twenty added orders push the half beyond one page of 15, so page 2 exists.
		for (int i = 0; i < 20; i++) {
			server.addOrder(IncomeDetailActivityTest.MOBILE, 5);
		}
		JsonNode all = halves();
		// The last half-month of this month's list is used, the one the added orders are expected
		// to fill.
		JsonNode half = all.get(all.size() - 1);
		JsonNode first = page(half, 1), second = page(half, 2);
		assertEquals(15, first.size());
		assertTrue(second.size() > 0);
		IncomeDetailMonthActivity activity = open(half);
		ListView list = activity.listView.getRefreshableView();
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);

		TestSupport.pullUp(activity.listView);
		// Pulling up replaces the rows rather than appending: the first row is page 2's first and
		// the count equals page 2's size.
		assertEquals("订单号：" + second.get(0).get("orderId").asLong(), firstOrderId(list));
		assertEquals(second.size(), list.getAdapter().getCount());

		TestSupport.pullDown(activity.listView);
		// Pulling down reloads page 1, so the first row and the count of 15 return.
		assertEquals("订单号：" + first.get(0).get("orderId").asLong(), firstOrderId(list));
		assertEquals(15, list.getAdapter().getCount());
	}
}
