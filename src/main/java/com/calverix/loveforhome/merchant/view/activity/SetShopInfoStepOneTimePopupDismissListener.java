/*
 * Dismiss callback for servicePopup that calls dismiss on that same popup again once it closes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.PopupWindow;

final class SetShopInfoStepOneTimePopupDismissListener implements PopupWindow.OnDismissListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOneTimePopupDismissListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.servicePopup.dismiss();
	}

}
