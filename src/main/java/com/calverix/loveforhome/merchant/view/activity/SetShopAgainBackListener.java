/*
 * Closes the shop re-setup screen on click by finishing its activity, with no checks or
 * transition.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class SetShopAgainBackListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainBackListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
