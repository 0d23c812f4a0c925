package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Listener for the confirm-address button.
 * Validates the selected address and returns it with its coordinates to the caller.
 */
class ConfirmAddressListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	ConfirmAddressListener(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// The address is returned only if keyword is non-empty and neither coordinate is exactly
		// 0.0. Otherwise a toast is shown and the screen stays open.
		if (!host.keyword.equals("") && host.latitude != 0.0
		        && host.longitude != 0.0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("address", host.keyword);
			bundle.putDouble("latitude", host.latitude);
			bundle.putDouble("longitude", host.longitude);
			intent.putExtras(bundle);
			// Result code 300. The caller reads the extras "address", "latitude" and "longitude".
			host.setResult(300, intent);
			host.finish();
		} else {
			Toast.makeText(host, "请选择商铺地址！", Toast.LENGTH_SHORT).show();
		}
	}
}
