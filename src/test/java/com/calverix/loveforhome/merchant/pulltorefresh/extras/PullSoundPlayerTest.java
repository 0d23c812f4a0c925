/*
 * Checks that a sound player hooked into a pull-to-refresh list plays one sound per pull state, in
 * the order the states occur. The test registers fake media for three resource ids with
 * Robolectric's media shadow and maps each pull state to one id. It then drives the list with
 * synthetic touch events through a listener that forwards each pull event to the player and
 * records the player's current MediaPlayer. The recorded players show which sound each event
 * loaded and whether the earlier ones were released.
 */
package com.calverix.loveforhome.merchant.pulltorefresh.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase.State;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class PullSoundPlayerTest {
	private static final int PULL_SOUND = 0x7f0b0001;
	private static final int RELEASE_SOUND = 0x7f0b0002;
	private static final int RESET_SOUND = 0x7f0b0003;

	@Test
	public void playsTheSoundOfEachPullState() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's shadow player only prepares sources it has media info for, so each id's
		// android.resource URI is registered (500 ms long) before any sound is loaded.
		for (int sound : new int[] {PULL_SOUND, RELEASE_SOUND, RESET_SOUND}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
					new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		final PullSoundPlayer<ListView> player = new PullSoundPlayer<ListView>(app);
		player.setSound(State.PULL_TO_REFRESH, PULL_SOUND);
		player.setSound(State.RELEASE_TO_REFRESH, RELEASE_SOUND);
		player.setSound(State.RESET, RESET_SOUND);
		PullToRefreshListView view = new PullToRefreshListView(app, null);
		final List<MediaPlayer> played = new ArrayList<MediaPlayer>();
		view.setOnPullEventListener((refreshView, state, direction) -> {
			player.onPullEvent(refreshView, state, direction);
			// Recording right after onPullEvent captures the MediaPlayer that this event just set
			// up.
			played.add(player.getMediaPlayer());
		});

		// a finger pulls the empty list down past the header's height and lets go
		touch(view, MotionEvent.ACTION_DOWN, 0);
		touch(view, MotionEvent.ACTION_MOVE, 40);
		touch(view, MotionEvent.ACTION_MOVE, 80);
		touch(view, MotionEvent.ACTION_MOVE, 600);
		touch(view, MotionEvent.ACTION_UP, 600);

		assertEquals(3, played.size());
		assertEquals(PULL_SOUND, shadowOf(played.get(0)).getSourceResId());
		assertEquals(RELEASE_SOUND, shadowOf(played.get(1)).getSourceResId());
		assertEquals(RESET_SOUND, shadowOf(played.get(2)).getSourceResId());
		// The first two players have reached END, so each new sound released the one before it;
		// only the last one is still playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played.get(0)).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played.get(1)).getState());
		assertTrue(played.get(2).isPlaying());
	}

	private static void touch(PullToRefreshListView view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now, x stays at 100 and the meta state is 0; only the
		// action and y vary between calls.
		view.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}
}
