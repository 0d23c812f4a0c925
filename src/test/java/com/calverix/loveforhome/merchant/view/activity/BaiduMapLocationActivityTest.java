package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calverix.loveforhome.merchant.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The map address picker on the Baidu stand-in: the device stands near 天府广场 (the stand-in's
 * default position), addresses and nearby points come from its POI data file.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapLocationActivityTest {

	private BaiduMapLocationActivity activity;

	@Before
	public void clearLocationSetting() {
		System.clearProperty("baidu.location");
	}

	@After
	public void restoreLocationSetting() {
		System.clearProperty("baidu.location");
	}

	private void open() {
		// setup() runs the activity through create, start and resume, so locating begins before
		// settle() runs the looper.
		activity = Robolectric.buildActivity(BaiduMapLocationActivity.class).setup().get();
		settle();
	}

	/** Lets the stand-in's fixes and answers (100 ms each) arrive. */
	private static void settle() {
		// One second of looper time covers several 100 ms steps that follow one another: the fix,
		// then the reverse lookup and the nearby search.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Intent confirm() {
		// Clicking iv_back is how a place is confirmed: the screen must finish with its result.
		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(300, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void opensLocatedWithTheCentreResolved() {
		open();
		assertEquals("天府广场", activity.locationText.getText().toString());
		// The location text shows the place name, while keyword holds its street address.
		assertEquals("青羊区人民南路一段86号", activity.keyword);
		assertEquals(30.6630, activity.latitude, 1e-9);
		assertEquals(104.0730, activity.longitude, 1e-9);
		assertEquals(View.VISIBLE, activity.poiListView.getVisibility());
		// The list's first entry is the resolved centre itself; the nearby points follow it.
		assertEquals("天府广场", ((PoiInfo) activity.poiListView.getAdapter().getItem(0)).name);
		assertTrue(activity.poiListView.getAdapter().getCount() > 1);
	}

	@Test
	public void searchPickAndConfirmReturnsThePickedPlace() {
		open();
		// Setting the text alone starts the search; settle() then delivers the results into the
		// lvMLCityPoi list.
		activity.searchInput.setText("宽窄");
		settle();
		ListView results = (ListView) activity.findViewById(R.id.lvMLCityPoi);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(1, results.getAdapter().getCount());
		// A real row view is built and passed to performItemClick so the list's click listener
		// gets a view for position 0.
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		settle();
		assertEquals("宽窄巷子", activity.locationText.getText().toString());

		Intent result = confirm();
		assertEquals("青羊区长顺上街127号", result.getStringExtra("address"));
		assertEquals(30.669825, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(104.059863, result.getDoubleExtra("longitude", 0), 1e-9);
	}

	@Test
	public void tapANearbyPointAndConfirmReturnsThatPoint() {
		open();
		PoiInfo poi = activity.poiList.get(1);
		// Point 1 must differ from the centre; otherwise confirming could not show that the pick
		// replaced it.
		assertNotEquals(poi.address, activity.keyword);
		// A null view with position and id 1 is enough for this list's item-click handling.
		activity.poiListView.performItemClick(null, 1, 1);
		settle();
		assertEquals(poi.name, activity.locationText.getText().toString());

		Intent result = confirm();
		assertEquals(poi.address, result.getStringExtra("address"));
		assertEquals(poi.location.latitude, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(poi.location.longitude, result.getDoubleExtra("longitude", 0), 1e-9);
	}

	@Test
	public void confirmWithNothingResolvedIsRefused() {
		System.setProperty("baidu.location", "none");
		open();
		activity.findViewById(R.id.iv_back).performClick();
		assertFalse(activity.isFinishing());
		assertEquals("请选择商铺地址！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locatingAfterAMapTypeSwitchResolvesTheDeviceAgain() {
		open();
		activity.poiListView.performItemClick(null, 1, 1);
		settle();
		// Per the test name, the btMapZoomOut click counts as the map type switch; after it, the
		// locate button must resolve the device again and replace the picked point.
		activity.findViewById(R.id.btMapZoomOut).performClick();
		activity.findViewById(R.id.ibMLLocate).performClick();
		settle();
		assertEquals("青羊区人民南路一段86号", activity.keyword);
		assertEquals("天府广场", activity.locationText.getText().toString());
	}
}
