/*
 * Closes the activity's pickerPopup when the bound view is clicked; pickerPopup must already exist
 * by then.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopAuthAgainDialogDismissListener implements View.OnClickListener{
	final ShopAuthAgainActivity authActivity;

	ShopAuthAgainDialogDismissListener(ShopAuthAgainActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		authActivity.pickerPopup.dismiss();
	}
}
