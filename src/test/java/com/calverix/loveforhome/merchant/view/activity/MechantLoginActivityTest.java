/*
 * Exercises MechantLoginActivity against a BackendServer started per test: fetching and filling in
 * the code, refusing an empty phone, and logging in with a right or a wrong code. logIn fills both
 * fields and taps the button. It then waits until the screen either finishes or shows a toast, the
 * two ways an attempt ends here, and returns the next started intent, or null when none was
 * started. A success is checked through the intent extra and through what DialogUtils saved, the
 * token in the shared preferences and the cached response.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.ralvotec.common.dto.account.MerchantLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The login screen's jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MechantLoginActivityTest {

	private BackendServer server;
	private MechantLoginActivity activity;

	@Before
	public void setUp() {
		server = BackendServer.start();
		activity = Robolectric.buildActivity(MechantLoginActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private EditText edit(int id) {
		return (EditText) activity.findViewById(id);
	}

	/** Types the phone and the code and taps the login button; returns the screen it goes to. */
	private Intent logIn(String mobile, String code) {
		edit(R.id.et_login_phonenum).setText(mobile);
		edit(R.id.et_login_code).setText(code);
		activity.findViewById(R.id.btn_login).performClick();
		// Waiting for either signal covers both outcomes: success finishes the screen, while
		// failure shows a toast and leaves it open.
		TestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void codeIsFetchedAndFilledIn() {
		edit(R.id.et_login_phonenum).setText("13800000000");
		activity.findViewById(R.id.btn_login_getcode).performClick();
		// The get-code button is disabled as soon as it is tapped, before the code arrives.
		assertFalse(activity.findViewById(R.id.btn_login_getcode).isEnabled());
		// The code field is filled from the server's reply, so the test polls it and then compares
		// it with the last code issued for that number.
		TestSupport.waitFor(() -> edit(R.id.et_login_code).length() > 0);
		assertEquals(server.lastCode("13800000000"), edit(R.id.et_login_code).getText().toString());
	}

	@Test
	public void emptyPhoneIsRefused() {
		activity.findViewById(R.id.btn_login_getcode).performClick();
		// With no phone typed, the request is refused locally and the button stays enabled so the
		// user can retry.
		assertEquals("请输入电话号码！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.btn_login_getcode).isEnabled());
	}

	@Test
	public void approvedMerchantLandsOnMainWithTokenSaved() {
		Intent next = logIn("13800000000", server.issueCode("13800000000"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MerchantLoginResponse response = (MerchantLoginResponse) next.getSerializableExtra("MerchantLoginResponse");
		assertEquals("爱家洗衣武侯店", response.getShopName());
		// The token must be saved under "token" and be the same one the response carries on to
		// MainActivity.
		String token = DialogUtils.getSharedPreferences(activity).getString("token", "");
		assertEquals(response.getToken(), token);
		assertNotNull(DialogUtils.readObject(activity, "MerchantLoginResponse"));
	}

	@Test
	public void wrongCodeShowsServerMessage() {
		server.issueCode("13800000000");
		// A code exists at the server but a different one is typed. No screen starts, the
		// rejection text appears as a toast, and the screen stays open.
		assertNull(logIn("13800000000", "000000"));
		assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
