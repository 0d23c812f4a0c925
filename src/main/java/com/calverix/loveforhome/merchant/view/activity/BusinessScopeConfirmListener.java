/*
 * Sends the business scope chosen on ShopBusinessScopeActivity back to the screen that opened it.
 * Category names and codes are read from the activity, and if the names are null a toast asks for
 * at least one choice and the screen stays open.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class BusinessScopeConfirmListener implements View.OnClickListener{
	final ShopBusinessScopeActivity activity;

	BusinessScopeConfirmListener(ShopBusinessScopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		String scope = activity.getCategoryNames();
		String scope2 = activity.getCategoryCodes();
		if (scope==null) {
			Toast.makeText(activity, "请至少选择一项",
					Toast.LENGTH_SHORT).show();
		}else{
			bundle.putString("bussinessScope", scope);
			bundle.putString("bussinessScope2", scope2);
			intent.putExtras(bundle);
			// setResult must come before finish so the caller receives code 200 with both scope
			// extras.
			activity.setResult(200,intent);
			activity.finish();
		}
	}
}
