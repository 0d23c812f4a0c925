/*
 * Robolectric run of the app's startup: starts the local BackendServer, builds the splash activity
 * from the manifest, lets its delayed work run, then builds the activity it started and prints
 * that screen's visible texts. It asserts nothing; failures show as exceptions, and the server is
 * stopped in any case.
 */
package com.calverix.loveforhome.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.view.activity.StartActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;

/**
 * The app's start in its host (not a test; surefire runs it only when asked: mvn -q test -Dtest=AppLauncher).
 * Robolectric creates LFHApplication and StartActivity from the manifest as Android does, the splash runs,
 * and the screen it lands on is printed. The backend stand-in serves the app meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start();
		try {
			StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			System.out.println("Application: " + start.getApplication().getClass().getName());
			System.out.println("Splash: " + start.getClass().getSimpleName());
			// Advances the main looper's clock by four seconds so delayed messages posted by the
			// splash run now.
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
			Intent next = shadowOf(start).getNextStartedActivity();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// Built with the same intent so its extras reach the landed screen as they would on a
			// device.
			Activity landed = Robolectric.buildActivity(screen, next).setup().get();
			StringBuilder texts = new StringBuilder();
			collectTexts(landed.getWindow().getDecorView(), texts);
			System.out.println("Landed on: " + screen.getSimpleName() + texts);
		} finally {
			server.stop();
		}
	}

	/**
	 * Depth-first walk that skips a view that is not VISIBLE together with all its children and
	 * appends each non-empty text as " [text]"; two labels A and B print " [A] [B]".
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
