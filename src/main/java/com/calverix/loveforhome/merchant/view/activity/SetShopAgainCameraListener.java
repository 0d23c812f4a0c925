/*
 * Closes the photo-source popup, then opens the camera app aimed at the activity's photoFile.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes a photo with the camera into SetShopAgainActivity.photoFile; the result comes back with request code 2.
 */
final class SetShopAgainCameraListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainCameraListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to that file instead of
		// returning a thumbnail, so photoFile must be set before the tap.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
		activity.startActivityForResult(intent, activity.REQUEST_PICK_CAMERA);
	}

}
