/*
 * Runs a countdown on a button, using end times from SystemClock.elapsedRealtime and a main-looper
 * Handler. start sets endTime and calls update. update writes the whole seconds left plus
 * countdownText and posts itself again until time runs out, then calls reset to restore the text,
 * enabled state and colours. If the view detaches while counting, the end time is stored in the
 * static SAVED map under its view id. restoreState on the recreated screen takes it back and
 * resumes if time remains.
 */
package com.calverix.loveforhome.merchant.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * A button that counts down, e.g. before an SMS code may be asked for again: start(ms) shows the
 * seconds left followed by the countdown text, once a second, and at the end shows the initial
 * text again, enabled, in its first text colour.
 */
public class TimeButton extends Button {

	/** Countdowns of buttons whose screen went away, by view id, so a recreated screen resumes them. */
	private static final Map<Integer, Saved> SAVED = new HashMap<Integer, Saved>();

	/**
	 * A running countdown as it stood at detach: its end time, its suffix text and its text
	 * colours at that moment.
	 */
	private static final class Saved {
		final long endTime;
		final String countdownText;
		final ColorStateList textColors;

		Saved(long endTime, String countdownText, ColorStateList textColors) {
			this.endTime = endTime;
			this.countdownText = countdownText;
			this.textColors = textColors;
		}
	}

	/**
	 * Colours read at construction, which reset puts back.
	 */
	private final ColorStateList idleTextColors;
	/**
	 * Bound to the main looper, so tick runs update on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			update();
		}
	};

	private String initialText;
	private String countdownText = "";
	/** SystemClock.elapsedRealtime() at which the countdown ends; 0 while idle. */
	private long endTime;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		idleTextColors = getTextColors();
		initialText = getText().toString();
	}

	/** The text shown while no countdown runs. */
	public void setInitialText(String text) {
		initialText = text;
		if (endTime == 0) {
			setText(text);
		}
	}

	/** The text shown after the seconds left, e.g. "秒后重新获取". */
	public TimeButton setCountdownText(String text) {
		countdownText = text;
		return this;
	}

	/** Counts down from the given time, in milliseconds. */
	public void start(long millis) {
		// Removes any pending tick, so restarting never leaves two update chains posting.
		handler.removeCallbacks(tick);
		endTime = SystemClock.elapsedRealtime() + millis;
		update();
	}

	/** Stops any countdown and shows the initial text, enabled. */
	public void reset() {
		handler.removeCallbacks(tick);
		endTime = 0;
		// Forgets any stored countdown, so a later restoreState finds nothing to resume.
		SAVED.remove(getId());
		setText(initialText);
		setEnabled(true);
		setTextColor(idleTextColors);
	}

	/**
	 * Resumes a countdown this button's screen left running when it was recreated
	 * (savedInstanceState non-null).
	 */
	public void restoreState(Bundle savedInstanceState) {
		// Removes the entry even when it goes unused, so an old countdown cannot resume later.
		Saved saved = SAVED.remove(getId());
		// A null bundle means a new screen rather than a recreated one; an end time already passed
		// leaves nothing to show.
		if (savedInstanceState == null || saved == null || saved.endTime <= SystemClock.elapsedRealtime()) {
			return;
		}
		endTime = saved.endTime;
		countdownText = saved.countdownText;
		setEnabled(false);
		setTextColor(saved.textColors);
		update();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(tick);
		// Only running countdowns are stored. They are keyed by getId(), so the recreated button
		// must have the same id to find its entry.
		if (endTime != 0) {
			SAVED.put(getId(), new Saved(endTime, countdownText, getTextColors()));
		}
	}

	private void update() {
		long left = endTime - SystemClock.elapsedRealtime();
		if (left <= 0) {
			reset();
			return;
		}
		// Rounds up: 4200 ms left shows 5. The next tick comes after (4199 % 1000) + 1 = 200 ms,
		// when 4000 remain and the text becomes 4.
		setText((left + 999) / 1000 + countdownText);
		// Next change of the whole seconds left.
		handler.postDelayed(tick, (left - 1) % 1000 + 1);
	}
}
