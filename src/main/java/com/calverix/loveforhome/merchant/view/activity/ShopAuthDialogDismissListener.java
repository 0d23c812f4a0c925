/*
 * Dismisses the activity's popupWindow when the bound view is clicked; popupWindow must exist by
 * then.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopAuthDialogDismissListener implements View.OnClickListener{
	final ShopAuthActivity authActivity;

	ShopAuthDialogDismissListener(ShopAuthActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		authActivity.popupWindow.dismiss();
	}
}
