/*
 * Makes MerchantAgreementActivity's WebView open every clicked link itself, returning true to mark
 * the load as handled.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final MerchantAgreementActivity activity;

    WebViewUrlClient(MerchantAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
