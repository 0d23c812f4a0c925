/*
 * Drives the rows of the home screen's order list against a backend server that is started fresh
 * for each test and stopped after it. setUp opens the home screen signed in as MOBILE and waits
 * until MainActivity.orderList holds as many orders as the server has of status 1, so every test
 * starts with a full list. Each test renders a row, clicks one of its buttons, and then checks
 * both the toast and the order as the server now stores it.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The home screen's rows of new orders (PendingOrderAdapter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderAdapterTest {

	private static final String MOBILE = "13800000000";
	private BackendServer server;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		MainActivity activity = TestSupport.openHome(server, MOBILE);
		// The list loads asynchronously, so the test waits until the static orderList size matches
		// the server's count of status 1 orders before touching any rows.
		TestSupport.waitFor(() -> MainActivity.orderList.size() == server.orders(MOBILE, 1).size());
		list = (ListView) activity.findViewById(R.id.main_listView).findViewById(android.R.id.list);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private View row(int position) {
		// The ListView's adapter counts its header views before the data rows, so the order index
		// is shifted by the header count; with one header, order 0 is adapter position 1.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	@Test
	public void eachRowShowsItsOrdersPayment() {
		for (int i = 0; i < MainActivity.orderList.size(); i++) {
			int payment = server.order(MainActivity.orderList.get(i).getId()).payment;
			String shown = ((TextView) row(i).findViewById(R.id.payment)).getText().toString();
			// A payment code of 1 must show the online-payment label, and any other code the
			// offline label.
			assertEquals(payment == 1 ? "支付方式:线上支付" : "支付方式:线下支付", shown);
		}
	}

	@Test
	public void acceptOnARowMovesTheOrderToCollecting() {
		long id = MainActivity.orderList.get(0).getId();
		row(0).findViewById(R.id.accept_order).performClick();
		TestSupport.waitFor(() -> "已受理该订单".equals(ShadowToast.getTextOfLatestToast()));
		// Accepting sets the server's category to 3, the collecting status.
		assertEquals(3, server.order(id).category);
		// The accepted order leaves the status 1 set, so the list must shrink to the server's new
		// count.
		TestSupport.waitFor(() -> MainActivity.orderList.size() == server.orders(MOBILE, 1).size());
	}

	@Test
	public void rejectOnARowWithAReasonMovesTheOrderToRejected() {
		long id = MainActivity.orderList.get(0).getId();
		row(0).findViewById(R.id.refuse).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("今日满单");
		// The reason dialog's submit action is its negative button.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		TestSupport.waitFor(() -> "已拒绝该订单".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, server.order(id).category);
		// The server stores the reason with a trailing period appended, so "今日满单" becomes "今日满单.".
		assertEquals("今日满单.", server.order(id).servingRemark);
	}
}
