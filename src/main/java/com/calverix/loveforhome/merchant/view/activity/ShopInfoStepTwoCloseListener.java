/*
 * Finishes SetShopInfoStepTwoActivity when its close view is clicked; nothing else happens.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopInfoStepTwoCloseListener implements View.OnClickListener{
	final SetShopInfoStepTwoActivity activity;

	ShopInfoStepTwoCloseListener(SetShopInfoStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//退出当前Activity
		activity.finish();
	}
}
