package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class SetShopAgainSecondPopupCloseListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainSecondPopupCloseListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}

}
