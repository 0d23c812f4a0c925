package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

/**
 * Click listener for the manual search button.
 */
class SearchClickListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	SearchClickListener(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// A blank or whitespace-only input does nothing. A search runs only on non-empty trimmed
		// text.
		if (host.searchInput.getText().toString().trim().length() > 0) {
			host.searchPoi();
		}
	}
}
