/*
 * Shows the merchant agreement page in a WebView, loaded once in onCreate. The other hooks that
 * the base class requires are left empty.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

 public class MerchantAgreementActivity extends SDKBaseActivity { 

	 private WebView webView;
     @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.merchant_agreement_activity);
        
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("http://www.service.example/merchat_agree.html");
        // With a WebViewClient set, links followed inside the page are handled by WebViewUrlClient
        // instead of the default behaviour; it is attached after loadUrl has already been called.
        webView.setWebViewClient(new WebViewUrlClient(this));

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
