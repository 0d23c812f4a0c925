/*
 * Opens the activity's photoPopup at the bottom centre of the tapped view's window; the view only
 * supplies the window, and zero offsets keep the popup flush.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.Gravity;
import android.view.View;

final class SetShopAgainPhotoPopupShowListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainPhotoPopupShowListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
