package com.calverix.loveforhome.merchant.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calverix.loveforhome.merchant.R;

/**
 * UI handler that shows/hides the loading animation and hides the POI list view.
 */
class LoadingAnimationHandler extends Handler {

	/** Reference to the hosting activity for UI access. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	LoadingAnimationHandler(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The animation is reloaded on every message 1. The POI list is hidden before the icon is
		// shown and started.
		case 1:
			// Start loading animation and show it
			BaiduMapLocationActivity.loadingAnimation = AnimationUtils
			        .loadAnimation(BaiduMapLocationActivity.appContext,
			                R.anim.dialog_loading_animation);
			host.poiListView.setVisibility(View.GONE);
			host.loadingIcon.setVisibility(View.VISIBLE);
			host.loadingIcon.startAnimation(BaiduMapLocationActivity.loadingAnimation);
			// Message 0 is queued on host.handler 30000 ms (30 s) later.
			if (host.loadingIcon != null
			        && host.loadingIcon.getVisibility() == View.VISIBLE) {
				host.handler.sendEmptyMessageDelayed(0, 30000L);
			}
			break;
		// Message 0 stops and hides the icon. A null icon is skipped.
		case 0:
			// Stop loading animation and hide it
			if (host.loadingIcon != null) {
				host.loadingIcon.clearAnimation();
				host.loadingIcon.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
