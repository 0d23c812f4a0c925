/*
 * Confirms the district wheel choice. It closes the area popup and uses the wheel's index into the
 * parallel areaNames and areaCodes arrays.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.widgets.WheelView;

final class SetShopAgainDistrictConfirmListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	private final WheelView districtWheel;
	SetShopAgainDistrictConfirmListener(SetShopAgainActivity activity, WheelView districtWheel) {
		this.activity = activity;
		this.districtWheel = districtWheel;
	}

	@Override
	public void onClick(View v) {
		activity.areaPopup.dismiss();
		int index = districtWheel.getCurrentItem();
		activity.shopDistrict = activity.areaNames[index];
		activity.shopDistrictCode = activity.areaCodes[index];
		// The label must keep the exact prefix that the submit listener compares against, or
		// submit rejects it.
		activity.areaText.setText("四川省,成都市,"+activity.shopDistrict);
	}

}
