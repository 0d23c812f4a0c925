/*
 * Collects business-licence and ID photos for a merchant registration, then posts them together
 * with the shop and account details that arrive as intent extras. Tapping a photo slot records a
 * target number in pickTarget and opens a popup for choosing gallery or camera. Each result goes
 * through the system crop activity, which writes the image into that target's fixed file. The
 * slot's ImageView is then redrawn from that file. The company and personal submit paths check
 * that their files exist and then send a multipart request with a loading dialog shown.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 营业执照认证
 *
 */
public class ShopAuthActivity extends Activity {

	// 电话号码
	private String movementNo;
	// 用户密码
	private String passWord;
	// 支付宝帐号
	private String bankCardNo;
	// 支付通道
	private int channel;
	// 支付宝帐号姓名
	private String bankCardName;
	// 店铺名称
	private String shopName;
	// 店铺经营范围
	private String bussinessScope;
	// 店铺地址
	private String shopAddress;
	// 店铺所在省
	private String shopProvince;
	// 店铺所在市
	private String shopCity;
	// 店铺所在区
	private String shopDistrict;
	// 服务开始时间
	private String serviceStartTime;
	// 服务结束时间
	private String serviceEndTime;
	// 商铺纬度
	private double latitude;
	// 商铺经度
	private double longitude;

	/**
	 * Filled from the "shopContartName" extra and sent back under the same key.
	 */
	private String shopConcacter;
	private String shopPhoneNum;

	/**
	 * Created once in initViews. It is shown before each submit and handed to HttpHelper with the
	 * request.
	 */
	Dialog mDialog;
	LinearLayout mcomplanylinear;
	LinearLayout mpersonalLinear;
	Button mcomplany, mpersonal;
	private ImageView mcompanyViewOne;
	private ImageView mcompanyViewTwo;
	private ImageView mcompanyViewThree;
	private ImageView mpersonalView;
	PopupWindow popupWindow;

	/**
	 * Codes 1 and 2 mark the pick step. Codes 3 to 6 mark one crop target each, so
	 * onActivityResult knows which ImageView and file a crop result belongs to.
	 */
	final int requestGallery = 1;
	final int requestCamera = 2;
	private final int requestCropCompanyLicence = 3;
	private final int requestCropCompanyFront = 4;
	private final int requestCropCompanyBack = 5;
	private final int requestCropPersonal = 6;

	/**
	 * Holds the slot being edited: 1 company licence, 2 ID front, 3 ID back, 4 personal licence, 0
	 * before any tap. startCrop reads it to choose the crop size, output file and request code, so
	 * it must be set before the gallery or camera result arrives.
	 */
	private int pickTarget = 0;

	/**
	 * Attached as "shopLogo" in both submit paths. No existence check is made on it before it is
	 * attached.
	 */
	File userAvatarFile = new File(DialogUtils.getImageDir(this), "user.jpg");

    /**
     * These four files are where the crop writes each slot's image. submitCompany and
     * submitPersonal test their existence, so a file left over from an earlier visit counts as
     * already chosen.
     */
    File companyLicenseFile = new File(DialogUtils.getImageDir(this), "complany.jpg");
    File companyFrontFile = new File(DialogUtils.getImageDir(this), "complany_f.jpg");
    File companyBackFile = new File(DialogUtils.getImageDir(this), "complany_b.jpg");
    File personalFrontFile = new File(DialogUtils.getImageDir(this), "personal_f.jpg");
    /**
     * Source image that the camera branch of onActivityResult passes to startCrop.
     */
    File cameraFile = new File(DialogUtils.getImageDir(this), "canmera.jpg");

	private ImageView activity_back;

