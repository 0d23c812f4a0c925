/*
 * Shows the shop details handed in by the previous screen so they can be confirmed, then forwards
 * them to ShopAuthAgainActivity. onCreate copies every extra into fields first, then finds the
 * views, then fills them; this order matters because filling reads both the fields and the views.
 * startShopAuth builds a fresh bundle from the same fields. That bundle uses fixed province and
 * city codes, the district code in place of the district name, the second business-scope value,
 * and channel 1. Several keys differ between input and output: the telephone number, for example,
 * arrives as "shopTelPhone" and leaves as "telPhone".
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class SetShopAgainTwoActivity extends SDKBaseActivity{
	
	private EditText shopNameEdit;
	private EditText contactEdit;
	private EditText scopeEdit;
	private EditText areaEdit;
	private EditText addressEdit;
	private EditText shopServiceTimeEdit;
	private EditText telephoneEdit;
	
	private ImageView backImage;
	private ImageView iconImage;
	private Button nextButton;
	
	private String photoPath;
	private String businessScope;
	private String businessScope2;
	
	private String shopName;
	private String shopAddress;
	
	private String shopProvince;
	private String shopCity;
	private String shopDistrict;
	
	private String provinceCode;
	private String cityCode;
	private String districtName;
	
	private String serviceStartTime;
	private String serviceEndTime;
	private String contactName;
	private String telephone;
	private String shopDistrictCode;
	private Bitmap photo;
	
	private double latitude;
	private double longitude;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setmerchantstep_three);
		readIntentExtras();
		initViews();
		//now set values refer values passed to Bundle
		shopNameEdit.setText(shopName);
		contactEdit.setText(contactName);
		scopeEdit.setText(businessScope);
		// String concatenation turns a null part into the literal text "null". For example, a
		// missing city gives "A,null,C".
		areaEdit.setText(shopProvince + "," + shopCity + "," + shopDistrict);
		addressEdit.setText(shopAddress);
		// With a start of "09:00" and an end of "19:00", the field shows "09:00-19:00".
		shopServiceTimeEdit.setText(serviceStartTime + "-" +serviceEndTime);
		// If no "photo" extra was passed, photo is null, and setImageBitmap(null) leaves the icon
		// empty.
		iconImage.setImageBitmap(photo);
		telephoneEdit.setText(telephone);
		
		nextButton.setOnClickListener(new SetShopAgainTwoNextListener(this));
		
	}
	
	/**
	 * Package-visible so that a listener class in this package can call it. The bundle's keys are
	 * not the same as the ones read in readIntentExtras.
	 */
	final void startShopAuth() {
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("shopName", shopName);
		extras.putString("shopAddress", shopAddress);
		extras.putDouble("latitude", latitude);
		extras.putDouble("longitude", longitude);
		// The province and city are sent as fixed codes, whatever shopProvince and shopCity were
		// read. Only the district comes from the incoming data.
		extras.putString("shopProvince", "510000");
		extras.putString("shopCity", "510100");
		extras.putString("shopDistrict", shopDistrictCode);
		// The value sent under "bussinessScope" is businessScope2, while the screen displays
		// businessScope.
		extras.putString("bussinessScope", businessScope2);
		extras.putString("serviceStartTime", serviceStartTime);
		extras.putString("serviceEndTime", serviceEndTime);
		extras.putString("shopContartName", contactName);
		extras.putString("telPhone", telephone);
		extras.putInt("channel", 1);
		
		intent.putExtras(extras);
		intent.setClass(SetShopAgainTwoActivity.this, ShopAuthAgainActivity.class);
		startActivity(intent);
	}
	
	/**获取上页传入的值*/
	private void readIntentExtras() {
		// Requires the launching intent to carry extras. Any missing key leaves its field null, or
		// 0.0 for the coordinates.
		Bundle bundle = getIntent().getExtras();
		
		shopProvince = bundle.getString("shopProvince");//省
		shopCity = bundle.getString("shopCity");//市
		shopDistrict = bundle.getString("shopDistrict");//区
		// The district code is stored separately from the district name, and it is the code that
		// startShopAuth forwards.
		shopDistrictCode = bundle.getString("shopDistrict_code");
		latitude = bundle.getDouble("latitude");
		longitude = bundle.getDouble("longitude");
		businessScope = bundle.getString("bussinessScope");//经营范围
		businessScope2 = bundle.getString("bussinessScope2");
		shopName = bundle.getString("shopName");//商铺名称
		shopAddress = bundle.getString("shopAddress");//商铺地址
		serviceStartTime = bundle.getString("serviceStartTime");//服务开始时间
		serviceEndTime = bundle.getString("serviceEndTime");//服务结束时间
		contactName = bundle.getString("shopContartName");
		telephone = bundle.getString("shopTelPhone");//电话
		photo = bundle.getParcelable("photo");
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
		// Must run after setContentView and before onCreate fills the fields. It also attaches the
		// back listener, so onCreate only wires the next button.
		shopServiceTimeEdit = (EditText)findViewById(R.id.shop_servicetime);
		addressEdit = (EditText)findViewById(R.id.shop_address);
		areaEdit = (EditText)findViewById(R.id.shop_area);
		contactEdit = (EditText)findViewById(R.id.person_name);
		scopeEdit = (EditText)findViewById(R.id.shop_range);
		shopNameEdit = (EditText)findViewById(R.id.shop_name);
		telephoneEdit = (EditText)findViewById(R.id.shop_telphone);
		iconImage = (ImageView)findViewById(R.id.iv_shop_icon);
		nextButton = (Button)findViewById(R.id.btn_next_step);
		backImage = (ImageView)findViewById(R.id.login_back);
		
		backImage.setOnClickListener(new SetShopAgainTwoBackListener(this));
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getPageName() {
		return null;
	}
	
}
