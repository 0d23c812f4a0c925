/*
 * Moves from OrderMessageActivity to SetShopStateActivity.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;

class ShopStateNavClickListener implements View.OnClickListener {
    final OrderMessageActivity activity;

    ShopStateNavClickListener(OrderMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SetShopStateActivity.class));
        // The transition is set right after startActivity so it applies to this switch, and
        // finishing removes the message screen from the back stack.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
        activity.finish();
    }
}
