/*
 * Robolectric tests of behaviour that screens built on SDKBaseActivity are expected to share,
 * driven through MerchantAgreementActivity. One test checks that the ImageManager memory cache is
 * trimmed once when the app reports low memory. The other checks that a loading message set in
 * advance appears in the loading dialog.
 */
package com.solnoro.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.view.activity.MerchantAgreementActivity;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.solnoro.sdk.manager.ImageManager;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseActivityTest {

	@Test
	public void aScreenClosedAndOpenedAgainTrimsHalfOnce() {
		// Each screen registers its listener when created; a closed screen's listener no longer trims.
		Robolectric.buildActivity(MerchantAgreementActivity.class).setup().destroy();
		// Only this second screen is alive when memory runs low. Five of ten entries left
		// therefore shows that exactly one trim ran; a listener left over from the destroyed
		// screen trimming as well would leave fewer than five.
		Robolectric.buildActivity(MerchantAgreementActivity.class).setup();
		MemoryCache cache = ImageManager.getImageLoader(RuntimeEnvironment.getApplication()).getMemoryCache();
		// Cleared so the count before the trim is exactly the ten bitmaps put below.
		cache.clear();
		for (int i = 0; i < 10; i++) {
			cache.put("http://img/" + i + ".png_40x40", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		}

		// Delivering TRIM_MEMORY_RUNNING_LOW through the application reaches every
		// ComponentCallbacks2 registered with it.
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

		assertEquals(5, cache.keys().size());
	}

	@Test
	public void aLoadingMessageSetBeforeTheFirstShowIsShown() {
		SDKBaseActivity activity = Robolectric.buildActivity(MerchantAgreementActivity.class).setup().get();

		// The message is set before showLoading has ever created a dialog, and the test expects it
		// to be applied to the dialog shown first.
		activity.setLoadingMessage("提交中");
		activity.showLoading(null);

		assertTrue(activity.isLoading());
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.iphone_progress_dialog_txt);
		assertEquals("提交中", message.getText().toString());
	}
}
