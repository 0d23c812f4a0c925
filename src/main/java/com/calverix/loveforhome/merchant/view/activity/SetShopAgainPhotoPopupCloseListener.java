/*
 * Dismisses the activity's shared photoPopup, the same popup the camera and gallery listeners
 * close before launching.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class SetShopAgainPhotoPopupCloseListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainPhotoPopupCloseListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}

}
