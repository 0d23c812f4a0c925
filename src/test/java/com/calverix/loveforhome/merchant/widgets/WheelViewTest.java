/*
 * Checks how WheelView picks an item from calls and touch input: 24 hour labels, five visible
 * rows, and a listener that records each change as "old>new". drag sends a down event, eight
 * evenly spaced moves and an up event, then runs the looper 500 ms so the wheel's scrolling
 * settles on an item before the check. Distances are given in rows, measured from the laid-out
 * height.
 */
package com.calverix.loveforhome.merchant.widgets;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	private static final String[] HOURS = new String[24];
	static {
		for (int i = 0; i < 24; i++) {
			// Hours below 10 get a leading zero, giving "00:00" through "23:00".
			HOURS[i] = (i < 10 ? "0" + i : "" + i) + ":00";
		}
	}

	private WheelView wheel;
	private final List<String> changes = new ArrayList<String>();

	private float showWheel() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		wheel = new WheelView(activity, null);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, HOURS));
		wheel.setVisibleItems(5);
		wheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
		activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ShadowLooper.idleMainLooper();
		// Five visible items fill the wheel's height, so one fifth of it is the height of one row.
		return wheel.getHeight() / 5f; // one row
	}

	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 8; i++) {
			// Each move covers an eighth of the distance, 10 ms after the previous one.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 8, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
		// 500 ms lets any fling or snap to the nearest item finish.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void picksTheItemItIsTurnedTo() {
		float row = showWheel();
		wheel.setCurrentItem(9);
		wheel.setCurrentItem(9); // no change, no event
		// Setting item 9 a second time fires nothing, so only the single 0>9 change is recorded.
		assertEquals("[0>9]", changes.toString());

		// Dragged up three rows: three items later.
		drag(4 * row, row);
		assertEquals(12, wheel.getCurrentItem());
		// A drag of three rows upward passes three items, and each item passed fires its own
		// change event.
		assertEquals("[0>9, 9>10, 10>11, 11>12]", changes.toString());

		// Dragged down one row and a third: the nearest item, one back.
		drag(row, row * 7 / 3);
		// 4/3 of a row down rounds to the nearest whole row, one item back: 12 becomes 11.
		assertEquals(11, wheel.getCurrentItem());

		// Tapping the row just below the middle turns it to the middle.
		drag(row * 3.5f, row * 3.5f);
		// A tap at 3.5 rows is the centre of the row below the middle row (rows 2 to 3), so the
		// wheel turns that item to the middle: 11 becomes 12.
		assertEquals(12, wheel.getCurrentItem());

		// Turned far past the end it stops at the last item.
		for (int i = 0; i < 4; i++) {
			drag(5 * row, 0);
		}
		// Four five-row drags would reach item 32 from 12, but the wheel stops at the last item,
		// 23.
		assertEquals(23, wheel.getCurrentItem());
	}
}
