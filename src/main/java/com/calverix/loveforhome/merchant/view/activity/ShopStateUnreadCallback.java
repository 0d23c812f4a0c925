/*
 * Parses the unread message count from a server reply into SetShopStateActivity.unreadCount and
 * shows it on the badge text. When result is null, it toasts the message instead and keeps the
 * previous count.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class ShopStateUnreadCallback extends ErrorHandlingJsonHandler{
	final SetShopStateActivity activity;

	ShopStateUnreadCallback(SetShopStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String result, String message) {
		if(result!=null){
			// result must be a decimal integer string; Integer.valueOf throws
			// NumberFormatException otherwise.
			activity.unreadCount=Integer.valueOf(result);
			if(activity.unreadCount!=0){ 
				activity.shopIconText.setVisibility(View.VISIBLE);
				// Counts over 99 show as 99+, 1 to 9 get a leading zero (7 shows as 07), and the
				// rest show as sent, such as 42. A count of 0 leaves the badge's visibility
				// unchanged.
				if(activity.unreadCount>99){
					activity.shopIconText.setText("99+");
				}else if(activity.unreadCount>0 & activity.unreadCount<10){
					activity.shopIconText.setText("0"+result);
				}else{
					activity.shopIconText.setText(result);
				}
			}
		}else{
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
