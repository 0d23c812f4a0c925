/*
 * Dismisses the photo-source popupWindow, then opens the camera app writing into the activity's
 * cameraFile.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes a photo with the camera into ShopAuthActivity.cameraFile; the result comes back with request code 2.
 */
final class ShopAuthCameraListener implements View.OnClickListener {

	final ShopAuthActivity activity;
	ShopAuthCameraListener(ShopAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera store the full image in cameraFile rather than return a
		// thumbnail, so that file must be set first.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, activity.requestCamera);
	}

}
