/*
 * Prints a console line, then shows servicePopup in the clicked view's window at the bottom,
 * horizontally centered, with no offset.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.Gravity;
import android.view.View;

final class SetShopInfoStepOneTimePopupShowListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOneTimePopupShowListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		System.out.println("popupwindow显示了！！！！！！！");
		activity.servicePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
