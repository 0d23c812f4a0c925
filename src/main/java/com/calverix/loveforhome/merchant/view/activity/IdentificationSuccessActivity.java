/*
 * Shows the identification-success screen. onCreate binds the time label, reads the serialized
 * MerchantLoginResponse extra, and starts a CountdownThread built with this activity. The label,
 * the response and the CountdownHandler are package-private, open to helpers in this package.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class IdentificationSuccessActivity extends SDKBaseActivity {

    TextView countdownView;//倒数Label
    MerchantLoginResponse loginResponse;
    @SuppressLint("HandlerLeak") Handler handler = new CountdownHandler(this);

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.identification_success_activity);
        countdownView = (TextView) this.findViewById(R.id.time);//初始化Label

        // A missing extra gives null, and the cast still passes. A value of the wrong type throws
        // ClassCastException, which is caught here and leaves loginResponse null. The countdown
        // starts in either case.
        try{
            loginResponse = (MerchantLoginResponse) this.getIntent().getSerializableExtra("MerchantLoginResponse");
        }catch(Exception e){
            e.printStackTrace();
        }
        //开始倒数
        new CountdownThread(this).start();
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
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
