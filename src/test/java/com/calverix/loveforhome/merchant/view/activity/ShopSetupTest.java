/*
 * Runs the shop setup that follows registration against a per-test BackendServer on which MOBILE
 * has been verified. The main test fills SetShopInfoStepOneActivity and runs the real
 * ShopBusinessScopeActivity, feeding its result back. It then sets district, address, hours and
 * logo, moves through SetShopInfoStepTwoActivity into ShopAuthActivity and supplies three company
 * photos by camera. Finally it checks what the server received. The other tests cover a cropper
 * reply without a bitmap, a personal submission without a photo, a submission the server refuses,
 * and an empty scope confirmation. pickByCamera and writePng are shared with ShopAuthAgainTest.
 */
package com.calverix.loveforhome.merchant.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.widgets.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.BackendServer;

/** Shop setup after registration: shop info, business scope and the first authentication (company / personal). */
@RunWith(RobolectricTestRunner.class)
public class ShopSetupTest {

	static final String MOBILE = "13900000000";
	BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
		// Submissions for MOBILE are accepted only after this. The refusal test uses an unverified
		// number instead.
		server.verifyMobile(MOBILE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void companySubmissionArrivesWithItsPhotosAndLandsOnSuccess() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SetShopInfoStepOneActivity.class).putExtra("mobile", MOBILE).putExtra("passWord", "E10ADC")
				.putExtra("bankCardNo", "pay@example.com").putExtra("bankCardName", "张三");
		SetShopInfoStepOneActivity one = Robolectric.buildActivity(SetShopInfoStepOneActivity.class, start).setup().get();
		((EditText) one.findViewById(R.id.set_shop_name)).setText("爱家洗衣高新店");

		// business scope: the real scope screen, its result fed back
		one.findViewById(R.id.ll_shop_range).performClick();
		IntentForResult toScope = shadowOf(one).getNextStartedActivityForResult();
		// The scope screen is started with request code 200, and its own result code and intent
		// are passed back unchanged.
		assertEquals(200, toScope.requestCode);
		ShopBusinessScopeActivity scope = Robolectric.buildActivity(ShopBusinessScopeActivity.class, toScope.intent).setup().get();
		scope.findViewById(R.id.iv_laundry).performClick();
		scope.findViewById(R.id.iv_leather).performClick();
		// iv_back confirms the choice: with items ticked it finishes with a result, and with none
		// ticked it refuses, as scopeConfirmWithNothingSelectedIsRefused shows.
		scope.findViewById(R.id.iv_back).performClick();
		assertTrue(scope.isFinishing());
		shadowOf(one).receiveResult(toScope.intent, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());

		// district wheel popup
		one.findViewById(R.id.ll_shop_area).performClick();
		((WheelView) one.areaPopup.getContentView().findViewById(R.id.wheelview_shop_area)).setCurrentItem(16);
		// Item 16 is expected to end up as shopDistrict "510107" and to show as the full area text
		// on step two.
		one.areaPopup.getContentView().findViewById(R.id.btn_confirm2).performClick();

		// address from the map screen (result 300)
		one.findViewById(R.id.ll_set_shop_address).performClick();
		IntentForResult toMap = shadowOf(one).getNextStartedActivityForResult();
		assertEquals(300, toMap.requestCode);
		// The map screen answers with result code 300, matching its request code, and the screen
		// reads the address, latitude and longitude extras.
		shadowOf(one).receiveResult(toMap.intent, 300, new Intent().putExtra("address", "武侯区科华北路1号")
				.putExtra("latitude", 30.642).putExtra("longitude", 104.043));

		// service hours: the default 09:00-19:00
		one.findViewById(R.id.ll_shop_time).performClick();
		// Confirming without turning the wheels keeps the default hours, which the server must
		// store as 09:00 and 19:00.
		one.servicePopup.getContentView().findViewById(R.id.btn_confirm).performClick();

