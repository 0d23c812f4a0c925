/*
 * Checks MemoryTrimListener on its own. Registered directly with the application, one
 * TRIM_MEMORY_RUNNING_LOW callback should cut the ImageManager memory cache from ten 40x40 bitmaps
 * to five.
 */
package com.solnoro.sdk.memory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.solnoro.sdk.manager.ImageManager;

@RunWith(RobolectricTestRunner.class)
public class MemoryTrimListenerTest {

	@Test
	public void trimDropsHalfTheCachedImages() {
		MemoryCache cache = ImageManager.getImageLoader(RuntimeEnvironment.getApplication()).getMemoryCache();
		// Cleared so the count before the trim is exactly ten.
		cache.clear();
		for (int i = 0; i < 10; i++) {
			cache.put("http://img/" + i + ".png_40x40", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		}

		// Registered after the cache is filled and just before the callback, so this single
		// listener is the one expected to halve it.
		RuntimeEnvironment.getApplication().registerComponentCallbacks(new MemoryTrimListener(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

		assertEquals(5, cache.keys().size());
	}
}
