/*
 * Collects shop details: name, contact person, district, business scope, address with coordinates,
 * service hours, telephone and a logo. onCreate builds three popups once (hour wheels, district
 * wheel and a photo-source menu) and wires each layout row to a listener object. Chosen values are
 * stored in package-visible fields. onActivityResult routes returning results. A gallery or camera
 * image goes to a 300-pixel square crop, and the cropped bitmap is shown and written to photoFile.
 * The business-scope and address screens return values that are accepted only when their result
 * code equals the request code.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.widgets.WheelView;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SetShopAgainActivity extends SDKBaseActivity{
	
	private LinearLayout areaLayout;
	private LinearLayout scopeLayout;
	private LinearLayout addressLayout;
	private LinearLayout timeLayout;
	private LinearLayout logoLayout;
	private Button nextButton;
	private ImageView backImage;
	private ImageView iconImage;
	EditText shopNameEdit;
	EditText personNameEdit;
	TextView scopeText;
	TextView areaText;
	TextView addressText;
	TextView timeText;
	EditText telephoneEdit;
	
	String shopProvince;
	String shopDistrict;
	String shopDistrictCode;
	
	String businessScope;//商铺经营范围
	String businessScope2;
	String serviceStartTime;
	String serviceEndTime;
	
	PopupWindow timePopup;
	PopupWindow photoPopup;
	PopupWindow areaPopup;
	
	Bitmap photo;
	double latitude;
	double longitude;
	String address;
	
	public final static int REQUEST_ALBUM = 100;
	/**
	 * REQUEST_BUSINESS_SCOPE and REQUEST_ADDRESS are matched against both requestCode and
	 * resultCode. A returning screen must therefore set its result code to the same number.
	 */
	public final static int REQUEST_BUSINESS_SCOPE = 200;
	public final static int REQUEST_ADDRESS = 300;
	final int REQUEST_PICK_ALBUM = 1;
	final int REQUEST_PICK_CAMERA = 2;
	private final int REQUEST_CROP = 3;
	/**
	 * A fixed file name in the image directory. A camera result is cropped from this file, and
	 * saveBitmap replaces its contents.
	 */
	File photoFile = new File(DialogUtils.getImageDir(this), "user.jpg");
	/**
	 * Empty until initHours fills it, which showTimePopup does before building the hour wheels.
	 */
	String[] hours = new String[24];
	
	/**
	 * Parallel to areaCodes: both hold 21 entries, so one wheel index picks a district name and
	 * its code together.
	 */
	String[] areaNames = new String[]{ "成华区", "崇州市", "大邑县", "都江堰市", "金牛区", "金堂县", "锦江区", 
			"龙泉驿区", "彭州市", "郫县", "蒲江县", "青白江区", "青羊区", "邛崃市", "双流县", "温江区", "武侯区", 
			"新都区", "新津县", "高新区", "其他"};
	String[] areaCodes = new String[]{"510108", "510184", "510129", "510181", "510106", "510121", "510104",  
			"510112", "510182", "510124", "510131", "510113", "510105", "510183", "510122", "510115", "510107", 
			"510114", "510132", "510109", "510110"};
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setmerchantstep_one);
		// Views must be found before the layout listeners below are attached. The popups are built
		// once here and kept in fields so they can be shown later.
		initViews();
		showTimePopup();
		showAreaPopup();
		showPhotoPopup();
		
		areaLayout.setOnClickListener(new SetShopAgainDistrictPopupShowListener(this));
		scopeLayout.setOnClickListener(new SetShopAgainBusinessScopeListener(this));
		addressLayout.setOnClickListener(new SetShopAgainLocationListener(this));
		timeLayout.setOnClickListener(new SetShopAgainTimePopupShowListener(this));
		logoLayout.setOnClickListener(new SetShopAgainPhotoPopupShowListener(this));
		nextButton.setOnClickListener(new SetShopAgainSubmitListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		shopNameEdit = (EditText)findViewById(R.id.set_shop_name);
		personNameEdit = (EditText)findViewById(R.id.set_person_name);
		scopeText = (TextView)findViewById(R.id.set_shop_range);
		areaText = (TextView)findViewById(R.id.set_shop_area);
		addressText = (TextView)findViewById(R.id.set_shop_address);
		timeText = (TextView)findViewById(R.id.set_shop_time);
		telephoneEdit = (EditText)findViewById(R.id.set_shop_telphone);
		
		nextButton = (Button) findViewById(R.id.btn_next2);
		iconImage = (ImageView)findViewById(R.id.iv_shop_icon);
		backImage = (ImageView)findViewById(R.id.login_back);
		
		areaLayout = (LinearLayout)findViewById(R.id.ll_shop_area);
		logoLayout = (LinearLayout)findViewById(R.id.ll_shop_logo);
		scopeLayout = (LinearLayout)findViewById(R.id.ll_shop_range);
		timeLayout = (LinearLayout)findViewById(R.id.ll_shop_time);
		addressLayout = (LinearLayout)findViewById(R.id.ll_set_shop_address);
		
		backImage.setOnClickListener(new SetShopAgainBackListener(this));
		
	}

	@Override
	protected void initListeners() {
		
	}
	
	
	
	
	
	/**
	 * 选择区域弹出框*/
	private void showAreaPopup(){
		
		// Inflating with a null parent is fine here, because the PopupWindow supplies the width
		// and height.
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_shoparea, null);
		// MATCH_PARENT and WRAP_CONTENT: the popup is full width and as tall as
		// its content.
		areaPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		WheelView wheelView = (WheelView)view.findViewById(R.id.wheelview_shop_area);
		wheelView.setViewAdapter(new com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter<String>(this, areaNames));
		wheelView.setVisibleItems(6);
		Button confirmButton = (Button) view.findViewById(R.id.btn_confirm2);

		// The wheel is a local variable, so the confirm listener receives it directly in order to
		// read the chosen position.
		confirmButton.setOnClickListener(new SetShopAgainDistrictConfirmListener(this, wheelView));

		areaPopup.setOnDismissListener(new SetShopAgainDistrictPopupDismissListener(this));
		// An ARGB colour with alpha 0xb0, which is 176 out of 255 or about 69% opaque black,
		// behind the popup content.
		ColorDrawable darkdrawable = new ColorDrawable(0xb0000000);
		areaPopup.setBackgroundDrawable(darkdrawable);
		areaPopup.setAnimationStyle(R.style.AnimBottom);
		// With a background drawable set, a touch outside the popup closes it, and closing it
		// fires the dismiss listener.
		areaPopup.setOutsideTouchable(true);
	}
	
	
	
	/**
	 * 初始化选择时间弹出框*/
	private void showTimePopup() {
		
		// Must run before the adapters below receive the hours array; otherwise every wheel entry
		// would be null.
		initHours();
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_servicetime, null);
		timePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		
		WheelView wheelStartView = (WheelView) view.findViewById(R.id.service_start_time);
		wheelStartView.setViewAdapter(new com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter<String>(this, hours));
		wheelStartView.setVisibleItems(6);
		// Index 9 shows "09:00" as the default start hour; the end wheel defaults to index 19,
		// which is "19:00".
		wheelStartView.setCurrentItem(9);
		
		WheelView wheelEndView = (WheelView) view.findViewById(R.id.service_end_time);
		wheelEndView.setViewAdapter(new com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter<String>(this, hours));
		wheelEndView.setVisibleItems(6);
		wheelEndView.setCurrentItem(19);
		
		((Button) view.findViewById(R.id.btn_confirm)).setOnClickListener(
				new SetShopAgainTimeConfirmListener(this, wheelStartView, wheelEndView));
		
		timePopup.setOnDismissListener(new SetShopAgainTimePopupDismissListener(this));
		
		ColorDrawable darkdrawable = new ColorDrawable(0xb0000000);
		timePopup.setBackgroundDrawable(darkdrawable);
		timePopup.setAnimationStyle(R.style.AnimBottom);
		timePopup.setOutsideTouchable(true);
	}
	
	
	
	
	/**
	 * 初始化选择照片弹出框*/
	private void showPhotoPopup() {
		
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_moregetpicture, null);
		// Created non-focusable, then made focusable below after the background and animation are
		// set.
		photoPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		TextView loclaButton = (TextView) view.findViewById(R.id.pop_sd);
		TextView cameraButton = (TextView) view.findViewById(R.id.pop_ca);
		TextView cancelBtn = (TextView) view.findViewById(R.id.pop_cancel);

		loclaButton.setOnClickListener(new SetShopAgainGalleryListener(this));
		
		cameraButton.setOnClickListener(new SetShopAgainCameraListener(this));
		cancelBtn.setOnClickListener(new SetShopAgainPhotoPopupCloseListener(this));
		// An empty drawable, so that outside touches can dismiss this popup without darkening the
		// screen.
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setAnimationStyle(R.style.AnimBottom);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setFocusable(true);
	}
	
	
	
	/**
	 * 初始化小时选项*/
	private void initHours(){
		// Builds "HH:00" labels for indexes 0 to 23. For example, 5 becomes "05:00" and 13 becomes
		// "13:00".
		for(int i = 0; i < 24; i++){
			if(i <= 9){
				hours[i] = "0" + i + ":00";
			}else{
				hours[i] = i + ":00";
			}
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1, 2 and 3 are handled by the switch, and 200 and 300 by the checks below.
		// Since these sets do not overlap, at most one branch acts for a given result.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PICK_ALBUM://选择照片
			// A gallery result is used whenever data is present, without checking resultCode. A
			// camera result needs no data, because the crop reads from photoFile.
			if (data != null) {
				cropImage(data.getData(), 300);
			}
			break;

		case REQUEST_PICK_CAMERA://打开相机
			if (resultCode != RESULT_CANCELED) {
				cropImage(Uri.fromFile(photoFile), 300);
			}
			break;
		case REQUEST_CROP://剪切图片
			if (data != null) {
				handleCropResult(data);
			}
			break;
		}
		
		if(requestCode == REQUEST_BUSINESS_SCOPE && resultCode == REQUEST_BUSINESS_SCOPE){//选择商铺经营范围
			// When the codes match, the returning intent is expected to carry extras.
			Bundle bundle = data.getExtras();
			businessScope = bundle.getString("bussinessScope");
			businessScope2 = bundle.getString("bussinessScope2");
			scopeText.setText(businessScope);
			
		}
		if(requestCode == REQUEST_ADDRESS && resultCode == REQUEST_ADDRESS){
			Bundle bundle = data.getExtras();
			address = bundle.getString("address");
			// getDouble returns 0.0 for a missing key, so an absent coordinate becomes 0.0.
			latitude = bundle.getDouble("latitude");
			longitude = bundle.getDouble("longitude");
			addressText.setText(address);
		}
		
	}
	
	
	
	/**
	 * 
	 * 剪切图片**/
	private void cropImage(Uri uri, int size) {
		// Asks a crop activity for a 1:1 image of size by size pixels, here 300 by 300. With
		// "return-data" set to true, the bitmap comes back in the result extras under "data",
		// which is the key handleCropResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	
	
	
	/**
	 * A result without extras, or without a bitmap under "data", is ignored, and the icon and the
	 * saved file stay as they were.
	 */
	private void handleCropResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null && bundle.getParcelable("data") != null) {
			photo = bundle.getParcelable("data");
			
			iconImage.setImageBitmap(photo);
			saveBitmap(photo);
		}
	}
	
	
	
	/**
	 * 将位图存入本地*/
	public void saveBitmap(Bitmap image) {
		// The old file is deleted before the new bitmap is written.
		if (photoFile.exists()) {
			photoFile.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(photoFile);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			image.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			// Failures are only printed, and the method returns normally, so a caller gets no
			// signal that the file was not written.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getPageName() {
		return null;
	}
	
}