		// logo from the gallery, through the cropper
		one.findViewById(R.id.ll_shop_logo).performClick();
		one.pictureSourcePopup.getContentView().findViewById(R.id.pop_sd).performClick();
		IntentForResult toGallery = shadowOf(one).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, toGallery.intent.getAction());
		shadowOf(one).receiveResult(toGallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult toCrop = shadowOf(one).getNextStartedActivityForResult();
		// A gallery pick leads straight to the system crop action, which here answers with a
		// bitmap under "data".
		assertEquals("com.android.camera.action.CROP", toCrop.intent.getAction());
		shadowOf(one).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent().putExtra("data",
				Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// The cropped bitmap must have been saved into photoFile.
		assertTrue(one.photoFile.exists());

		((EditText) one.findViewById(R.id.set_person_name)).setText("张三");
		((EditText) one.findViewById(R.id.set_shop_telphone)).setText("028-12345678");
		one.findViewById(R.id.btn_next2).performClick();
		Intent toTwo = shadowOf(one).getNextStartedActivity();
		// The latest toast serves as the failure message, so if step one refuses to move on, the
		// test reports the reason.
		assertNotNull(ShadowToast.getTextOfLatestToast(), toTwo);

		SetShopInfoStepTwoActivity two = Robolectric.buildActivity(SetShopInfoStepTwoActivity.class, toTwo).setup().get();
		assertEquals("四川省,成都市,武侯区", ((EditText) two.findViewById(R.id.shop_area)).getText().toString());
		two.findViewById(R.id.btn_next_step).performClick();
		Intent toAuth = shadowOf(two).getNextStartedActivity();

		ShopAuthActivity auth = Robolectric.buildActivity(ShopAuthActivity.class, toAuth).setup().get();
		// Each company slot goes through camera and cropper, with crop request codes 3, 4 and 5 in
		// slot order.
		pickByCamera(auth, R.id.complany_business_licence, 3);
		pickByCamera(auth, R.id.complany_personal_front, 4);
		pickByCamera(auth, R.id.complany_personal_back, 5);
		// This drops the camera and crop intents recorded while picking, so the wait below is met
		// only by the activity the submission starts.
		shadowOf(auth).clearNextStartedActivities();
		auth.findViewById(R.id.complany_confirm_submit).performClick();

		TestSupport.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
		assertEquals(AuthenticationSuccessActivity.class.getName(),
				shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
		Backend.Merchant m = server.merchant(MOBILE);
		assertEquals("2", m.params.get("authType"));
		assertEquals("爱家洗衣高新店", m.params.get("shopName"));
		// Laundry and leather, ticked on the scope screen, must arrive as "1,3".
		assertEquals("1,3", m.bussinessScope);
		assertEquals("510107", m.shopDistrict);
		assertEquals("09:00", m.serviceStartTime);
		assertEquals("19:00", m.serviceEndTime);
		assertEquals("028-12345678", m.telPhone);
		// All four images must arrive as non-empty parts: the three company photos and the logo
		// from step one.
		for (String part : new String[] { "licenseImg", "idPositiveImg", "idCounterImg", "shopLogo" }) {
			assertTrue(part, m.files.get(part).bytes.length > 0);
		}
		assertTrue(auth.isFinishing());
	}

	@Test
	public void cropResultWithoutABitmapLeavesTheLogoUnset() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SetShopInfoStepOneActivity.class).putExtra("mobile", MOBILE);
		SetShopInfoStepOneActivity one = Robolectric.buildActivity(SetShopInfoStepOneActivity.class, start).setup().get();
		one.findViewById(R.id.ll_shop_logo).performClick();
		one.pictureSourcePopup.getContentView().findViewById(R.id.pop_sd).performClick();
		IntentForResult toGallery = shadowOf(one).getNextStartedActivityForResult();
		shadowOf(one).receiveResult(toGallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult toCrop = shadowOf(one).getNextStartedActivityForResult();
		// a cropper that answers with extras but no bitmap under "data"
		shadowOf(one).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent().putExtra("outputX", 300));
		// With no bitmap under "data", shopBitmap stays null and the screen stays open.
		assertNull(one.shopBitmap);
		assertFalse(one.isFinishing());
	}

	@Test
	public void personalSubmissionWithoutPhotoIsRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAuthActivity.class)
				.putExtra("mobile", MOBILE).putExtra("shopName", "店").putExtra("channel", 1);
		ShopAuthActivity auth = Robolectric.buildActivity(ShopAuthActivity.class, intent).setup().get();
		auth.findViewById(R.id.personalAuth).performClick();
		// No personal photo has been taken, so the submission is refused locally and no merchant
		// record appears at the server.
		auth.findViewById(R.id.personal_confirm_submit).performClick();
		assertEquals("请选择个人信息照片!", ShadowToast.getTextOfLatestToast());
		assertNull(server.merchant(MOBILE));
	}

	@Test
	public void refusedSubmissionShowsTheServersDescription() throws IOException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAuthActivity.class)
				.putExtra("mobile", "13900000009").putExtra("shopName", "店").putExtra("channel", 1);
		ShopAuthActivity auth = Robolectric.buildActivity(ShopAuthActivity.class, intent).setup().get();
		// Writing straight into personalFrontFile passes the local photo check without the camera,
		// so the request reaches the server.
		writePng(Uri.fromFile(auth.personalFrontFile));
		auth.findViewById(R.id.personal_confirm_submit).performClick();
		// This number was never verified at the server, so the server refuses the submission and
		// its description is shown. Afterwards the screen stays open and the progress dialog is
		// dismissed.
		TestSupport.waitFor(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(auth.isFinishing());
		assertFalse(auth.mDialog.isShowing());
	}

	@Test
	public void scopeConfirmWithNothingSelectedIsRefused() {
		ShopBusinessScopeActivity scope = Robolectric.buildActivity(ShopBusinessScopeActivity.class).setup().get();
		// With nothing ticked, confirming is refused with a toast and the screen stays open.
		scope.findViewById(R.id.iv_back).performClick();
		assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
		assertFalse(scope.isFinishing());
	}

	/** Takes a slot's photo with the camera; the camera and the cropper write their files as the system apps would. */
	static void pickByCamera(ShopAuthActivity auth, int slot, int cropCode) throws IOException {
		auth.findViewById(slot).performClick();
		auth.popupWindow.getContentView().findViewById(R.id.pop_ca).performClick();
		IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera result carries no data, so the activity must read the photo from the
		// EXTRA_OUTPUT file written here.
		writePng((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(auth).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals(cropCode, crop.requestCode);
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePng(out);
		// The crop reply carries only the output Uri and an empty Bundle, with no bitmap, so the
		// activity must use the file written just above.
		shadowOf(auth).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(out).putExtras(new Bundle()));
	}

	static void writePng(Uri file) throws IOException {
		// Only the Uri's path is used, so it must be a file Uri. An 8x8 PNG is enough to give each
		// upload non-empty bytes.
		try (FileOutputStream out = new FileOutputStream(new File(file.getPath()))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
