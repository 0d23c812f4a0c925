/*
 * Runs the first page of shop registration, where the merchant enters the shop name, contact,
 * business scope, district, address, hours, phone and a logo. onCreate reads the account details
 * passed in, finds the views, builds three bottom popups (hour wheels, district wheel, picture
 * source) and attaches listener objects that each receive this activity. Results come back through
 * onActivityResult. A gallery pick or camera shot goes to the system crop screen, and the cropped
 * bitmap is shown and written to photoFile. The business-scope and address screens fill their
 * fields and labels. The package-private fields are state that those same-package listener classes
 * can reach.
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
import com.calverix.loveforhome.merchant.adapter.ArrayWheelAdapter;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.widgets.WheelView;
import com.solnoro.sdk.activity.SDKBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @描述 : 门店信息设置界面
 * onCreate 初始化控件,设置监听器
 * onActivityResult 第一步对页面进行判断 是请求相册还是相机，第二步根据分支判断是对图片资源进行截取，处理头像做相应方法
 * initServicePopup/initAreaPopup/initPicturePopup
 * 初始化弹出窗口
 */
public class SetShopInfoStepOneActivity extends SDKBaseActivity {    
   
    private ImageView backButton;
    private Button nextButton;
    private LinearLayout logoLayout;
    private LinearLayout rangeLayout;
    private LinearLayout areaLayout;
    private LinearLayout timeLayout;
    private LinearLayout addressLayout;
    EditText shopNameInput;
    EditText personNameInput;
    TextView rangeText;
    TextView areaText;
    TextView addressText;
    TextView timeText;
    EditText telPhoneInput;
    private ImageView shopIconView;
    Bitmap shopBitmap;
    /**
     * Fixed file under DialogUtils.getImageDir. A camera result is cropped from this path, and
     * saveBitmap overwrites it with each cropped logo.
     */
    File photoFile = new File(DialogUtils.getImageDir(this), "user.jpg");
    /**
     * Request codes for the child screens. For 200 and 300, onActivityResult also requires the
     * result code to equal the request code.
     */
    public static final int REQUEST_SCOPE = 100;
    public static final int REQUEST_BUSINESS_SCOPE = 200;
    public static final int REQUEST_ADDRESS = 300;
    /**
     * Codes for the picture flow, all handled by the switch in onActivityResult; a crop started by
     * startCrop always returns with 3.
     */
    final int REQUEST_GALLERY = 1;
    final int REQUEST_CAMERA = 2;
    private final int REQUEST_CROP = 3;
    PopupWindow servicePopup;
    PopupWindow pictureSourcePopup;
    PopupWindow areaPopup;
    
