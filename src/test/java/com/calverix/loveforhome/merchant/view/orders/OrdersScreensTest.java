/*
 * Exercises OrdersFormActivity's six tabbed order lists, the accept, reject, collect and contact
 * actions on their rows, and the order detail screen, all against a backend server started fresh
 * for each test. setUp gives HttpHelper the server's token for MOBILE so that every request is
 * answered as that merchant. open builds the screen at a given tab, and tab switches the pager and
 * waits until the page's order ids equal the server's ids for that tab's status. The helpers read
 * each fragment's orders field and render rows through its adapter. Every action is then verified
 * both on screen, through toasts and row text, and in the server's stored order (category,
 * collectedByMerchant).
 */
package com.calverix.loveforhome.merchant.view.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.BackendServer;

/** The tabbed order lists, the order actions and the order detail against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreensTest {

	private static final String MOBILE = "13800000000";
	/** Tab index in OrdersFormActivity → the status it lists. */
	private static final int[] TAB_STATUS = { 1, 2, 3, 4, 5, 6 };
	private BackendServer server;
	private OrdersFormActivity activity;

	@Before
	public void setUp() {
		server = BackendServer.start();
		// The token is set before any screen is built, so the first list requests already carry
		// it.
		HttpHelper.setToken(server.token(MOBILE));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void open(int tab) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersFormActivity.class);
		// The "fragment" extra picks the tab the screen opens on.
		intent.putExtra("fragment", tab);
		activity = Robolectric.buildActivity(OrdersFormActivity.class, intent).setup().get();
	}

	/** Shows a tab and waits until its list holds the stand-in's orders of that status. */
	private Fragment tab(int index) {
		activity.pager.setCurrentItem(index);
		final Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.myviewpager + ":" + index);
		final int status = TAB_STATUS[index];
		// The ids are compared as ordered lists, so the page must show the orders in the same
		// order the server returns them.
		TestSupport.waitFor(() -> ids(page).equals(serverIds(status)));
		return page;
	}

	private static List<OrderDto> orders(Fragment page) {
		if (page instanceof NewOrdersFragment) return ((NewOrdersFragment) page).orders;
		if (page instanceof NotRespondedOrdersFragment) return ((NotRespondedOrdersFragment) page).orders;
		if (page instanceof CollectingOrdersFragment) return ((CollectingOrdersFragment) page).orders;
		if (page instanceof ServingOrdersFragment) return ((ServingOrdersFragment) page).orders;
		if (page instanceof CompletedOrdersFragment) return ((CompletedOrdersFragment) page).orders;
		// Any page that is not one of the first five types is cast to RefusedOrdersFragment, so an
		// unexpected page type fails here with a ClassCastException.
		return ((RefusedOrdersFragment) page).orders;
	}

	private static List<Long> ids(Fragment page) {
		List<Long> ids = new ArrayList<Long>();
		for (OrderDto o : orders(page)) {
			ids.add(o.getId());
		}
		return ids;
	}

	private List<Long> serverIds(int status) {
		List<Long> ids = new ArrayList<Long>();
		for (Backend.Order o : server.orders(MOBILE, status)) {
			ids.add(o.id);
		}
		return ids;
	}

	/** The row of the given order, as the page's list shows it. */
	private static View row(Fragment page, long orderId) {
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.orders_add_listView)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		// The adapter position is taken as the order's index in the fragment's orders list, which
		// assumes the refreshable list adds no header rows ahead of the data.
		int position = ids(page).indexOf(orderId);
		// A null convertView makes the adapter build a fresh row instead of recycling one.
		return adapter.getView(position, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Opens the order's detail as a list opens it: the stand-in's order detail and the tab's status. */
	private OrderDetailActivity openDetail(int status, long orderId) throws Exception {
		// The detail is fetched from the server's getorderdetail reply and parsed into an
		// OrderDto, which is what the screen expects as its "OrderDto" extra.
		OrderDto dto = (OrderDto) JsonUtils.parseObject(server.data(MOBILE, "/merchantorder/getorderdetail", "orderId",
				String.valueOf(orderId)).toString(), new TypeReference<OrderDto>() {});
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
				.putExtra("status", status).putExtra("OrderDto", dto);
		return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
	}

	/** Pulls the page's list up from its end and waits for the reply. */
	private static void pullUp(Fragment page) {
		TestSupport.pullUp((PullToRefreshListView) page.getView().findViewById(R.id.orders_add_listView));
	}

	/** Types the reason into the open reason dialog and presses its submit button. */
	private static void submitReason(String reason) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(reason);
		// The negative button is the dialog's submit action.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the looper lets the work posted by the click run before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void eachTabListsTheStandInsOrdersOfItsStatus() {
		open(0);
		for (int i = 0; i < TAB_STATUS.length; i++) {
			// The server seeds at least one order of every status, so an empty tab means its list
			// failed to load.
			assertFalse(ids(tab(i)).isEmpty());
		}
		// The five-tab screen writes each total into its own tab.
		OrdersActivity five = Robolectric.buildActivity(OrdersActivity.class,
				new Intent().putExtra("fragment", 0)).setup().get();
		// The tab titles gain a "(count)" suffix only once the totals have arrived, so the test
		// waits for the "(" before it compares the exact titles.
		TestSupport.waitFor(() -> ((TextView) five.findViewById(R.id.textview_refusal)).getText().toString().contains("("));
		assertEquals("已完成(" + server.orders(MOBILE, 5).size() + ")", text(five.getWindow().getDecorView(), R.id.textview_completed));
		assertEquals("已拒绝(" + server.orders(MOBILE, 6).size() + ")", text(five.getWindow().getDecorView(), R.id.textview_refusal));
	}

	@Test
	public void pullingUpPagesOnToTheLastPageAndStaysThere() {
		for (int status : TAB_STATUS) {
			// Each status is topped up to 16 orders, one more than the 15 the first page holds.
			for (int n = server.orders(MOBILE, status).size(); n < 16; n++) {
				server.addOrder(MOBILE, status);
			}
		}
		open(0);
		for (int i = 0; i < TAB_STATUS.length; i++) {
			activity.pager.setCurrentItem(i);
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myviewpager + ":" + i);
			List<Long> all = serverIds(TAB_STATUS[i]);
			// The first page holds 15 orders: with 16 on the server, it shows ids 0 through 14 of
			// the server's list.
			TestSupport.waitFor(() -> ids(page).equals(all.subList(0, 15)));
			pullUp(page);
			// Pulling up replaces the list with page 2, which holds only the 16th order; it does
			// not append to the first page.
			assertEquals(all.subList(15, 16), ids(page));
			// Page 2 is the last of 16 rows: a further pull keeps it rather than fetching an empty page 3.
			pullUp(page);
			assertEquals(all.subList(15, 16), ids(page));
		}
	}

	@Test
	public void acceptMovesAnOrderFromNewToCollecting() {
		open(0);
		Fragment fresh = tab(0);
		long id = ids(fresh).get(0);
		row(fresh, id).findViewById(R.id.accept_bt).performClick();
		TestSupport.waitFor(() -> "已受理该订单".equals(ShadowToast.getTextOfLatestToast()));
		// The accepted order must disappear from the new-orders page once that page reloads.
		TestSupport.waitFor(() -> !ids(fresh).contains(id));
		assertEquals(3, server.order(id).category);
		// tab(2) waits until the collecting page matches the server, whose status 3 set now
		// includes the accepted order.
		assertTrue(ids(tab(2)).contains(id));
	}

	@Test
	public void rejectWithAReasonMovesItToRejectedWithTheReasonShown() {
		open(0);
		Fragment fresh = tab(0);
		long id = ids(fresh).get(0);
		row(fresh, id).findViewById(R.id.refuse_bt).performClick();
		submitReason("太远了");
		TestSupport.waitFor(() -> "已拒绝该订单".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, server.order(id).category);
		Fragment rejected = tab(5);
		// The rejected row shows the stored reason, with its server-added period, after the
		// "拒绝理由：" prefix.
		assertEquals("拒绝理由：太远了.", text(row(rejected, id), R.id.user_comment));
	}

	@Test
	public void anEmptyReasonIsRefused() {
		open(0);
		Fragment fresh = tab(0);
		long id = ids(fresh).get(0);
		row(fresh, id).findViewById(R.id.refuse_bt).performClick();
		submitReason("");
		// An empty reason stops at a toast and sends nothing, so the order's category on the
		// server stays at 1.
		assertEquals("请输入拒单理由", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.order(id).category);
	}

	@Test
	public void collectMarksItCollectedAndThenRefusingItsClothesIsRefused() {
		open(2);
		Fragment collecting = tab(2);
		long id = -1;
		for (OrderDto o : orders(collecting)) {
			// The loop keeps the last order that is not yet collected; id stays -1 if there is
			// none.
			if (o.getCollectedByMerchant().byteValue() != 1) id = o.getId();
		}
		final long order = id;
		row(collecting, order).findViewById(R.id.accept_bt).performClick();
		TestSupport.waitFor(() -> "确认收衣".equals(ShadowToast.getTextOfLatestToast()));
		// Confirming collection sets collectedByMerchant to 1 on the server while the category
		// stays the same.
		assertEquals(1, server.order(order).collectedByMerchant);
		CollectingOrdersFragment page = (CollectingOrdersFragment) collecting;
		// The page's own copy of the order must be refreshed to show it as collected before its
		// row is rendered again.
		TestSupport.waitFor(() -> page.orders.get(ids(page).indexOf(order)).getCollectedByMerchant().byteValue() == 1);
		View row = row(collecting, order);
		// A collected order's accept button reads "等待确认" instead of offering the collect action.
		assertEquals("等待确认", text(row, R.id.accept_bt));
		// Earlier dialogs are cleared so the later null check can only pass if the refuse click
		// opened no dialog.
		ShadowAlertDialog.reset();
		row.findViewById(R.id.refuse_bt).performClick();
		assertEquals("已收衣,不能拒绝", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The blocked refusal leaves the order in the collecting status, category 3.
		assertEquals(3, server.order(order).category);
	}

	@Test
	public void aReusedCardOfAnOrderNotYetCollectedDropsTheWaitingBackground() {
		Backend.Order waiting = new Backend.Order();
		waiting.merchantMobile = MOBILE;
		waiting.category = 2;
		waiting.collectedByMerchant = 1;
		// This adds a status 2 order that is already collected, so both tab 1 and tab 2 contain
		// one collected and one not-yet-collected order.
		server.addOrder(waiting);
		open(1);
		for (int tab : new int[] { 1, 2 }) {
			Fragment page = tab(tab);
			long collected = -1, notYet = -1;
			for (OrderDto o : orders(page)) {
				// The loop keeps the last order of each kind on the page.
				if (o.getCollectedByMerchant().byteValue() == 1) collected = o.getId(); else notYet = o.getId();
			}
			ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.orders_add_listView)).getRefreshableView();
			// The not-yet-collected order is rendered into the collected order's row as its
			// convertView, the way the list recycles rows.
			View reused = list.getAdapter().getView(ids(page).indexOf(notYet), row(page, collected), list);
			int own = ((ColorDrawable) row(page, notYet).findViewById(R.id.accept_bt).getBackground()).getColor();
			Drawable shown = reused.findViewById(R.id.accept_bt).getBackground();
			assertTrue(shown instanceof ColorDrawable);
			// The recycled row's accept button must carry the same colour as a freshly built row
			// of that order, so the adapter has to reset the background a collected row left
			// behind.
			assertEquals(own, ((ColorDrawable) shown).getColor());
		}
	}

	@Test
	public void detailShowsTheGoodsAndPrices() {
		open(0);
		Fragment fresh = tab(0);
		long id = ids(fresh).get(0);
		// Clicking the card starts the detail screen with an intent, which the test then uses to
		// build that screen itself.
		row(fresh, id).findViewById(R.id.order_item_layout).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		View screen = detail.getWindow().getDecorView();
		Backend.Order o = server.order(id);
		// The payment field is filled in only after the detail reply arrives, so the test waits
		// for its "¥" prefix.
		TestSupport.waitFor(() -> text(screen, R.id.payment_num).startsWith("¥"));
		assertEquals("订单编号:" + id, text(screen, R.id.order_id));
		assertEquals("¥" + o.totalPrice, text(screen, R.id.price));
		assertEquals("¥" + o.payPrice, text(screen, R.id.payment_num));
		ListView goods = (ListView) screen.findViewById(R.id.listview);
		assertEquals(o.goods.size(), goods.getAdapter().getCount());
		View first = goods.getAdapter().getView(0, null, goods);
		Backend.Good g = o.goods.get(0);
		assertEquals(g.productName, text(first, R.id.goods_name));
		// Goods prices use the full-width "￥" and two decimals, so a spec price of 12.5 shows as
		// "￥12.50", while the totals above use "¥".
		assertEquals("￥" + new java.text.DecimalFormat("0.00").format(g.specPrice), text(first, R.id.textview_price));
		assertEquals("×" + g.count, text(first, R.id.textview_num));
	}

	@Test
	public void cancellingTheClothesRefusalInDetailLeavesNoSpinner() throws Exception {
		Backend.Order collecting = null;
		for (Backend.Order o : server.orders(MOBILE, 3)) {
			// The loop keeps the last collecting order that has not yet been collected.
			if (o.collectedByMerchant == 0) collecting = o;
		}
		OrderDetailActivity detail = openDetail(3, collecting.id);
		// The test waits for the loading dialog to close so that the later check sees only the
		// spinner raised by the refusal.
		TestSupport.waitFor(() -> !detail.loadingDialog.isShowing());
		detail.findViewById(R.id.button_cancel_order).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button dismisses the clothes-refusal prompt without refusing, so no spinner
		// may remain and the category stays 3.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(detail.loadingDialog.isShowing());
		assertEquals(3, server.order(collecting.id).category);
	}

	@Test
	public void contactDialsTheCustomersNumber() {
		open(0);
		Fragment fresh = tab(0);
		long id = ids(fresh).get(0);
		row(fresh, id).findViewById(R.id.contact_user).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// Contact opens the dialer with the number filled in rather than placing the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + server.order(id).customerTelephone, dial.getDataString());
	}

	@Test
	public void completedAndRefusedRowsAndTheDetailDialTheirCustomer() throws Exception {
		open(4);
		for (int tab : new int[] { 4, 5 }) {
			Fragment page = tab(tab);
			// The second order of each page is used, so the check does not depend only on the
			// first row.
			long id = ids(page).get(1);
			row(page, id).findViewById(R.id.contact_user).performClick();
			assertEquals("tel:" + server.order(id).customerTelephone, shadowOf(activity).getNextStartedActivity().getDataString());
		}
		// The second serving order is opened directly in the detail screen with status 4.
		Backend.Order serving = server.orders(MOBILE, 4).get(1);
		OrderDetailActivity detail = openDetail(4, serving.id);
		detail.findViewById(R.id.button_contact_customer).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + serving.customerTelephone, dial.getDataString());
	}
}
