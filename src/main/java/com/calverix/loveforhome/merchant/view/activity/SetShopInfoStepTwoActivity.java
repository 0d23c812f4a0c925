/*
 * Shows a summary of the shop details gathered on the earlier step and passes them on, with the
 * account details, to ShopAuthActivity. onCreate reads every value from the starting Intent's
 * extras into fields, finds the views and copies the fields into them. The next button gets a
 * listener holding this activity. startShopAuth, reachable from classes in this package, packs the
 * fields into a fresh bundle. Extras are matched only by key, so each key read in readIntentExtras
 * and written in startShopAuth must keep its exact spelling.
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

public class SetShopInfoStepTwoActivity extends SDKBaseActivity {
    private EditText serviceTimeInput;
    private EditText addressInput;
    private EditText areaInput;
    private EditText rangeInput;
    private EditText nameInput;
    private EditText personInput;
    private String businessScope;
    private String businessSubScope;
    private String mobile;
    private String password;
    private String bankCardNo;
    private String bankCardName;
    private double latitude;
    private double longitude;
    private ImageView shopIconView;

    //门店信息
    private String shopName; //名字
    private String shopProvince; 
    private String shopCity;
    private String shopDistrict;
    
    /**
     * Read from "shopDistrict_code", and this is what startShopAuth sends; shopDistrict holds the
     * value shown in the area field.
     */
    private String shopDistrictCode; 
    private String shopAddress; //地址
    
    private String serviceStartTime;  //服务时间
    private String serviceEndTime;
    private String contactName;     //联系人姓名
    private String telPhone;
    
    private EditText telInput;
    private Button nextButton;
    private ImageView backButton;
    private Bitmap shopPhoto;
 

    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setmerchantstep_three);
        this.readIntentExtras();
        this.initViews();//初始化控件
        this.nameInput.setText(this.shopName);
        this.personInput.setText(this.contactName);
        this.rangeInput.setText(this.businessScope);
        // String concatenation turns a missing value into the text "null", giving "null,null,null"
        // when none of the three extras arrived.
        this.areaInput.setText(this.shopProvince+","+this.shopCity+","+this.shopDistrict);
        this.addressInput.setText(this.shopAddress);
        // Joins the two hour labels, so start "09:00" and end "19:00" show as "09:00-19:00".
        this.serviceTimeInput.setText(this.serviceStartTime+ "-" + this.serviceEndTime); //营业时间
        this.shopIconView.setImageBitmap(this.shopPhoto);//图片
        this.telInput.setText(this.telPhone);//门店电话
        this.nextButton.setOnClickListener(new ShopInfoStepTwoNextListener(this));
    }
    
    /**
     * Starts ShopAuthActivity with the shop details; nothing is returned to a caller.
     */
    final void startShopAuth()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", this.mobile);
        bundle.putString("passWord", this.password);
        bundle.putString("bankCardNo", this.bankCardNo);
        bundle.putString("bankCardName", this.bankCardName);
        bundle.putString("shopName",this.shopName);
        bundle.putString("shopAddress", this.shopAddress);
        bundle.putDouble("latitude", this.latitude);
        bundle.putDouble("longitude", this.longitude);
        // Province and city go out as fixed code strings, not the values read from the extras;
        // only the district varies, sent as its code.
        bundle.putString("shopProvince", "510000");
        bundle.putString("shopCity", "510100");
        bundle.putString("shopDistrict",this.shopDistrictCode);
        // The value read from "bussinessScope2" is sent under the key "bussinessScope", so the
        // receiver gets the second scope value, not the one shown in rangeInput.
        bundle.putString("bussinessScope", this.businessSubScope); //业务范围
        bundle.putString("serviceStartTime", this.serviceStartTime);
        bundle.putString("serviceEndTime", this.serviceEndTime);
        // Keys such as "shopContartName" are spelled as the receiving screen looks them up.
        bundle.putString("shopContartName",this.contactName);
        bundle.putString("telPhone", this.telPhone);
        bundle.putInt("channel", 1);
        intent.putExtras(bundle);
        intent.setClass(this, ShopAuthActivity.class);
        // Uses startActivity without finish, so this screen stays on the back stack under
        // ShopAuthActivity.
        this.startActivity(intent);
    }
    
    private void readIntentExtras() {
        // Fails if the starting Intent has no extras. Missing keys leave strings null and
        // coordinates 0.0.
        Bundle bundle = this.getIntent().getExtras();
        this.mobile = bundle.getString("mobile");
        this.password = bundle.getString("passWord");
        this.bankCardNo = bundle.getString("bankCardNo");
        this.bankCardName = bundle.getString("bankCardName");
        
        //第二页的数据
        this.shopProvince = bundle.getString("shopProvince");
        this.shopCity = bundle.getString("shopCity");
        this.shopDistrict = bundle.getString("shopDistrict");
        this.shopDistrictCode = bundle.getString("shopDistrict_code");
        //纬度，经度
        this.latitude = bundle.getDouble("latitude");
        this.longitude = bundle.getDouble("longitude");  
        this.businessScope = bundle.getString("bussinessScope");
        this.businessSubScope = bundle.getString("bussinessScope2");

        
        this.shopName = bundle.getString("shopName");
        this.shopAddress = bundle.getString("shopAddress");
        this.contactName = bundle.getString("shopContartName");
        this.serviceStartTime = bundle.getString("serviceStartTime");
        this.serviceEndTime = bundle.getString("serviceEndTime");
        // The phone arrives as "shopTelPhone" but startShopAuth sends it as "telPhone".
        this.telPhone = bundle.getString("shopTelPhone");
        // Null when "photo" is absent; setImageBitmap(null) then leaves the icon view empty.
        this.shopPhoto = bundle.getParcelable("photo"); 
    }
    
    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        this.serviceTimeInput = (EditText) this.findViewById(R.id.shop_servicetime);
        this.addressInput = (EditText) this.findViewById(R.id.shop_address);
        this.areaInput = (EditText) this.findViewById(R.id.shop_area);
        this.rangeInput = (EditText) this.findViewById(R.id.shop_range);
        this.nameInput = (EditText) this.findViewById(R.id.shop_name);
        this.personInput = (EditText) this.findViewById(R.id.person_name);
        this.telInput = (EditText)this.findViewById(R.id.shop_telphone);
        this.shopIconView = (ImageView) this.findViewById(R.id.iv_shop_icon);
        this.nextButton = (Button) this.findViewById(R.id.btn_next_step);
        this.backButton = (ImageView) this.findViewById(R.id.login_back);
        this.backButton.setOnClickListener(new ShopInfoStepTwoCloseListener(this));
    }
    
    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, and getPageName returns null; the layout comes from setContentView in
        // onCreate.
        return 0;
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
