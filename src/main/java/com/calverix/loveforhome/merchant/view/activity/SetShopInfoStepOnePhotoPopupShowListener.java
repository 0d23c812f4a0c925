/*
 * Shows the activity's pictureSourcePopup at the bottom centre of the tapped view's window, with
 * zero offsets; the view only supplies the window.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.Gravity;
import android.view.View;

final class SetShopInfoStepOnePhotoPopupShowListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOnePhotoPopupShowListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureSourcePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
