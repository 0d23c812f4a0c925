package com.calverix.loveforhome.merchant.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the POI search input field. Triggers a POI search
 * when the user types text, or clears results when the input is empty.
 */
class SearchTextWatcher implements TextWatcher {

	/** Reference to the hosting activity for UI access. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	SearchTextWatcher(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onTextChanged(CharSequence searchText, int start, int before,
	        int count) {
		// Every edit that leaves non-blank text starts a new search. Whitespace-only text counts
		// as empty: it clears locations, switches to panel 0 and hides the keyboard.
		if (searchText.toString().trim().length() > 0) {
			host.searchPoi();
		} else {
			if (BaiduMapLocationActivity.locations != null) {
				BaiduMapLocationActivity.locations.clear();
			}
			host.switchPanel(BaiduMapLocationActivity.MODE_MAP);
			host.hideKeyboard(BaiduMapLocationActivity.appContext);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
