package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.ralvotec.common.dto.account.MerchantLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Login routes by review status to the wait and failure screens; the countdown notices move on. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent logIn(String mobile) {
		MechantLoginActivity login = Robolectric.buildActivity(MechantLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_phonenum)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_code)).setText(server.issueCode(mobile));
		login.findViewById(R.id.btn_login).performClick();
		// The login answer arrives after the click returns, so the test polls until the screen
		// finishes before reading the next intent.
		TestSupport.waitFor(() -> login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void underReviewWaitsThenReturnsToLogin() {
		Intent next = logIn("13800000001");
		assertEquals(IdentificationWaitActivity.class.getName(), next.getComponent().getClassName());
		IdentificationWaitActivity wait = Robolectric.buildActivity(IdentificationWaitActivity.class, next).setup().get();
		TextView time = (TextView) wait.findViewById(R.id.time);
		// Seeing "4秒" proves the countdown ticks; the next wait lets it run out, which finishes
		// the screen and opens login.
		TestSupport.waitFor(() -> "4秒".equals(time.getText().toString()));
		TestSupport.waitFor(() -> wait.isFinishing());
		assertEquals(MechantLoginActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rejectedMerchantSeesTheReason() {
		server.reject("13800000002", "门头照片不清晰");
		Intent next = logIn("13800000002");
		assertEquals(IdentificationFailureActivity.class.getName(), next.getComponent().getClassName());
		IdentificationFailureActivity failure = Robolectric.buildActivity(IdentificationFailureActivity.class, next).setup().get();
		assertEquals("门头照片不清晰", ((TextView) failure.findViewById(R.id.failure_reason)).getText().toString());
		failure.findViewById(R.id.re_authentication).performClick();
		assertEquals(SetShopAgainActivity.class.getName(), shadowOf(failure).getNextStartedActivity().getComponent().getClassName());
		// Moving on to re-authentication also closes the failure screen.
		assertTrue(failure.isFinishing());
	}

	@Test
	public void verifiedNoticeCountsDownToTheMainScreenWithItsLoginResponse() throws Exception {
		MerchantLoginResponse login = TestSupport.loginResponse(server, "13800000000");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentificationSuccessActivity.class)
				.putExtra("MerchantLoginResponse", login);
		IdentificationSuccessActivity success = Robolectric.buildActivity(IdentificationSuccessActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> success.isFinishing());
		Intent next = shadowOf(success).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Matching tokens show that the same login response is forwarded to the main screen.
		assertEquals(login.getToken(), ((MerchantLoginResponse) next.getSerializableExtra("MerchantLoginResponse")).getToken());
	}

	@Test
	public void submittedNoticeCountsDownToTheLoginScreen() {
		// The "code" and "description" extras are supplied, but the screen is expected to count
		// down to login either way.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationSuccessActivity.class)
				.putExtra("code", 200).putExtra("description", "成功");
		AuthenticationSuccessActivity submitted = Robolectric.buildActivity(AuthenticationSuccessActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> submitted.isFinishing());
		assertEquals(MechantLoginActivity.class.getName(), shadowOf(submitted).getNextStartedActivity().getComponent().getClassName());
	}
}
