/*
 * Closes the picker popup and lets the user choose one image from the shared image collection.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an image from the gallery; the result comes back to ShopAuthAgainActivity with request code 1.
 */
final class ShopAuthAgainGalleryListener implements View.OnClickListener {

	final ShopAuthAgainActivity activity;
	ShopAuthAgainGalleryListener(ShopAuthAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerPopup.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The chosen image comes back as a content Uri in the result intent, under the activity's
		// REQ_PICK_PHOTO code.
		activity.startActivityForResult(intent, activity.REQ_PICK_PHOTO);
	}

}
