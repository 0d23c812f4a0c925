/*
 * Opens OrderMessageActivity from SetShopStateActivity when unread messages exist, closing the
 * shop state screen. Otherwise it shows a toast saying there are no new messages.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

class ShopStateMessageClickListener implements View.OnClickListener{
	final SetShopStateActivity activity;

	ShopStateMessageClickListener(SetShopStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// unreadCount is set by ShopStateUnreadCallback. When it is zero, only a
		// toast is shown.
		if(activity.unreadCount==0){
			Toast.makeText(activity, "暂无最新消息！", Toast.LENGTH_SHORT).show();
		}else{
			//跳转至订单消息页面
			Intent intent = new Intent(activity,
					OrderMessageActivity.class);
			activity.startActivity(intent);
			activity.finish();
			// Called after finish; the transition still applies to the launch and close made just
			// before it.
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
		}
	}
}
