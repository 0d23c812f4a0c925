/*
 * Handles the reply to a request to open the shop from SetShopStateActivity. The loading dialog is
 * hidden only if it is showing. With a non-null result, 200 sets the button label and clears
 * isOnRest, and 300 toasts the server message.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.Toast;

import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class ShopStateOpenCallback extends ErrorHandlingJsonHandler{
	final SetShopStateActivity activity;

	ShopStateOpenCallback(SetShopStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String result, String message) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.hide();
		}
		// A null result, or any code other than 200 and 300, changes nothing and shows nothing.
		if (result != null) {
			if (code == 200) {
				activity.shopStateButton.setText("开张店铺");
				activity.isOnRest=false;
				Toast.makeText(activity, "设置成功!",
						Toast.LENGTH_SHORT).show();
			} else if (code == 300) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
