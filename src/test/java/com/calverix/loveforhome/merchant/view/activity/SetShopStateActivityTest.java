/*
 * Tests the shop state toggle and log-out on SetShopStateActivity against a per-test
 * BackendServer. loggedIn, which OrderMessageActivityTest reuses, logs in through TestSupport. It
 * also copies the server's current shop state into the shared preferences, so the screen starts in
 * step with the server. tapShopState taps the button and waits for the success toast, and then the
 * server state and the button label are compared.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.text.DialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Shop settings (open / rest, log out) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SetShopStateActivityTest {

	static final String MOBILE = "13800000000";
	private BackendServer server;
	private SetShopStateActivity activity;

	/** A merchant logged in as LoginCallback leaves it: token and shop state in the preferences. */
	static void loggedIn(BackendServer server) {
		TestSupport.logIn(server, MOBILE);
		DialogUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("shopState", server.shopState(MOBILE)).commit();
	}

	@Before
	public void setUp() {
		server = BackendServer.start();
		loggedIn(server);
		activity = Robolectric.buildActivity(SetShopStateActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void tapShopState() {
		// Without this reset, the second tap's wait would be met by the first tap's toast before
		// the new request finishes.
		ShadowToast.reset();
		activity.findViewById(R.id.btn_shop_state).performClick();
		TestSupport.waitFor(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void restThenOpenChangesItAtTheStandIn() {
		Button state = (Button) activity.findViewById(R.id.btn_shop_state);
		assertEquals("开张店铺", state.getText().toString());
		tapShopState();
		// The first tap sets the server's state to 6 and the second sets it back to 5, and the
		// button label flips each time.
		assertEquals(6, server.shopState(MOBILE));
		assertEquals("今日休息", state.getText().toString());
		tapShopState();
		assertEquals(5, server.shopState(MOBILE));
		assertEquals("开张店铺", state.getText().toString());
	}

	@Test
	public void logOutClearsTokenAndReturnsToLogin() {
		activity.findViewById(R.id.btn_out).performClick();
		// Log-out overwrites the token with an empty string. With null as the default, a removed
		// key would fail this check.
		assertEquals("", DialogUtils.getSharedPreferences(activity).getString("token", null));
		assertEquals(MechantLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
