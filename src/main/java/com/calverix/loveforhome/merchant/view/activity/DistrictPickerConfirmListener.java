/*
 * Confirms the district picked on a wheel in SetShopInfoStepOneActivity. It closes the area popup,
 * stores the district name and code found at the wheel's index, and writes the full area text.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.widgets.WheelView;

class DistrictPickerConfirmListener implements View.OnClickListener{
	final SetShopInfoStepOneActivity activity;
	private final WheelView wheelView;

	DistrictPickerConfirmListener(SetShopInfoStepOneActivity activity, WheelView wheelView) {
		this.activity = activity;
		this.wheelView=wheelView;
	}

	@Override
	public void onClick(View v) {
		activity.areaPopup.dismiss();
		// The same index reads districtNames and districtCodes, so the two arrays must be parallel
		// and match the wheel's items.
		int selectIndex = wheelView.getCurrentItem();
		activity.districtName=activity.districtNames[selectIndex];
		activity.districtCode=activity.districtCodes[selectIndex];
		// ShopInfoStepOneSubmitListener compares areaText with this exact string, so both places
		// must build it the same way.
		activity.areaText.setText("四川省,成都市,"+activity.districtName);
		
	}
}
