/*
 * Lets a merchant resubmit shop verification either as a company, with a licence and both sides of
 * the responsible person's ID, or as an individual, with one ID photo. Shop details arrive as
 * intent extras in onCreate. Each image slot is picked from the gallery or camera through a popup,
 * cropped to a fixed ratio and written to its own file in the image directory. pickTarget carries
 * the chosen slot across the popup, picker and crop activities, and the submit methods read those
 * files back to build a multipart POST together with the stored shop fields.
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
import android.view.ViewGroup;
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
 * 
 * 类/接口描述：商户重新提交认证资料界面
 */
public class ShopAuthAgainActivity extends Activity {
	
	private String serviceEndTime; // 服务结束时间
	private String serviceStartTime; // 服务开始时间
	
	private double latitude; // 店铺纬度
	private double longitude; // 店铺经度
	
	private String shopName; // 店铺名称
	private String shopAddress; // 店铺地址
	private String shopProvince; // 店铺所在省
	private String shopCity; // 店铺所在市
	private String shopDistrict; // 店铺所在区
	private String shopContactName; // 商户负责人
	private String telPhone; // 商户联系方式
	private String bussinessScope; // 商铺经营范围
	private String spareTextA;
	private String spareTextB;
	private String spareTextX;
	private String spareTextY;
	
	private ImageView backButton;
	
	LinearLayout companyLayout;
	LinearLayout personalLayout;
	
	Button companyAuthButton;
	Button personalAuthButton;
	
	private ImageView companyLicenceView; // 公司营业执照图片
	private ImageView companyFrontView; // 公司负责人证件照正面图片
	private ImageView companyBackView; // 公司负责人证件照反面图片
	private ImageView personalLicenceView; // 个人信息照片
	
	private int spareCount;
	
	/**
	 * showPickerPopup replaces this on every image tap, so it only ever refers to the latest
	 * popup.
	 */
	PopupWindow pickerPopup; // 选择图片的弹出窗口
	
	Dialog loadingDialog; // 请求提交对话框
	
	/**
	 * Slot chosen by the last image tap: 1 licence, 2 ID front, 3 ID back, 4 personal photo, and 0
	 * before any tap. startCrop reads it to choose the crop shape, the output file and the request
	 * code, so it must already be set when a picker result comes back.
	 */
	private int pickTarget = 0; // 当前选择的图片目标
	/**
	 * These two are not private, so listeners in this package can start the pickers with the same
	 * codes that onActivityResult checks.
	 */
	final int REQ_PICK_PHOTO = 1; // 从相册中选择图片的请求码
	final int REQ_CAMERA = 2; // 从相机中拍摄图片的请求码
	/**
	 * Each crop slot has its own request code, so onActivityResult knows which view to refresh
	 * without reading pickTarget.
	 */
	private final int REQ_CROP_LICENCE = 3; // 裁剪公司营业执照图片的请求码
	private final int REQ_CROP_FRONT = 4; // 裁剪公司负责人证件正面图片的请求码
	private final int REQ_CROP_BACK = 5; // 裁剪公司负责人证件反面图片的请求码
	private final int REQ_CROP_PERSONAL = 6; // 裁剪个人信息图片的请求码
	
	/**
	 * The file names are fixed and nothing in this class deletes them, so earlier crops persist:
	 * initViews shows any that exist, and the submit checks only test whether they exist.
	 * userPhotoFile is only read here, as shopLogo.
	 */
	File userPhotoFile = new File(DialogUtils.getImageDir(this),"user.jpg"); // 用户头像
	File licenceFile = new File(DialogUtils.getImageDir(this), "complany.jpg"); // 用户营业执照照片
	File companyFrontFile = new File(DialogUtils.getImageDir(this),"complany_f.jpg"); // 公司法人代表正面照片
	File companyBackFile = new File(DialogUtils.getImageDir(this),"complany_b.jpg"); // 公司法人代表反面照片
	File personalFrontFile = new File(DialogUtils.getImageDir(this),"personal_f.jpg"); // 个人信息照片
	File cameraFile = new File(DialogUtils.getImageDir(this),"canmera.jpg"); // 从相机中拍摄照片
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题栏
		setContentView(R.layout.shopauth_activity);
		
		backButton=(ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new ShopAuthAgainCloseListener(this));
		
