/*
 * Finishes SetShopStateActivity when its close view is clicked; nothing else happens.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopStateCloseListener implements View.OnClickListener{
	final SetShopStateActivity activity;

	ShopStateCloseListener(SetShopStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//关闭当前activity
		activity.finish();
	}
}
