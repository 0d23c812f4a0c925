/*
 * Dismisses the photo-source popupWindow and opens an image picker over the shared image
 * collection.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an image from the gallery; the result comes back to ShopAuthActivity with request code 1.
 */
final class ShopAuthGalleryListener implements View.OnClickListener {

	final ShopAuthActivity activity;
	ShopAuthGalleryListener(ShopAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The picked image returns as a content Uri in the result intent, under requestGallery.
		activity.startActivityForResult(intent, activity.requestGallery);
	}

}
