/*
 * Covers resubmitting a shop after a rejected review. A rejected merchant, logged in through
 * TestSupport so the server knows it by token, fills SetShopAgainActivity. It then passes through
 * SetShopAgainTwoActivity and submits a personal authentication from ShopAuthAgainActivity. The
 * scope, map, camera, gallery and cropper screens are not run: their results are fed back with
 * receiveResult, and ShopSetupTest.writePng writes the files the camera and cropper would write.
 * The server's merchant record is then checked for the same id, the new fields and both uploaded
 * images.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.widgets.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.backend.Backend;
import stubs.backend.BackendServer;

/** Submitting again after a rejected review: a rejected merchant submits the shop again, known to the stand-in by the login token. */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthAgainTest {

	static final String REJECTED = "13800000002";
	BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
		// as the login of a rejected merchant leaves it (LoginCallback)
		TestSupport.logIn(server, REJECTED);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void rejectedMerchantResubmitsUnderTheSameAccount() throws Exception {
		// The id is taken first to show the record is updated in place rather than created again.
		int merchantId = (int) server.merchant(REJECTED).id;
		SetShopAgainActivity again = Robolectric.buildActivity(SetShopAgainActivity.class).setup().get();
		((EditText) again.findViewById(R.id.set_shop_name)).setText("爱家洗衣青羊店");
		again.findViewById(R.id.ll_shop_range).performClick();
		IntentForResult toScope = shadowOf(again).getNextStartedActivityForResult();
		// Result codes 200 here and 300 for the map are what the screen expects back, and
		// ShopSetupTest asserts the same numbers as request codes. The "2" extra must be stored as
		// bussinessScope.
		shadowOf(again).receiveResult(toScope.intent, 200,
				new Intent().putExtra("bussinessScope", "洗鞋").putExtra("bussinessScope2", "2"));
		again.findViewById(R.id.ll_shop_area).performClick();
		((WheelView) again.areaPopup.getContentView().findViewById(R.id.wheelview_shop_area)).setCurrentItem(12);
		again.areaPopup.getContentView().findViewById(R.id.btn_confirm2).performClick();
		again.findViewById(R.id.ll_set_shop_address).performClick();
		IntentForResult toMap = shadowOf(again).getNextStartedActivityForResult();
		shadowOf(again).receiveResult(toMap.intent, 300, new Intent().putExtra("address", "青羊区人民中路2号")
				.putExtra("latitude", 30.67).putExtra("longitude", 104.06));
		again.findViewById(R.id.ll_shop_time).performClick();
		((WheelView) again.timePopup.getContentView().findViewById(R.id.service_start_time)).setCurrentItem(8);
		again.timePopup.getContentView().findViewById(R.id.btn_confirm).performClick();

		// logo from the camera, through the cropper
		again.findViewById(R.id.ll_shop_logo).performClick();
		again.photoPopup.getContentView().findViewById(R.id.pop_ca).performClick();
		IntentForResult camera = shadowOf(again).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera writes to the EXTRA_OUTPUT file and returns no data, so the PNG must be in
		// place before the null result is delivered.
		ShopSetupTest.writePng((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
		// The cropper is pointed at the same photoFile the camera wrote into.
		assertEquals(Uri.fromFile(again.photoFile), crop.intent.getData());
		shadowOf(again).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

		((EditText) again.findViewById(R.id.set_person_name)).setText("李四");
		((EditText) again.findViewById(R.id.set_shop_telphone)).setText("13912345678");
		again.findViewById(R.id.btn_next2).performClick();
		SetShopAgainTwoActivity two = Robolectric.buildActivity(SetShopAgainTwoActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		two.findViewById(R.id.btn_next_step).performClick();
		ShopAuthAgainActivity auth = Robolectric.buildActivity(ShopAuthAgainActivity.class,
				shadowOf(two).getNextStartedActivity()).setup().get();

		// personal photo from the gallery, through the cropper
		auth.findViewById(R.id.personalAuth).performClick();
		auth.findViewById(R.id.personal_business_licence).performClick();
		auth.pickerPopup.getContentView().findViewById(R.id.pop_sd).performClick();
		IntentForResult gallery = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(auth).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		IntentForResult cropPhoto = shadowOf(auth).getNextStartedActivityForResult();
		// The personal photo's cropper uses request code 6, while the company slots in
		// ShopSetupTest use 3 to 5.
		assertEquals(6, cropPhoto.requestCode);
		Uri out = cropPhoto.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ShopSetupTest.writePng(out);
		// The cropped file is written first, because the result carries only its Uri.
		shadowOf(auth).receiveResult(cropPhoto.intent, Activity.RESULT_OK, new Intent().setData(out));

		// Camera, gallery and cropper intents are also recorded as started activities. Clearing
		// them makes the peek below wait only for what the submission starts.
		shadowOf(auth).clearNextStartedActivities();
		auth.findViewById(R.id.personal_confirm_submit).performClick();
		TestSupport.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
		assertEquals(AuthenticationSuccessActivity.class.getName(),
				shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

		Backend.Merchant m = server.merchant(REJECTED);
		assertEquals(merchantId, (int) m.id);
		// The resubmission sends no mobile parameter, so the server must find the account by
		// token.
		assertFalse(m.params.containsKey("mobile"));
		assertEquals(2, m.authStatus);
		assertEquals(1, m.authType);
		assertEquals("爱家洗衣青羊店", m.shopName);
		assertEquals("510105", m.shopDistrict);
		assertEquals("2", m.bussinessScope);
		assertEquals("08:00", m.serviceStartTime);
		assertEquals("李四", m.shopContartName);
		// Both uploads must arrive non-empty: the licence image from the personal slot and the
		// logo from the cropper's bitmap.
		assertTrue(m.files.get("licenseImg").bytes.length > 0);
		assertTrue(m.files.get("shopLogo").bytes.length > 0);
	}

	@Test
	public void cropResultWithoutABitmapKeepsTheCameraShot() throws Exception {
		SetShopAgainActivity again = Robolectric.buildActivity(SetShopAgainActivity.class).setup().get();
		again.findViewById(R.id.ll_shop_logo).performClick();
		again.photoPopup.getContentView().findViewById(R.id.pop_ca).performClick();
		IntentForResult camera = shadowOf(again).getNextStartedActivityForResult();
		ShopSetupTest.writePng((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
		// a cropper that answers with extras but no bitmap under "data"
		shadowOf(again).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().setData(crop.intent.getData()).putExtra("outputX", 300));
		// With no bitmap under "data", photo stays null while the camera shot in photoFile is
		// kept.
		assertNull(again.photo);
		assertTrue(again.photoFile.length() > 0);
	}
}