	/**
	 * requestWindowFeature has to run before setContentView, or the framework throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopauth_activity);
		activity_back = (ImageView) findViewById(R.id.back);
		activity_back.setOnClickListener(new ShopAuthCloseListener(this));
		loadExtras();
		initViews();

	}

	/**
	 * Expects the launching intent to carry extras. A missing int or double key reads as 0, and a
	 * missing string key reads as null, which then goes into the request as is.
	 */
	private void loadExtras() {
		Bundle extras = this.getIntent().getExtras();

		movementNo = extras.getString("mobile");
		Log.i("TAG", "电话号码：" + movementNo);
		passWord = extras.getString("passWord");
		channel = extras.getInt("channel");
		Log.i("TAG", "支付通道：" + channel);
		bankCardNo = extras.getString("bankCardNo");
		Log.i("TAG", "用户帐号：" + bankCardNo);
		bankCardName = extras.getString("bankCardName");
		Log.i("TAG", "支付宝帐号姓名:" + bankCardName);
		shopName = extras.getString("shopName");
		Log.i("TAG", "店铺名称：" + shopName);
		bussinessScope = extras.getString("bussinessScope");
		Log.i("TAG", "店铺经营范围：" + bussinessScope);
		shopAddress = extras.getString("shopAddress");
		Log.i("TAG", "店铺地址：" + shopAddress);
		shopProvince = extras.getString("shopProvince");
		Log.i("TAG", "店铺所在省：" + shopProvince);
		shopCity = extras.getString("shopCity");
		Log.i("TAG", "店铺所在市：" + shopCity);
		shopDistrict = extras.getString("shopDistrict");
		Log.i("TAG", "店铺所在区：" + shopDistrict);
		latitude = extras.getDouble("latitude");
		Log.i("TAG", "商铺纬度:" + latitude);
		longitude = extras.getDouble("longitude");
		Log.i("TAG", "商铺经度:" + longitude);
		serviceStartTime = extras.getString("serviceStartTime");
		Log.i("TAG", "服务开始时间：" + serviceStartTime);
		serviceEndTime = extras.getString("serviceEndTime");
		Log.i("TAG", "服务结束时间：" + serviceEndTime);
		shopConcacter = extras.getString("shopContartName");
		Log.i("TAG", "商户负责人：" + shopConcacter);
		shopPhoneNum = extras.getString("telPhone");
		Log.i("TAG", "商户联系方式：" + shopPhoneNum);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {

		mcompanyViewOne = (ImageView) findViewById(R.id.complany_business_licence);
		mcompanyViewTwo = (ImageView) findViewById(R.id.complany_personal_front);
		mcompanyViewThree = (ImageView) findViewById(R.id.complany_personal_back);
		mpersonalView = (ImageView) findViewById(R.id.personal_business_licence);
		// Any image already saved in a slot's file is decoded into its ImageView. Otherwise the
		// placeholder drawable is shown, so earlier picks appear again when the screen reopens.
		if (companyLicenseFile.exists()) {
            mcompanyViewOne.setImageBitmap(decodeBitmap(Uri.fromFile(companyLicenseFile)));
		} else {
            mcompanyViewOne.setImageResource(R.drawable.complany_business_license);
		}

        if (companyFrontFile.exists()) {
            mcompanyViewTwo.setImageBitmap(decodeBitmap(Uri.fromFile(companyFrontFile)));
        } else {
            mcompanyViewTwo.setImageResource(R.drawable.complay_personal_front);
        }
        if (companyBackFile.exists()) {
            mcompanyViewThree.setImageBitmap(decodeBitmap(Uri.fromFile(companyBackFile)));
        } else {
            mcompanyViewThree.setImageResource(R.drawable.complay_personal_back);
        }

        if (personalFrontFile.exists()) {
            mpersonalView.setImageBitmap(decodeBitmap(Uri.fromFile(personalFrontFile)));
        } else {
            mpersonalView.setImageResource(R.drawable.personal_front);
        }
		// 查找布局
		mcomplanylinear = (LinearLayout) findViewById(R.id.complany);
		mpersonalLinear = (LinearLayout) findViewById(R.id.personal);
		mcomplany = (Button) findViewById(R.id.complanyAuth);
		mpersonal = (Button) findViewById(R.id.personalAuth);
		mcomplany.setOnClickListener(new ShopAuthCompanyTabListener(this));
		mpersonal.setOnClickListener(new ShopAuthPersonalTabListener(this));
		// 初始化dialog
		mDialog = DialogUtils.createLoadingDialog(this);

	}

	/**
	 * The popup is built before pickTarget is set. The target only matters later, when the gallery
	 * or camera result comes back and startCrop reads it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 选择营业执照照片
		case R.id.complany_business_licence:
			showPickerPopup();
            pickTarget = 1 ;
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 公司负责人身份证照片（正面）
		case R.id.complany_personal_front:
			
			showPickerPopup();
            pickTarget = 2;
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 公司负责人身份证照片（反面）
		case R.id.complany_personal_back:

			
			showPickerPopup();
            pickTarget = 3;
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;
		// 企业提交注册
		case R.id.complany_confirm_submit:

			// The submit cases perform validation and upload. The back case simply finishes the
			// activity.
			submitCompany();
			
			break;
		// 个人营业执照
		case R.id.personal_business_licence:
			
			

			showPickerPopup();
            pickTarget = 4;
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// 个人提交
		case R.id.personal_confirm_submit:
			submitPersonal();

			
			break;
		default:

			break;
		}
	}

	/**
	 * 提交公司信息
	 */
	private void submitCompany() {
		// Files are checked in the order licence, ID back, ID front, and only the first missing
		// one is reported. The request is built only when all three exist.
		if (!companyLicenseFile.exists()) {

			Toast.makeText(this, "请选择企业营业执照!", Toast.LENGTH_SHORT).show();
		} else if (!companyBackFile.exists()) {

			Toast.makeText(this, "请选择企业负责人证件照片!", Toast.LENGTH_SHORT).show();

		} else if (!companyFrontFile.exists()) {
			Toast.makeText(this, "请选择企业负责人证件照片!", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is shown before the request is built and passed to HttpHelper.post along
			// with it.
			mDialog.show();
			RequestParams params = new RequestParams();
			params.put("mobile", movementNo);
			params.put("passWord", passWord);
			params.put("channel", channel);
			params.put("bankCardNo", bankCardNo);
			try {
				// When a file cannot be attached, a toast is shown and the rest of the fields are
				// still added and posted.
				params.put("shopLogo", userAvatarFile, "image/jpeg");
			} catch (FileNotFoundException e1) {

				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			params.put("shopName", shopName);
			params.put("bussinessScope", bussinessScope);
			params.put("shopAddress", shopAddress);
			params.put("shopProvince", shopProvince);
			params.put("shopCity", shopCity);
			params.put("shopDistrict", shopDistrict);
			params.put("serviceStartTime", serviceStartTime);
			params.put("serviceEndTime", serviceEndTime);
			params.put("latitude", Double.valueOf(latitude));
			params.put("longitude", Double.valueOf(longitude));
			params.put("shopContartName", shopConcacter);
			params.put("telPhone", shopPhoneNum);
			params.put("bankCardName", bankCardName);
			// authType 2 marks a company registration with three images. submitPersonal sends
			// authType 1 with one image.
			params.put("authType", 2);

			try {
				params.put("licenseImg", companyLicenseFile, "image/jpeg");
			} catch (FileNotFoundException e1) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			try {
				params.put("idPositiveImg", companyFrontFile, "image/jpeg");
			} catch (FileNotFoundException e1) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			try {
				params.put("idCounterImg", companyBackFile, "image/jpeg");
			} catch (FileNotFoundException e1) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			// The result is handled by ShopAuthResultCallback. The personal path uses
			// ShopAuthSubmitCallback instead.
			HttpHelper.post("https://api.merchant.example/accountMerchant/register",
					params, this, mDialog, new ShopAuthResultCallback(ShopAuthActivity.this));

		}

	}

	/**
	 * 个人提交
	 */
	private void submitPersonal() {
		// Only the personal licence photo is required here. It is sent under the same "licenseImg"
		// key that the company licence uses.
		if (!personalFrontFile.exists()) {
			Toast.makeText(this, "请选择个人信息照片!", Toast.LENGTH_SHORT).show();
		} else {
			mDialog.show();
			RequestParams params = new RequestParams();
			params.put("mobile", movementNo);
			params.put("passWord", passWord);
			params.put("channel", channel);
			params.put("bankCardNo", bankCardNo);
			try {
				params.put("shopLogo", userAvatarFile, "image/jpeg");
			} catch (FileNotFoundException e1) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			params.put("shopName", shopName);
			params.put("bussinessScope", bussinessScope);
			params.put("shopAddress", shopAddress);
			params.put("shopProvince", shopProvince);
			params.put("shopCity", shopCity);
			params.put("shopDistrict", shopDistrict);
			params.put("shopContartName", shopConcacter);
			params.put("serviceStartTime", serviceStartTime);
			params.put("serviceEndTime", serviceEndTime);
			params.put("latitude", Double.valueOf(latitude));
			params.put("longitude", Double.valueOf(longitude));
			params.put("telPhone", shopPhoneNum);
			params.put("bankCardName", bankCardName);
			params.put("authType", 1);

			try {
				params.put("licenseImg", personalFrontFile, "image/jpeg");
			} catch (FileNotFoundException e1) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT)
						.show();
				e1.printStackTrace();
			}
			HttpHelper.post("https://api.merchant.example/accountMerchant/register",
					params, this, mDialog, new ShopAuthSubmitCallback(ShopAuthActivity.this));
		}

	}

	/**
	 * Inflates a new popup on every call and replaces the previous one in popupWindow. Its three
	 * entries get listeners for gallery, camera and cancel.
	 */
	private void showPickerPopup() {

		View popHeadview = LayoutInflater.from(ShopAuthActivity.this).inflate(
				R.layout.popupwindow_moregetpicture, null);
		popupWindow = new PopupWindow(popHeadview,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		TextView sdPhoto = (TextView) popHeadview.findViewById(R.id.pop_sd);
		TextView caPhoto = (TextView) popHeadview.findViewById(R.id.pop_ca);
		TextView cancel = (TextView) popHeadview.findViewById(R.id.pop_cancel);
		sdPhoto.setOnClickListener(new ShopAuthGalleryListener(ShopAuthActivity.this));
		caPhoto.setOnClickListener(new ShopAuthCameraListener(ShopAuthActivity.this));
		cancel.setOnClickListener(new ShopAuthDialogDismissListener(ShopAuthActivity.this));

		// A background drawable is set so that touching outside the popup, or pressing back,
		// dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/**
	 * Builds a request for the system crop action on source. Its size follows pickTarget, and so
	 * does the request code it is started with. If pickTarget matches no case, no activity is
	 * started.
	 */
	private void startCrop(Uri source, boolean useFileUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");

		intent.putExtra("crop", "true");
		// Licence slots use a 4:3 ratio at 500x375 (500*3/4 = 375). ID slots use 100:60, which is
		// 5:3, at 330x198 (330*0.6 = 198).
		switch (pickTarget) {
		case 1:
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 375);
            break;
        case 2:
        case 3:
	 		intent.putExtra("aspectX", 100);
            intent.putExtra("aspectY", 60);
			intent.putExtra("outputX", 330);
			intent.putExtra("outputY", 198);
			break;
		case 4:
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 375);
        }

		// With useFileUri, the cropped image is written straight to the slot's file instead of
		// being returned as data. showCroppedImage relies on this because it reads the file back.
		// Both callers pass true.
		if (useFileUri) {
			intent.putExtra("return-data", false);
			switch (pickTarget) {
			case 1:
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(companyLicenseFile));
				break;
			case 2:
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(companyFrontFile));
				break;
			case 3:
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(companyBackFile));
				break;
			case 4:
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(personalFrontFile));
				break;

			}

		} else {
			intent.putExtra("return-data", true);
		}

		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
		intent.putExtra("noFaceDetection", true);
		// Each target gets its own request code, 3 to 6, so the crop result can be sent to the
		// right view.
		switch (pickTarget) {
		case 1:
			startActivityForResult(intent, requestCropCompanyLicence);
			break;
		case 2:
			startActivityForResult(intent, requestCropCompanyFront);
			break;
		case 3:
			startActivityForResult(intent, requestCropCompanyBack);
			break;
		case 4:
			startActivityForResult(intent, requestCropPersonal);
			break;
		}
	}

	/**
	 * target is the crop request code, 3 to 6, not pickTarget. The bitmap is reloaded from the
	 * slot's file, and the extras only need to be non-null. If decoding fails, the view receives a
	 * null bitmap.
	 */
	private void showCroppedImage(Intent data, int target) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			switch (target) {
			case 3:
                mcompanyViewOne.setImageBitmap(decodeBitmap(Uri.fromFile(companyLicenseFile)));
				break;
			case 4:
                mcompanyViewTwo.setImageBitmap(decodeBitmap(Uri.fromFile(companyFrontFile)));
				break;
			case 5:
                mcompanyViewThree.setImageBitmap(decodeBitmap(Uri.fromFile(companyBackFile)));
				break;
			case 6:
                mpersonalView.setImageBitmap(decodeBitmap(Uri.fromFile(personalFrontFile)));
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery and crop branches act only on non-null data. The camera branch checks the
		// result code instead, because its image is read from cameraFile rather than from data.
		switch (requestCode) {
		case requestGallery:
			if (data != null) {
				startCrop(data.getData(), true);
			}
			break;
		case requestCamera:
			// The camera branch does not look at the returned intent. It crops whatever was
			// written to cameraFile, then routes by the current pickTarget as the gallery branch
			// does.
			Uri cUri = Uri.fromFile(cameraFile);
			if (resultCode != RESULT_CANCELED) {
				startCrop(cUri, true);
			}
			break;
		case requestCropCompanyLicence:
			if (data != null) {
				showCroppedImage(data, requestCropCompanyLicence);
			}
			break;
		case requestCropCompanyFront:
			if (data != null) {
				showCroppedImage(data, requestCropCompanyFront);
			}
			break;
		case requestCropCompanyBack:
			if (data != null) {
				showCroppedImage(data, requestCropCompanyBack);
			}
			break;
		case requestCropPersonal:
			if (data != null) {
				showCroppedImage(data, requestCropPersonal);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the URI through the ContentResolver and decodes the whole image at full size. It
	 * returns null when the stream cannot be opened or read, or when the data does not decode.
	 */
	private Bitmap decodeBitmap(Uri source) {
		InputStream in;
		Bitmap ret = null;
		try {
			in = getContentResolver().openInputStream(source);
			ret = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}
}
