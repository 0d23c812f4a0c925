package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.view.orders.OrdersActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The income overview against the backend stand-in (income from the seed's completed orders). */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailActivityTest {

	/**
	 * Package-visible so the half-month detail test logs in the same merchant.
	 */
	static final String MOBILE = "13800000000";
	private BackendServer server;
	private IncomeDetailActivity activity;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		TestSupport.logIn(server, MOBILE);
		activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void chartHoldsTheLastSevenDaysAndTheirTotal() {
		LineChart chart = (LineChart) activity.findViewById(R.id.chart1);
		TestSupport.waitFor(() -> chart.getData() != null);
		JsonNode days = server.data(MOBILE, "/wallet/getShopNearly7daysIncome");
		LineData data = chart.getData();
		assertEquals(7, data.getXVals().size());
		double total = 0;
		for (int i = 0; i < 7; i++) {
			assertEquals(days.get(i).get("dealDate").asText(), data.getXVals().get(i));
			assertEquals(days.get(i).get("cash").asDouble(), data.getDataSetByIndex(0).getYVals().get(i).getVal(), 1e-4);
			total += days.get(i).get("cash").asDouble();
		}
		assertEquals(String.format("\u00a5%.2f元", total), text(activity.getWindow().getDecorView(), R.id.recently_income_num));
	}

	@Test
	public void monthRangeListsItsHalfMonthsWithAnOddLastOneAndATapOpensOne() {
		// With today set to the 10th, this month has only its first half so far; last month's two
		// halves plus this one give the three asserted below.
		server.today = LocalDate.now().withDayOfMonth(10);
		YearMonth to = YearMonth.now(), from = to.minusMonths(1);
		activity.findViewById(R.id.date_img).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker1)).updateDate(from.getYear(), from.getMonthValue() - 1, 1);
		((DatePicker) dialog.findViewById(R.id.datepicker2)).updateDate(to.getYear(), to.getMonthValue() - 1, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		ListView list = activity.incomeListView.getRefreshableView();
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Dates are sent as YearMonth's text with the dash removed, matching the range chosen in
		// the dialog.
		JsonNode halves = server.data(MOBILE, "/wallet/getShopWalletMonth", "startDate", from.toString().replace("-", ""),
				"endDate", to.toString().replace("-", ""));
		ListAdapter rows = list.getAdapter();
		assertEquals(3, halves.size());
		// Half i goes to row i/2, in the left cell when i is even and the right cell when it is
		// odd, so three halves fill row 0 and the left of row 1.
		assertEquals(2, rows.getCount());
		int orders = 0;
		for (int i = 0; i < halves.size(); i++) {
			View row = rows.getView(i / 2, null, list);
			assertEquals(View.VISIBLE, row.findViewById(i % 2 == 0 ? R.id.item_half1 : R.id.item_half2).getVisibility());
			assertEquals(halves.get(i).get("month").asText(), text(row, R.id.order_month));
			assertEquals(halves.get(i).get("half").asText(), text(row, i % 2 == 0 ? R.id.order_time1 : R.id.order_time2));
			// Unlike the chart total, each half's income uses Double's default text, not two
			// decimals.
			assertEquals("¥" + halves.get(i).get("totalIncome").asDouble() + "元",
					text(row, i % 2 == 0 ? R.id.order_price1 : R.id.order_price2));
			orders += halves.get(i).get("orders").asInt();
		}
		// Row 1 has no second half, so its right cell is INVISIBLE and keeps its space rather than
		// being removed.
		assertEquals(View.INVISIBLE, rows.getView(1, null, list).findViewById(R.id.item_half2).getVisibility());
		// The subtotal sums the order counts over every half, not over rows.
		assertEquals("小记:" + orders + "单", activity.totalNum.getText().toString());

		// The right cell of row 0 is half 1; tapping it must pass that half's label and dates on.
		rows.getView(0, null, list).findViewById(R.id.item_half2).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(IncomeDetailMonthActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(halves.get(1).get("half").asText(), next.getStringExtra("half"));
		assertEquals(halves.get(1).get("startDate").asText(), next.getStringExtra("startDate"));
		assertEquals(halves.get(1).get("endDate").asText(), next.getStringExtra("endDate"));
	}

	@Test
	public void orderListButtonOpensOrdersOnTabZeroWithTheMerchantsRole() throws Exception {
		// The screen reads the merchant's role from this static field, so it must be set before
		// the click.
		MainActivity.loginResponse = TestSupport.loginResponse(server, MOBILE);
		activity.findViewById(R.id.common_title_right_button).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("fragment", -1));
		// The default 2 differs from the expected 1, so a missing "permission" extra fails the
		// check.
		assertEquals(1, next.getExtras().getInt("permission", 2));
	}

	@Test
	public void roleTwoMerchantIsRefusedTheIncomeScreen() throws Exception {
		// 13800000003 opens home as a role-two merchant; the income entry must show a toast and
		// start nothing.
		MainActivity main = TestSupport.openHome(server, "13800000003");
		main.findViewById(R.id.main_order_three).performClick();
		assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
