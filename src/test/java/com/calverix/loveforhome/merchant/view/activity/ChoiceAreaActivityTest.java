/*
 * Checks that the area picker's confirm button returns the district currently under the wheels,
 * with result code 100 and the name in "shopDistrict". It checks this both for the asset's single
 * city and after the city wheel is moved to a second city.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.widgets.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceAreaActivityTest {

	/** The asset lists one city; a second one is added to the loaded tables so the city can be changed. */
	public static class TwoCities extends ChoiceAreaActivity {
		@Override
		protected void loadAreaData() {
			// The super call comes first so the asset's tables exist before a second city and its
			// districts and zip codes are added to them.
			super.loadAreaData();
			cityNames.put("四川省", new String[] { "成都市", "绵阳市" });
			districtNames.put("绵阳市", new String[] { "涪城区", "游仙区" });
			zipcodes.put("涪城区", "510703");
			zipcodes.put("游仙区", "510704");
		}
	}

	@Test
	public void loadsTheDistrictsOfChengduFromTheAsset() {
		ChoiceAreaActivity area = Robolectric.buildActivity(ChoiceAreaActivity.class).setup().get();
		((WheelView) area.findViewById(R.id.id_district)).setCurrentItem(16);
		area.findViewById(R.id.btn_confirm).performClick();
		assertEquals(100, shadowOf(area).getResultCode());
		assertEquals("武侯区", shadowOf(area).getResultIntent().getStringExtra("shopDistrict"));
	}

	@Test
	public void confirmAfterChangingCityReturnsADistrictOfThatCity() {
		ChoiceAreaActivity area = Robolectric.buildActivity(TwoCities.class).setup().get();
		((WheelView) area.findViewById(R.id.id_city)).setCurrentItem(1);
		area.findViewById(R.id.btn_confirm).performClick();
		assertEquals(100, shadowOf(area).getResultCode());
		assertEquals("涪城区", shadowOf(area).getResultIntent().getStringExtra("shopDistrict"));
	}
}
