/*
 * Runs a settings screen that shows the app version, requests an unread-message count, switches
 * the shop between open and resting, and logs the merchant out. onCreate builds a loading dialog,
 * starts the unread-count request, and reads the stored shopState from shared preferences to set
 * the state button's text and isOnRest. onMyClick dispatches by view id. The state button posts
 * the opposite state with the loading dialog shown. The logout button clears the saved and
 * in-memory token and returns to the login screen. Network replies go to callback objects that
 * receive this activity.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.solnoro.sdk.manager.ActivityStack;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class SetShopStateActivity extends SDKBaseActivity {    
    private SharedPreferences prefs;
    private TextView versionText;
    /**
     * Public, so callbacks holding this activity can reach it; both state requests show it first.
     */
    public Dialog loadingDialog; 
    private ImageView backButton;
    private LinearLayout messageLayout;
    
    /**
     * Package-private, so the listener and callback classes of this package can reach them.
     */
    TextView shopIconText;
    int unreadCount;
    private int shopState;
    Button shopStateButton;
    private Button logoutButton;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        this.loadingDialog = DialogUtils.createLoadingDialog(this);//创建加载对话框
        this.logoutButton = (Button) this.findViewById(R.id.btn_out);//退出登录按钮
        //从偏好设置中获取存储信息
        this.prefs = DialogUtils.getSharedPreferences(this);
        //店铺状态按钮
        this.shopStateButton = (Button) this.findViewById(R.id.btn_shop_state);
        //消息入口
        this.messageLayout = (LinearLayout) this.findViewById(R.id.ll_message);
        this.shopIconText = (TextView) this.findViewById(R.id.iv_shop_icon);
        this.versionText = (TextView) this.findViewById(R.id.text_version);//版本
        // Empty string when the package lookup fails.
        this.versionText.setText(buildVersionText());//显示程序的版本

        //加载消息数目
        loadUnreadCount();
        
        this.messageLayout.setOnClickListener(new ShopStateMessageClickListener(this));
        
        // Defaults to 0 when nothing is stored. Only 6 and 5 change the button, so any other value
        // keeps the layout's text and leaves isOnRest false.
        shopState = this.prefs.getInt("shopState",0);//获得店铺状态  
        Log.i("TAG", "店铺状态:"+this.shopState);
        if(this.shopState == 6)
        {   
            this.shopStateButton.setText("今日休息");
            this.isOnRest = true;
        }
        else if(this.shopState == 5)
        {   
            this.shopStateButton.setText("开张店铺");
            this.isOnRest = false;
        }
        
        this.backButton = (ImageView) this.findViewById(R.id.iv_back);//返回按钮
        this.backButton.setOnClickListener(new ShopStateCloseListener(this));
    }
    
    private String buildVersionText() {
        PackageManager pm = getPackageManager();
        String version = "";
        try
        {
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            version = "当前版本"+pinfo.versionName;
         
        }
        catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    private void loadUnreadCount()
    {

        HttpHelper.post("https://api.merchant-service.example/general/getOrderMsgUnreadTotal",null, this, null, new ShopStateUnreadCallback(this));
    }
    /**
     * Picks the state the next click asks for: true requests 5 and false requests 6.
     */
    boolean isOnRest = false;
    public void onMyClick(View view)
    {
        switch(view.getId()){
        case R.id.btn_shop_state:
            // Trace: stored 6 sets isOnRest true, so this branch posts state 5 with
            // ShopStateOpenCallback. Stored 5 or any other value leads to the else branch, which
            // posts 6 with ShopStateRestCallback.
            if(isOnRest){
                    this.loadingDialog.show();
                    RequestParams params = new RequestParams();
                    params.put("state", 5);
                    HttpHelper.post("https://api.merchant-service.example/accountMerchant/modifyShopState",params, this, null, new ShopStateOpenCallback(this));
            }else{
                    this.loadingDialog.show();
                    RequestParams params = new RequestParams();
                    params.put("state", 6);
                    HttpHelper.post("https://api.merchant-service.example/accountMerchant/modifyShopState",params, this, null, new ShopStateRestCallback(this));
                
            }
            break;
        case R.id.btn_out:
            //退出登录
            DialogUtils.getSharedPreferences(this).edit().putString("token", "").commit();//清除token
            // Clears the in-memory token too, not just the stored copy.
            HttpHelper.setToken("");
            Intent toLogin = new Intent(SetShopStateActivity.this,MechantLoginActivity.class);
            startActivity(toLogin);//活动的跳转
            // Called right after startActivity so the slide animation applies to this switch.
            this.overridePendingTransition(R.anim.push_left_in,R.anim.push_null);//切换动画
            finish();
            // The login screen is started before finishAll closes the activities that
            // ActivityStack tracks.
            ActivityStack.finishAll();
            break;
        default:break;
        }
    }
    
    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getPageName() {
        // Returns null, and getLayoutId returns 0; onCreate calls setContentView itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