    /**
     * Filled by initHourOptions with 24 labels, index i holding hour i, so index 9 is "09:00" and
     * index 19 is "19:00".
     */
    String hourOptions[] = new String[24];
    /**
     * Labels shown in the area wheel. It has the same 21 positions as districtCodes, so one wheel
     * index is valid for both arrays.
     */
    String districtNames[] = new String[]{ "成华区","崇州市","大邑县","都江堰市","金牛区", "金堂县", "锦江区", "龙泉驿区", "彭州市", "郫县"  , "蒲江县", "青白江区", "青羊区"   , "邛崃市", "双流县",   "温江区",  "武侯区",  "新都区", "新津县",  "高新区", "高新西区" };
    String districtCodes[] = new String[]{"510108", "510184", "510129", "510181", "510106","510121",  "510104", "510112", "510182",  "510124", "510131", "510113",  "510105", "510183", "510122", "510115", "510107", "510114", "510132", "510109", "510110" };
    String mobile;
    String password;
    String bankCardNo;
    String bankCardName;
    String districtName;
    String districtCode;
    String businessScope;//业务范围
    String businessSubScope;
    String address;
    /**
     * Set only from the address screen's result extras; both stay 0.0 until that screen returns.
     */
    double latitude;
    double longitude;
    String serviceStartTime;
    String serviceEndTime;
 

    
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setmerchantstep_one);
        this.readIntentExtras();
        // initViews must run before the setOnClickListener calls below, because it assigns the
        // layouts they attach to; until then those fields are null.
        this.initViews();//初始化控件
        // Each popup is built once here, and the hour popup needs initHourOptions, which
        // initServicePopup runs first.
        this.initServicePopup();
        this.initAreaPopup();
        this.initPicturePopup();

        //点击商店所在区域
        this.areaLayout.setOnClickListener(new SetShopInfoStepOneDistrictPopupShowListener(this));

        //点击营业范围
        this.rangeLayout.setOnClickListener(new SetShopInfoStepOneBusinessScopeListener(this));

        //点击商店所在地
        this.addressLayout.setOnClickListener(new SetShopInfoStepOneLocationListener(this));

        //点击营业时间
        this.timeLayout.setOnClickListener(new SetShopInfoStepOneTimePopupShowListener(this));

        //点击logo图标
        this.logoLayout.setOnClickListener(new SetShopInfoStepOnePhotoPopupShowListener(this));

        //点击下一步按钮
        this.nextButton.setOnClickListener(new ShopInfoStepOneSubmitListener(this));

    }
    //读取上一步传入的数据
    private void readIntentExtras() {
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a bundle. Keys absent from it leave the fields null.
        Bundle bundle = this.getIntent().getExtras();
        this.mobile = bundle.getString("mobile");
        // The key is spelled "passWord"; sender and readers must use exactly this string.
        this.password = bundle.getString("passWord");
        this.bankCardNo = bundle.getString("bankCardNo");
        this.bankCardName = bundle.getString("bankCardName");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        //初始化控件
        this.shopNameInput = (EditText) this.findViewById(R.id.set_shop_name);
        this.personNameInput = (EditText) this.findViewById(R.id.set_person_name);
        this.rangeText = (TextView) this.findViewById(R.id.set_shop_range);//营业范围
        this.areaText = (TextView) this.findViewById(R.id.set_shop_area);//所在区域
        this.addressText = (TextView) this.findViewById(R.id.set_shop_address);
        this.timeText = (TextView) this.findViewById(R.id.set_shop_time);//营业时间
        this.telPhoneInput = (EditText) this.findViewById(R.id.set_shop_telphone);
        this.nextButton = (Button) this.findViewById(R.id.btn_next2);
        this.shopIconView = (ImageView) this.findViewById(R.id.iv_shop_icon);
        this.backButton = (ImageView) this.findViewById(R.id.login_back);
        this.areaLayout = (LinearLayout) this.findViewById(R.id.ll_shop_area);
        this.logoLayout = (LinearLayout) this.findViewById(R.id.ll_shop_logo);
        this.rangeLayout = (LinearLayout) this.findViewById(R.id.ll_shop_range);
        this.timeLayout = (LinearLayout) this.findViewById(R.id.ll_shop_time);
        this.addressLayout = (LinearLayout) this.findViewById(R.id.ll_set_shop_address);
        // The back button is the only listener set in initViews; the rest are attached in
        // onCreate.
        this.backButton.setOnClickListener(new ShopInfoStepOneCloseListener(this));
    }

    @Override
    protected void initListeners() {
    }

    /**
     * @方法描述：创建一个PopupWindow的View，成华区、锦江区这样的选项，用于选择门店所在区域
     */
    private void initAreaPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_shoparea, null);
        // The final true makes the popup focusable, so it takes key and touch input while it is
        // shown.
        this.areaPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        WheelView wv = (WheelView)popupView.findViewById(R.id.wheelview_shop_area);
        wv.setViewAdapter(new ArrayWheelAdapter<String>(this, this.districtNames));
        wv.setVisibleItems(6);
        ((Button)popupView.findViewById(R.id.btn_confirm2)).setOnClickListener(new DistrictPickerConfirmListener(this, wv));
        this.areaPopup.setOnDismissListener(new ShopInfoStepOnePopupDismissListener(this));
        // ARGB 0xB0000000 is black at alpha 176/255, a dimmed backdrop. A background drawable
        // together with setOutsideTouchable lets a touch outside dismiss the popup.
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        this.areaPopup.setBackgroundDrawable(cd);
        this.areaPopup.setAnimationStyle(R.style.AnimBottom);
        this.areaPopup.setOutsideTouchable(true);
    }

    /**
     * @方法描述：创建一个PopupWindow的View，就是一个选择服务时间的框
     */
    private void initServicePopup() {
        // Must come first: both adapters below wrap hourOptions, which holds only nulls until it
        // is filled.
        this.initHourOptions();
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_servicetime, null);
        this.servicePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        WheelView wheelview = (WheelView)popupView.findViewById(R.id.service_start_time);
        wheelview.setViewAdapter(new ArrayWheelAdapter<String>(this, this.hourOptions));
        wheelview.setVisibleItems(6);
        // Opens at index 9 ("09:00"); the end wheel below opens at index 19 ("19:00").
        wheelview.setCurrentItem(9);//当前选中的时间
        WheelView wheelview2 = (WheelView)popupView.findViewById(R.id.service_end_time);
        wheelview2.setViewAdapter(new ArrayWheelAdapter<String>(this, this.hourOptions));
        wheelview2.setVisibleItems(6);
        wheelview2.setCurrentItem(19);//当前选中的时间
        ((Button)popupView.findViewById(R.id.btn_confirm)).setOnClickListener(new SetShopInfoStepOneTimeConfirmListener(this, wheelview, wheelview2));
        this.servicePopup.setOnDismissListener(new SetShopInfoStepOneTimePopupDismissListener(this));
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        this.servicePopup.setBackgroundDrawable(cd);
        this.servicePopup.setAnimationStyle(R.style.AnimBottom);
        this.servicePopup.setOutsideTouchable(true);
    }

    /**
     * @方法描述：创建一个PopupWindow的View，用于选择图片来源
     */
    private void initPicturePopup() {
        View pop = LayoutInflater.from(this)
        .inflate(R.layout.popupwindow_moregetpicture, null);
        // Created non-focusable and made focusable at the end. The empty BitmapDrawable gives a
        // transparent background so outside touches can close it.
        this.pictureSourcePopup = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        TextView tvPopSdCard = (TextView) pop.findViewById(R.id.pop_sd);
        TextView tvPopCamera = (TextView) pop.findViewById(R.id.pop_ca);
        TextView tvPopCancel = (TextView) pop.findViewById(R.id.pop_cancel);
        tvPopSdCard.setOnClickListener(new SetShopInfoStepOneGalleryListener(this));
        tvPopCamera.setOnClickListener(new SetShopInfoStepOneCameraListener(this));
        tvPopCancel.setOnClickListener(new SetShopInfoStepOnePhotoPopupCloseListener(this));
        this.pictureSourcePopup.setBackgroundDrawable(new BitmapDrawable());
        this.pictureSourcePopup.setAnimationStyle(R.style.AnimBottom);
        this.pictureSourcePopup.setOutsideTouchable(true);
        this.pictureSourcePopup.setFocusable(true);        
    }
    //添加00:00，01:00等时间
    private void initHourOptions() {
        int len = this.hourOptions.length;

        // i <= 9 adds a leading zero, so 0 becomes "00:00" and 9 becomes "09:00". From 10 the
        // number already has two digits, so 10 becomes "10:00", up to 23 as "23:00".
        for(int i = 0; i < len; ++i) {
            if(i <= 9) {
                this.hourOptions[i] = "0" + i + ":00";
            } else {
                this.hourOptions[i] = i + ":00";
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture requests 1, 2 and 3 go through this switch. The business-scope and address
        // results are checked by the separate ifs below, since their codes have no case here.
        switch(requestCode){
        case REQUEST_GALLERY:
            //调用图库的回掉方法
            if(data!=null)
                this.startCrop(data.getData(), 300);//截取图片
            break;
        case REQUEST_CAMERA:
            //调用相机的回掉方法
            if(resultCode!=RESULT_CANCELED)
                this.startCrop(Uri.fromFile(photoFile),300);//裁剪相机拍摄的图片
            break;
        case REQUEST_CROP:
            //裁切后处理图片
            if(data!=null)
                this.handleCropResult(data);//处理裁剪后的图片
            break;
         default:break;
        }

        // Both codes must be 200. The "bussinessScope" value is shown in rangeText, and the
        // "bussinessScope2" value is kept in businessSubScope.
        if(requestCode == REQUEST_BUSINESS_SCOPE && resultCode == REQUEST_BUSINESS_SCOPE) //200，200
        {
            Bundle bundle = data.getExtras();
            this.businessScope = bundle.getString("bussinessScope");
            this.businessSubScope = bundle.getString("bussinessScope2");
            this.rangeText.setText(this.businessScope);
        }

        // Both codes must be 300; getDouble gives 0.0 for a missing latitude or longitude.
        if(requestCode == REQUEST_ADDRESS && resultCode == REQUEST_ADDRESS) 
        {
            Bundle bundle = data.getExtras();
            this.address = bundle.getString("address");
            this.latitude = bundle.getDouble("latitude");
            this.longitude = bundle.getDouble("longitude");
            this.addressText.setText(this.address);
        }

    }
    /**
     *@类的方法描述：打开系统的裁剪界面
     */
    private void startCrop(Uri uri,int size) {
        // Hands the image to whatever activity handles this crop action; its result arrives with
        // REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //按螢幕1:1 截取
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX",size);
        intent.putExtra("outputY",size);
        //回傳data
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", android.graphics.Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);

    }
    /**
     *@类的方法描述：取出裁剪后的图片，显示为门店图标并保存到文件
     */
    private void handleCropResult(Intent data) {
        // A null bundle, or one without a bitmap under "data", leaves the previous icon and bitmap
        // in place.
        Bundle bundle = data.getExtras();
        if (bundle != null && bundle.getParcelable("data") != null) {
            this.shopBitmap = (Bitmap) bundle.getParcelable("data");
            this.shopIconView.setImageBitmap(this.shopBitmap);
            // Each successful crop replaces the contents of photoFile with the new logo.
            this.saveBitmap(this.shopBitmap);//保存图片
        }
    }
    @Override
    protected int getLayoutId() {
        // Returns 0, and getPageName returns null; onCreate sets the layout itself with
        // setContentView.
        return 0;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Deletes any earlier file, then writes the bitmap through a new stream. A file or write error
     * is printed and not rethrown, so callers carry on either way.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (photoFile.exists()) {
            photoFile.delete();
        }
        try {
            FileOutputStream fileoutputstream = new FileOutputStream(photoFile);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90,
                    fileoutputstream);
            fileoutputstream.flush();   
            fileoutputstream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
