/*
 * Dismiss callback for the area popup that calls dismiss on that same popup again once it closes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.PopupWindow;

final class SetShopAgainDistrictPopupDismissListener implements PopupWindow.OnDismissListener {

	final SetShopAgainActivity activity;
	SetShopAgainDistrictPopupDismissListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.areaPopup.dismiss();
	}

}
