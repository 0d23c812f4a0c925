/*
 * Handles the monthly income response for IncomeDetailActivity. On a 200 result it parses the JSON
 * array into the activity's month list, binds a new adapter to the list view, then sums orders and
 * income into the two summary labels. Other result codes leave the screen unchanged.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.wallet.ShopWalletMonthDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.adapter.IncomeMonthAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;

class IncomeListCallback extends ResponseCallback<JSONArray> {

	final IncomeDetailActivity activity;

	IncomeListCallback(IncomeDetailActivity activity, Context context,
			Dialog dialog) {
		super(context, dialog);
		this.activity = activity;
	}

	@Override
	public void deliver(int resultCode, CommonDTO<JSONArray> result,
			String errMessage) {
		if (resultCode == 200) {
			try {
				if (result.getData() != null) {
					JSONArray data = result.getData();
					// The target collection class comes from the current list, so monthList must
					// be non-null before this runs; a parse failure is only logged and the
					// previous list is kept and shown.
					activity.monthList = (ArrayList<ShopWalletMonthDto>) JsonUtils
							.parseCollection(data.toString(), activity.monthList.getClass(),
									new Class[] { ShopWalletMonthDto.class });
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			IncomeMonthAdapter adapter = new IncomeMonthAdapter(activity,
					activity.monthList);
			activity.incomeListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			int num = 0;
			for (int i = 0; i < activity.monthList.size(); i++) {
				num += activity.monthList.get(i).getOrders();
			}
			activity.totalNum.setText("小记:" + num + "单");

			double prices = 0.00;
			for (int i = 0; i < activity.monthList.size(); i++) {
				prices += activity.monthList.get(i).getTotalIncome();
			}
			// The pattern keeps two decimals but prints no leading zero, so 0.5 formats as .50 and
			// 1234.5 as 1234.50.
			DecimalFormat df = new DecimalFormat("######.00");
			activity.totalPrice.setText("共\u00A5" + df.format(prices) + "元");
		}
	}

}
