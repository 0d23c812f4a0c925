/*
 * Checks that the splash screen leaves after four seconds and then opens login or the main screen,
 * depending on whether a token is stored in the app's shared preferences. splashThenNext advances
 * the main looper clock in two steps, so it can assert that nothing has started just before the
 * deadline.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calverix.loveforhome.merchant.text.DialogUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The splash routes by the saved token once its 4 s are up. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private Intent splashThenNext() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// At 3900 ms, 100 ms short of the deadline, no activity may have been started yet.
		ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(start).getNextStartedActivity());
		// The last 100 ms reach exactly 4000 ms, so the redirect must fire then and the splash
		// must finish itself.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void noSavedTokenLandsOnLogin() {
		assertEquals(MechantLoginActivity.class.getName(), splashThenNext().getComponent().getClassName());
	}

	@Test
	public void savedTokenLandsOnMain() {
		// The token is committed before splashThenNext builds the activity, so the splash can read
		// it when it decides where to go.
		DialogUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "t-1").commit();
		assertEquals(MainActivity.class.getName(), splashThenNext().getComponent().getClassName());
	}
}
