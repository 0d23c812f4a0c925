/*
 * Dismisses the activity's pictureSourcePopup without choosing a source; the camera and gallery
 * listeners close the same popup.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class SetShopInfoStepOnePhotoPopupCloseListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOnePhotoPopupCloseListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureSourcePopup.dismiss();
	}

}
