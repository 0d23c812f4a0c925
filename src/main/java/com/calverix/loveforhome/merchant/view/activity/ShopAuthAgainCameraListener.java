/*
 * Closes the picker popup and opens the camera app so that it saves its picture into the
 * activity's cameraFile.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes a photo with the camera into ShopAuthAgainActivity.cameraFile; the result comes back with request code 2.
 */
final class ShopAuthAgainCameraListener implements View.OnClickListener {

	final ShopAuthAgainActivity activity;
	ShopAuthAgainCameraListener(ShopAuthAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerPopup.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set the camera writes the full image into cameraFile rather than a
		// thumbnail, so cameraFile must be set before the tap.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, activity.REQ_CAMERA);
	}

}
