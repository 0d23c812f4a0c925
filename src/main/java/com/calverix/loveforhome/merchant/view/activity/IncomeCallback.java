package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.wallet.WalletNearly7DaysIncomeDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Response callback for the nearly-7-days income API.
 * Parses the daily income JSON array and refreshes the chart.
 */
class IncomeCallback extends ResponseCallback<JSONArray> {

	/** Reference to the hosting activity for UI update. */
	final IncomeDetailActivity host;

	/** Constructor. */
	IncomeCallback(IncomeDetailActivity host, Context context, Dialog dialog) {
		super(context, dialog);
		this.host = host;
	}

	@Override
	public void deliver(int code, CommonDTO<JSONArray> response, String message) {
		// Codes other than 200 do nothing here. On 200 the chart is redrawn even when the data is
		// null.
		if (code == 200) {
			if (response.getData() != null) {
				try {
					JSONArray data = response.getData();
					// dailyList must be non-null here, because its runtime class is the list type
					// to parse into, with WalletNearly7DaysIncomeDto as the element type.
					host.dailyList = (ArrayList<WalletNearly7DaysIncomeDto>) JsonUtils
					        .parseCollection(data.toString(),
					                host.dailyList.getClass(),
					                new Class<?>[] { WalletNearly7DaysIncomeDto.class });
				} catch (Exception e) {
					// If parsing fails, dailyList keeps its previous value.
					e.printStackTrace();
				}
			}
			host.updateChart();
		}
	}
}
