/*
 * Robolectric tests of PullToRefreshListView's gesture handling: each builds a laid-out 100-row
 * list in a fresh activity with a chosen ptrMode, feeds synthetic touch sequences through
 * dispatchTouchEvent, and reads which refresh callbacks a Recorder got and whether the view is
 * still refreshing. No network is involved; a refresh stays on until onRefreshComplete is called.
 */
package com.calverix.loveforhome.merchant.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calverix.loveforhome.merchant.R;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/** Records which way each refresh went. */
	static class Recorder implements PullToRefreshBase.OnRefreshListener2<ListView> {
		/**
		 * Entries in call order, so toString gives for example [down, up].
		 */
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			calls.add("down");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			calls.add("up");
		}
	}

	/** A laid-out list of 100 rows, in the given ptrMode ("both", ...) or the default when null. */
	private static PullToRefreshListView showList(String ptrMode) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
		if (ptrMode != null) {
			// With no ptrMode attribute the view keeps its default mode, which the second test
			// shows pulls from the start only.
			attrs.addAttribute(R.attr.ptrMode, ptrMode);
		}
		AttributeSet set = attrs.build();
		PullToRefreshListView view = new PullToRefreshListView(activity, set);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 100; i++) {
			rows.add("row " + i);
		}
		view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		// A fixed 480×800 size gives the drag coordinates a known frame; the idle below lets
		// layout run before any touch.
		activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
		ShadowLooper.idleMainLooper();
		return view;
	}

	/** A finger drags from y=from to y=to (in steps) through the view's touch dispatch and lets go. */
	private static void drag(PullToRefreshListView view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, from, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves 10 ms apart along a straight line: from 100 to 400 gives 130, 160, and so
			// on up to 400.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, from + (to - from) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, to, 0));
		// Idle so animations and callbacks posted by the release run before the test checks.
		ShadowLooper.idleMainLooper();
	}

	private static void scrollToEnd(PullToRefreshListView view) {
		// Row 99 is the last of the 100 rows, so the list sits at its end.
		view.getRefreshableView().setSelection(99);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void bothModePullDownAtTopRefreshesAndPullUpAtBottomPages() {
		PullToRefreshListView view = showList("both");
		Recorder recorder = new Recorder();
		view.setOnRefreshListener(recorder);

		// A short pull (40 px of content travel, under the header's 60) only springs back.
		drag(view, 100, 180);
		assertTrue(recorder.calls.isEmpty());
		assertFalse(view.isRefreshing());

		// Pulled far enough at the top: refresh from the top, which stays on until completed.
		drag(view, 100, 400);
		assertEquals("[down]", recorder.calls.toString());
		assertTrue(view.isRefreshing());
		view.onRefreshComplete();
		// The idle after completion lets the header scroll back; scrollY 0 means it is hidden
		// again.
		ShadowLooper.idleMainLooper();
		assertFalse(view.isRefreshing());
		assertEquals(0, view.getScrollY());

		// At the top, pulling up scrolls the list instead of paging.
		drag(view, 600, 300);
		assertEquals("[down]", recorder.calls.toString());

		// At the bottom, pulling up pages; pulling down there does not refresh.
		scrollToEnd(view);
		drag(view, 300, 600);
		assertEquals("[down]", recorder.calls.toString());
		// Selected again because the previous drag scrolled the list away from its end.
		scrollToEnd(view);
		drag(view, 700, 300);
		assertEquals("[down, up]", recorder.calls.toString());
		// Still refreshing, since the up refresh was never completed.
		assertTrue(view.isRefreshing());
	}

	@Test
	public void eachModePullsOnlyItsOwnDirection() {
		PullToRefreshListView startOnly = showList(null);
		Recorder startRecorder = new Recorder();
		startOnly.setOnRefreshListener(startRecorder);
		scrollToEnd(startOnly);
		// Default mode: a pull up at the end starts nothing.
		drag(startOnly, 700, 300);
		assertTrue(startRecorder.calls.isEmpty());

		PullToRefreshListView endOnly = showList("pullFromEnd");
		Recorder endRecorder = new Recorder();
		endOnly.setOnRefreshListener(endRecorder);
		// pullFromEnd ignores a pull down at the top but pages from the end.
		drag(endOnly, 100, 400);
		assertTrue(endRecorder.calls.isEmpty());
		scrollToEnd(endOnly);
		drag(endOnly, 700, 300);
		assertEquals("[up]", endRecorder.calls.toString());

		PullToRefreshListView disabled = showList("disabled");
		Recorder disabledRecorder = new Recorder();
		disabled.setOnRefreshListener(disabledRecorder);
		// disabled reacts to neither direction.
		drag(disabled, 100, 400);
		assertTrue(disabledRecorder.calls.isEmpty());
	}
}
