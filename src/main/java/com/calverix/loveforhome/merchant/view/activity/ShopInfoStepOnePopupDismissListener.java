/*
 * When a popup is dismissed, calls dismiss on the activity's areaPopup, the same popup that the
 * district picker's confirm button closes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.PopupWindow;

class ShopInfoStepOnePopupDismissListener implements PopupWindow.OnDismissListener{
	final SetShopInfoStepOneActivity activity;

	ShopInfoStepOnePopupDismissListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.areaPopup.dismiss();
		
	}
}
