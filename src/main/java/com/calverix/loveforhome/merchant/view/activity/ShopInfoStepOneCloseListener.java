/*
 * Finishes SetShopInfoStepOneActivity when its close view is clicked; nothing else happens.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopInfoStepOneCloseListener implements View.OnClickListener{
	final SetShopInfoStepOneActivity activity;

	ShopInfoStepOneCloseListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//退出当前Activity
		activity.finish();
	}
}
