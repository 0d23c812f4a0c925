/*
 * Opens SetShopStateActivity through MainActivity.openActivity whenever the attached view is
 * clicked.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopStateClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShopStateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(SetShopStateActivity.class);
    }
}
