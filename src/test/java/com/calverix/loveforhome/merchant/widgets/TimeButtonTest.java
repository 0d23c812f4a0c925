/*
 * Drives TimeButton's countdown on the main looper clock. A 60 s countdown shows the remaining
 * seconds followed by the countdown text and keeps the button disabled; at zero it restores the
 * initial text, the enabled state and the default text colour. reset stops a countdown that is
 * still running. A new button given the same id and restored from an empty Bundle picks up the old
 * button's remaining time, so that time is not carried in the Bundle.
 */
package com.calverix.loveforhome.merchant.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

@RunWith(RobolectricTestRunner.class)
public class TimeButtonTest {

	/** As the code screens use it: start a 60 s countdown and disable the button. */
	private static TimeButton startedButton(Activity activity, FrameLayout parent) {
		TimeButton button = new TimeButton(activity, null);
		// The fixed id is reused for the recreated button in aRecreatedScreenResumesTheCountdown.
		button.setId(0x7f0a7001);
		parent.addView(button);
		button.setInitialText("获取验证码");
		// reset comes before start, as the code screens call it.
		button.reset();
		button.setCountdownText("秒后重新获取").start(60000L);
		button.setEnabled(false);
		button.setTextColor(-7829368);
		return button;
	}

	@Test
	public void countsDownEachSecondAndReturnsToItsIdleText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		activity.setContentView(parent);
		// The default colour is read from a fresh, unstarted button so that the restored colour
		// can be compared with it at the end.
		int idleColor = new TimeButton(activity, null).getCurrentTextColor();
		TimeButton button = startedButton(activity, parent);

		// Right after start the display is the full 60 followed by the countdown text.
		assertEquals("60秒后重新获取", button.getText().toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("59秒后重新获取", button.getText().toString());
		// 1 s plus 58 s makes 59 s elapsed, which leaves 1.
		ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
		assertEquals("1秒后重新获取", button.getText().toString());
		assertFalse(button.isEnabled());

		// At 60 s the countdown ends and the button returns to its idle state.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());
		assertEquals(idleColor, button.getCurrentTextColor());

		// reset() mid-count stops the countdown for good.
		button.setCountdownText("秒后重新获取").start(60000L);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		button.reset();
		// Five more seconds after reset must bring no ticks, so the idle text stays.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("获取验证码", button.getText().toString());
	}

	@Test
	public void aRecreatedScreenResumesTheCountdown() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout firstParent = new FrameLayout(first);
		first.setContentView(firstParent);
		TimeButton old = startedButton(first, firstParent);
		// 20 s of the 60 have passed, which leaves 40 for the recreated button.
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		firstParent.removeView(old); // the screen goes away mid-count

		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout secondParent = new FrameLayout(second);
		second.setContentView(secondParent);
		TimeButton button = new TimeButton(second, null);
		button.setId(0x7f0a7001);
		secondParent.addView(button);
		// The Bundle is empty, yet the remaining time still comes back.
		button.restoreState(new Bundle());
		// The initial text is set after restoring and must not replace the countdown text while
		// time remains.
		button.setInitialText("获取验证码");

		assertEquals("40秒后重新获取", button.getText().toString());
		assertFalse(button.isEnabled());
		// The remaining 40 s bring the button back to its idle state.
		ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());
	}
}
