/*
 * Opens the activity's areaPopup anchored to the bottom centre of the tapped view's window, with
 * no offset; the view serves only to supply that window.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.Gravity;
import android.view.View;

final class SetShopInfoStepOneDistrictPopupShowListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOneDistrictPopupShowListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.areaPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
