/*
 * Plays a sound when a pull-to-refresh view reports a state change, looking up the sound resource
 * by state in a map that setSound fills. Only one MediaPlayer is held at a time. Each new sound
 * stops and releases the previous player before creating the next one, and getMediaPlayer returns
 * whichever player was created last.
 */
package com.calverix.loveforhome.merchant.pulltorefresh.extras;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

import java.util.HashMap;

/**
 * 播放上拉和下拉声音的类
 * 
 */
public class PullSoundPlayer<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

	private final Context context;
	/**
	 * Holds one resource id per state, so calling setSound again for the same state replaces the
	 * earlier id; states with no entry play nothing.
	 */
	private final HashMap<PullToRefreshBase.State, Integer> soundResIds;

	private MediaPlayer mediaPlayer;

	public PullSoundPlayer(Context context) {
		this.context = context;
		soundResIds = new HashMap<PullToRefreshBase.State, Integer>();
	}

	@Override
	public final void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		Integer soundResId = soundResIds.get(state);
		if (null != soundResId) {
			playSound(soundResId);
		}
	}

	public void setSound(PullToRefreshBase.State state, int soundResId) {
		soundResIds.put(state, soundResId);
	}

	public void clearSounds() {
		soundResIds.clear();
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	private void playSound(int resId) {
		// Stopping and releasing the previous player first frees its resources, and it also ends a
		// sound that is still playing so that sounds never overlap.
		if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
		}

		// MediaPlayer.create returns null when the resource cannot be prepared, which is why start
		// is guarded below.
		mediaPlayer = MediaPlayer.create(context, resId);

		if (null != mediaPlayer) {
			mediaPlayer.start();
		}
	}
}
