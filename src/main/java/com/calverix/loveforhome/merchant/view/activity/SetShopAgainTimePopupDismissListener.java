/*
 * Dismiss callback for the time popup that calls dismiss on that same popup again once it closes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.PopupWindow;

final class SetShopAgainTimePopupDismissListener implements PopupWindow.OnDismissListener {

	final SetShopAgainActivity activity;
	SetShopAgainTimePopupDismissListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.timePopup.dismiss();
	}

}
