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

	@Test
	public void halfMonthListsItsIncomeRows() {
		String month = YearMonth.now().toString().replace("-", "");
		JsonNode half = server.data(IncomeDetailActivityTest.MOBILE, "/wallet/getShopWalletMonth", "startDate", month,
				"endDate", month).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailMonthActivity.class);
		for (String key : new String[] { "half", "month", "startDate", "endDate" }) {
			intent.putExtra(key, half.get(key).asText());
		}
		IncomeDetailMonthActivity activity = Robolectric.buildActivity(IncomeDetailMonthActivity.class, intent).setup().get();
		assertEquals(half.get("month").asText() + "       " + half.get("half").asText(),
				((TextView) activity.findViewById(R.id.order_time)).getText().toString());

		ListView list = activity.listView.getRefreshableView();
		JsonNode rows = server.data(IncomeDetailActivityTest.MOBILE, "/wallet/getPageWalletFlow", "currentPage", "1",
				"pageSize", "15", "startDate", half.get("startDate").asText(), "endDate", half.get("endDate").asText())
				.get("data");
		assertTrue(rows.size() > 0);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows.size());
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < rows.size(); i++) {
			View row = adapter.getView(i, null, list);
			assertEquals("订单号：" + rows.get(i).get("orderId").asLong(), ((TextView) row.findViewById(R.id.order_id)).getText().toString());
			assertEquals("金额：" + rows.get(i).get("cash").asDouble() + "元", ((TextView) row.findViewById(R.id.order_price)).getText().toString());
			assertEquals(rows.get(i).get("dealDate").asText(), ((TextView) row.findViewById(R.id.order_time)).getText().toString());
		}
	}
}
