/*
 * Walks the three registration screens against a per-test BackendServer. stepOne fetches a code,
 * checks that the server's code was filled in, taps Next and returns the intent that follows. That
 * intent leads to RegisterStepTwoActivity for a new number and to the login screen for a
 * registered one. Steps two and three are built directly from intents carrying the extras earlier
 * steps pass on, and the agreement link is followed into MerchantAgreementActivity's WebView.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Registration steps one to three against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Step one: fetch the code for mobile, then tap Next; returns the screen it goes to. */
	private Intent stepOne(String mobile) {
		RegisterStepOneActivity activity = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_register_phonenum)).setText(mobile);
		activity.findViewById(R.id.btn_register_getcode).performClick();
		EditText code = (EditText) activity.findViewById(R.id.et_register_code);
		// The code arrives asynchronously, so the field is polled before Next is tapped.
		TestSupport.waitFor(() -> code.length() > 0);
		assertEquals(server.lastCode(mobile), code.getText().toString());
		activity.findViewById(R.id.btn_register).performClick();
		// Next waits on a server check before navigating, so the test polls until some activity
		// has been started.
		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void codeIsFetchedAndVerified() {
		Intent next = stepOne("13900000000");
		assertEquals(RegisterStepTwoActivity.class.getName(), next.getComponent().getClassName());
		// The number must be handed on to step two as the "mobile" extra.
		assertEquals("13900000000", next.getStringExtra("mobile"));
	}

	@Test
	public void alreadyRegisteredPhoneGoesToLogin() {
		// The login tests log in with this number, so the server already has it registered.
		Intent next = stepOne("13800000000");
		assertEquals(MechantLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void differingPasswordsAreRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterStepTwoActivity.class);
		intent.putExtra("mobile", "13900000000");
		RegisterStepTwoActivity activity = Robolectric.buildActivity(RegisterStepTwoActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_setcode)).setText("123456");
		((EditText) activity.findViewById(R.id.et_setcode_again)).setText("123457");
		// The two passwords differ by one digit. The check is local, so the toast shows at once
		// and step three never starts.
		activity.findViewById(R.id.btn_next_one).performClick();
		assertEquals("密码不一致,请重新输入！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void untickingAlipayShowsPayCancel() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterStepThreeActivity.class);
		intent.putExtra("mobile", "13900000000");
		intent.putExtra("passWord", "x");
		RegisterStepThreeActivity activity = Robolectric.buildActivity(RegisterStepThreeActivity.class, intent).setup().get();
		ImageView alipay = (ImageView) activity.findViewById(R.id.alipay);
		alipay.performClick();
		// getCreatedFromResId tells which drawable resource the ImageView now shows. The first tap
		// ticks it and the second unticks it.
		assertEquals(R.drawable.pay_check, shadowOf(alipay.getDrawable()).getCreatedFromResId());
		alipay.performClick();
		assertEquals(R.drawable.pay_cancel, shadowOf(alipay.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void agreementOpensItsPageAndKeepsLinksInside() {
		RegisterStepOneActivity one = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
		one.findViewById(R.id.register_merchant).performClick();
		Intent next = shadowOf(one).getNextStartedActivity();
		MerchantAgreementActivity agreement = Robolectric.buildActivity(MerchantAgreementActivity.class, next).setup().get();
		WebView web = (WebView) agreement.findViewById(R.id.webView);
		assertEquals("http://www.service.example/merchat_agree.html", shadowOf(web).getLastLoadedUrl());
		String link = "http://www.service.example/rules.html";
		// Returning true means the WebView handles the link itself. The last loaded URL shows it
		// opened in this same view.
		assertEquals(true, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
	}
}