		// Extras must be loaded before any submit, because both submit methods copy these fields
		// into the request. The launching intent must carry extras, because the bundle is used
		// without a null check.
		loadIntentExtras();
		initViews();
	}
	
	private void loadIntentExtras() {
		Bundle bundle=getIntent().getExtras();
		shopName=bundle.getString("shopName");
		Log.i("TAG", "店铺名称："+shopName);
		bussinessScope=bundle.getString("bussinessScope");
		Log.i("TAG", "店铺经营范围："+bussinessScope);
		shopAddress=bundle.getString("shopAddress");
		Log.i("TAG", "店铺地址："+shopAddress);
		shopProvince=bundle.getString("shopProvince");
		Log.i("TAG", "店铺所在省："+shopProvince);
		shopCity=bundle.getString("shopCity");
		Log.i("TAG", "店铺所在市："+shopCity);
		shopDistrict=bundle.getString("shopDistrict");
		Log.i("TAG", "店铺所在区："+shopDistrict);
		// getDouble yields 0.0 for an absent key, so missing coordinates are sent as 0.0.
		latitude=bundle.getDouble("latitude");
		Log.i("TAG", "商铺纬度:"+latitude);
		longitude=bundle.getDouble("longitude");
		Log.i("TAG", "商铺经度:"+longitude);
		serviceStartTime=bundle.getString("serviceStartTime");
		Log.i("TAG", "服务开始时间："+serviceStartTime);
		serviceEndTime=bundle.getString("serviceEndTime");
		Log.i("TAG", "服务结束时间："+serviceEndTime);
		// The key is spelled shopContartName, the same spelling used for the request parameter, so
		// the caller must put it under exactly that name.
		shopContactName=bundle.getString("shopContartName");
		Log.i("TAG", "商户负责人："+shopContactName);
		telPhone=bundle.getString("telPhone");
		Log.i("TAG", "商户联系方式："+telPhone);
		
	}
	
	private void initViews() {
		companyLicenceView = (ImageView) findViewById(R.id.complany_business_licence);
		companyFrontView = (ImageView) findViewById(R.id.complany_personal_front);
		companyBackView=(ImageView) findViewById(R.id.complany_personal_back);
		
		personalLicenceView=(ImageView) findViewById(R.id.personal_business_licence);
		
		// 载入已有的图片资源
		if (licenceFile.exists()) {
			// A saved crop replaces the placeholder drawable, so a returning user sees the images
			// chosen before.
			companyLicenceView.setImageBitmap(decodeBitmap(Uri
					.fromFile(licenceFile)));
		} else {
			companyLicenceView.setImageResource(R.drawable.complany_business_license);
		}
		
		if (companyFrontFile.exists()) {
			companyFrontView.setImageBitmap(decodeBitmap(Uri
					.fromFile(companyFrontFile)));
		} else {
			companyFrontView.setImageResource(R.drawable.complay_personal_front);
		}
		
		if(companyBackFile.exists()){
			companyBackView.setImageBitmap(decodeBitmap(Uri.fromFile(companyBackFile)));
		}else{
			companyBackView.setImageResource(R.drawable.complay_personal_back);
		}
		
		if(personalFrontFile.exists()){
			personalLicenceView.setImageBitmap(decodeBitmap(Uri.fromFile(personalFrontFile)));
		}else{
			personalLicenceView.setImageResource(R.drawable.personal_front);
		}
		
		
		
		companyLayout=(LinearLayout) findViewById(R.id.complany);
		personalLayout=(LinearLayout) findViewById(R.id.personal);
		
		companyAuthButton=(Button) findViewById(R.id.complanyAuth);
		personalAuthButton=(Button) findViewById(R.id.personalAuth);
		
		companyAuthButton.setOnClickListener(new ShopAuthAgainCompanyTabListener(this));	
		personalAuthButton.setOnClickListener(new ShopAuthAgainPersonalTabListener(this));
		
		// Created once here; each submit shows it before building the request and hands it to
		// HttpHelper.post with the result callback.
		loadingDialog = DialogUtils.createLoadingDialog(this); // 加载中对话框
	}
	
	/**
	 * 各按钮点击事件
	 */
	public void onClick(View v) {
		// Image taps build the popup, record the slot in pickTarget, then show the popup at the
		// bottom of the tapped view's window. The slot has to be stored before the gallery or
		// camera result returns.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.complany_business_licence: // 公司营业执照
			showPickerPopup();
			pickTarget = 1;
			pickerPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.complany_personal_front: // 公司法人证件正面
			showPickerPopup();
			pickTarget = 2;
			pickerPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.complany_personal_back: // 公司法人证件反面
			showPickerPopup();
			pickTarget = 3;
			pickerPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.complany_confirm_submit: // 公司实名认证
			submitCompany();
			break;
		case R.id.personal_business_licence: // 个人身份证正面
			showPickerPopup();
			pickTarget = 4;
			pickerPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.personal_confirm_submit: // 个人提交认证信息
			submitPersonal();
			break;
		}
	}
	
	/**
	 * 提交公司营业执照信息
	 */
	private void submitCompany() {
		// Checks run licence, ID back, then ID front; both ID checks use the same message, so a
		// missing side gives the same toast either way.
		if (!licenceFile.exists()) {
			Toast.makeText(this, "请选择企业营业执照!", Toast.LENGTH_SHORT).show();
			return;
		} 
		
		if (!companyBackFile.exists()) {
			Toast.makeText(this, "请选择企业负责人证件照片!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!companyFrontFile.exists()) {
			Toast.makeText(this, "请选择企业负责人证件照片!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The dialog is shown before the parameters are built. If a file put fails, its catch only
		// shows a toast, and the request is still posted without that part.
		loadingDialog.show();
		RequestParams params=new RequestParams();
		try {
			// userPhotoFile is not among the checked files, so if it is absent only this toast
			// signals it.
			params.put("shopLogo", userPhotoFile, "image/jpeg");
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		params.put("shopName", shopName);
		params.put("bussinessScope", bussinessScope);
		params.put("shopAddress", shopAddress);
		params.put("shopProvince", shopProvince);
		params.put("shopCity", shopCity);
		params.put("shopDistrict", shopDistrict);
		params.put("shopContartName", shopContactName);
		params.put("serviceStartTime", serviceStartTime);
		params.put("serviceEndTime", serviceEndTime);
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("telPhone", telPhone);
		// The company path sends authType 2 with three images; the personal path sends 1 with a
		// single licenseImg.
		params.put("authType", 2);
		try {
			params.put("licenseImg", licenceFile, "image/jpeg");
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		try {
			params.put("idPositiveImg", companyFrontFile, "image/jpeg");
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		try {
			params.put("idCounterImg", companyBackFile, "image/jpeg");
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		// Both paths post to the same endpoint, but with different callbacks:
		// ShopAuthAgainResultCallback here and ShopAuthAgainSubmitCallback for the personal path.
		HttpHelper.post("https://api.merchant-service.example/accountMerchant/register", params,
				this, loadingDialog,new ShopAuthAgainResultCallback(this));
	}
	
	/**
	 * 提交个人身份证信息
	 */
	private void submitPersonal(){
		// Only the personal photo is required here, and it is sent under licenseImg, the key the
		// company path uses for the business licence.
		if (!personalFrontFile.exists()) {
			Toast.makeText(this, "请选择个人信息照片!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			loadingDialog.show();
			RequestParams params=new RequestParams();
			try {
				params.put("shopLogo", userPhotoFile, "image/jpeg");
			} catch (FileNotFoundException e) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			params.put("shopName", shopName);
			params.put("bussinessScope", bussinessScope);
			params.put("shopAddress", shopAddress);
			params.put("shopProvince", shopProvince);
			params.put("shopCity", shopCity);
			params.put("shopDistrict", shopDistrict);
			params.put("serviceStartTime", serviceStartTime);
			params.put("serviceEndTime", serviceEndTime);
			params.put("latitude", latitude);
			params.put("shopContartName", shopContactName);
			params.put("longitude", longitude);
			params.put("telPhone", telPhone);
			params.put("authType", 1);
			try {
				params.put("licenseImg", personalFrontFile, "image/jpeg");
			} catch (FileNotFoundException e) {
				Toast.makeText(this, "文件不存在，请重新选择！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			HttpHelper.post(
					"https://api.merchant-service.example/accountMerchant/register", params,
							this,loadingDialog, new ShopAuthAgainSubmitCallback(this));
		}
	}
	
	
	/**
	 * 显示从相册中选择图片和拍照窗口
	 */
	private void showPickerPopup() {
		// Builds a new popup on each call and wires its gallery, camera and cancel entries, but
		// does not show it; callers then call showAtLocation.
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View popupView = layoutInflater.inflate(
				R.layout.popupwindow_moregetpicture, null);
		pickerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// 点击确定按钮获取照片，拍照
		TextView buttonSD = (TextView) popupView.findViewById(R.id.pop_sd); 
		TextView buttonCamera = (TextView) popupView.findViewById(R.id.pop_ca); 
		TextView buttonClose = (TextView) popupView.findViewById(R.id.pop_cancel); 

		buttonSD.setOnClickListener(new ShopAuthAgainGalleryListener(this)); 
		buttonCamera.setOnClickListener(new ShopAuthAgainCameraListener(this)); 
		buttonClose.setOnClickListener(new ShopAuthAgainDialogDismissListener(this));

		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		pickerPopup.setBackgroundDrawable(new BitmapDrawable());
		pickerPopup.setAnimationStyle(R.style.AnimBottom);
		pickerPopup.setOutsideTouchable(true);
		pickerPopup.setFocusable(true);
	}
	
	/**
	 * 裁剪图片
	 */
	private void startCrop(Uri source, boolean saveExpected) {
		// Uses the implicit crop action, whose extras set the crop box; the aspect ratio and
		// output size follow pickTarget.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true"); // 显示框
		switch (pickTarget) {
		case 1: 
			// 营业执照，按4:3比例进行裁剪
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			// 500x375 keeps 4:3 exactly, since 500/4 = 375/3 = 125.
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 375);
			break;
		case 2: // 公司法人正面与背面照片
		case 3:
			// 法人证件照，按5:3比例进行裁剪
			intent.putExtra("aspectX", 100);
			intent.putExtra("aspectY", 60);
			// 100:60 reduces to 5:3, and 330x198 keeps it, since 330/5 = 198/3 = 66.
			intent.putExtra("outputX", 330);
			intent.putExtra("outputY", 198);
			break;
		case 4:
			// 个人证件照，按4:3比例进行裁剪
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 375);
			break;
		}
		
		// With saveExpected true, the crop writes to the slot's file instead of returning the
		// bitmap. A pickTarget of 0 adds no output here and starts no crop below.
		if (saveExpected) {
			intent.putExtra("return-data", false);
			switch (pickTarget) {
			case 1:
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(licenceFile)); // 保存剪切营业执照图片
				break;
			case 2:
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(companyFrontFile)); // 保存剪切的公司负责人证件正面照片
				break;
			case 3:
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(companyBackFile));// 保存剪切的公司负责人证件反面照片
				break;
			case 4:
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(personalFrontFile)); // 保存剪切的个人证件照片
				break;
			}
		}
		else
			intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 图片格式JPG
		intent.putExtra("noFaceDetection", true); // 禁用人脸识别
		
		// Slot to request code: 1 to 3, 2 to 4, 3 to 5, 4 to 6.
		switch (pickTarget) {
		case 1:
			startActivityForResult(intent, REQ_CROP_LICENCE);
			break;
		case 2:
			startActivityForResult(intent, REQ_CROP_FRONT);
			break;
		case 3:
			startActivityForResult(intent, REQ_CROP_BACK);
			break;
		case 4:
			startActivityForResult(intent, REQ_CROP_PERSONAL);
			break;
		}
	}
	
	/**
	 * 显示裁剪后的图片
	 * @param data 图片对象
	 */
	private void showCroppedResult(Intent data, int requestCode) {
		// requestCode is a crop request code (3 to 6), not the 1 to 4 slot number. The
		// image is reloaded from the slot's file, not from the extras.
		if (data.getExtras() != null) {
			// Reached only when the result intent has extras; otherwise the view keeps its old
			// image, even if the crop wrote the file.
			switch(requestCode) {
			case REQ_CROP_LICENCE:
				companyLicenceView.setImageBitmap(decodeBitmap(Uri
					.fromFile(licenceFile)));
				break;
			case REQ_CROP_FRONT:
				companyFrontView.setImageBitmap(decodeBitmap(Uri
						.fromFile(companyFrontFile)));
				break;
			case REQ_CROP_BACK:
				companyBackView.setImageBitmap(decodeBitmap(Uri
						.fromFile(companyBackFile)));
				break;
			case REQ_CROP_PERSONAL:
				personalLicenceView.setImageBitmap(decodeBitmap(Uri
						.fromFile(personalFrontFile)));
				break;
			}
			
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery result needs a non-null intent to supply the picked URI. A camera result is
		// judged only by resultCode, because the photo is read from cameraFile. Both call
		// startCrop with saveExpected true, so the cropped image lands in the slot's file.
		switch (requestCode) {
		case REQ_PICK_PHOTO: // 从相册获取图片
			if (data != null)
				startCrop(data.getData(), true); // 剪切图片
			break;
		case REQ_CAMERA:
			// The capture must have been written to cameraFile, since this URI goes straight to
			// the crop.
			Uri uri = Uri.fromFile(cameraFile);
			if (resultCode != RESULT_CANCELED) {
				// 拍照未取消，做裁剪处理
				startCrop(uri, true);
			}
			break;
		case REQ_CROP_LICENCE: // 裁剪营业执照返回的图片
			if (data != null)
				showCroppedResult(data, REQ_CROP_LICENCE);
			break;
		case REQ_CROP_FRONT:
			if (data != null)
				showCroppedResult(data, REQ_CROP_FRONT);
			break;
		case REQ_CROP_BACK:
			if (data != null)
				showCroppedResult(data, REQ_CROP_BACK);
			break;
		case REQ_CROP_PERSONAL:
			if (data != null)
				showCroppedResult(data, REQ_CROP_PERSONAL);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 解析图片Bitmap资源
	 */
	private Bitmap decodeBitmap(Uri source) {
		// Returns null if the URI cannot be opened or the data cannot be decoded;
		// try-with-resources closes the stream in both cases.
		Bitmap bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(source)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}




}
