/*
 * Closes the second re-setup screen on click by finishing its activity, with no checks or
 * transition.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class SetShopAgainTwoBackListener implements View.OnClickListener {

	final SetShopAgainTwoActivity activity;
	SetShopAgainTwoBackListener(SetShopAgainTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
