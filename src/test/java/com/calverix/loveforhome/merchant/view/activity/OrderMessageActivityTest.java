/*
 * Checks the path from the settings screen's unread badge to the order message list, with the
 * merchant logged in through SetShopStateActivityTest.loggedIn. The server's messages are read
 * first. The test then waits for the badge and follows the intent the message row starts into
 * OrderMessageActivity. Every row is compared with the held messages, and the server must end with
 * nothing unread.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.backend.BackendServer;

/** The unread badge on the settings screen opens the order messages the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
		SetShopStateActivityTest.loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void messagesListWhatTheStandInHolds() {
		List<Backend.Message> held = server.messages(SetShopStateActivityTest.MOBILE);
		SetShopStateActivity settings = Robolectric.buildActivity(SetShopStateActivity.class).setup().get();
		TextView badge = (TextView) settings.findViewById(R.id.iv_shop_icon);
		TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// The badge shows the unread count padded to two digits, so 3 unread shows "03".
		assertEquals(String.format("%02d", server.unread(SetShopStateActivityTest.MOBILE)), badge.getText().toString());

		settings.findViewById(R.id.ll_message).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		// Not made visible: no layout pass re-reads the adapter, so the list counts only what it was told of.
		OrderMessageActivity messages = Robolectric.buildActivity(OrderMessageActivity.class, next).create().start().resume().get();
		ListView list = (ListView) messages.findViewById(R.id.order_message);
		TestSupport.waitFor(() -> list.getCount() > 0);
		assertEquals(held.size(), list.getCount());
		for (int i = 0; i < held.size(); i++) {
			// Rows are built straight from the adapter and must match the held messages in the
			// same order, by both content and time.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(held.get(i).content, ((TextView) row.findViewById(R.id.msg_content)).getText().toString());
			assertEquals(held.get(i).time, ((TextView) row.findViewById(R.id.msg_time)).getText().toString());
		}
		assertEquals(0, server.unread(SetShopStateActivityTest.MOBILE));
	}
}
