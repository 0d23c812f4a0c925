/*
 * Validates the re-setup form and passes the shop details to SetShopAgainTwoActivity. Most checks
 * compare a label's text with the activity field that its picker sets, so a label that still shows
 * its placeholder fails. The checks stop at the first failure with a toast. Province and city are
 * fixed strings, while district, scope, address, times, coordinates and photo come from activity
 * state.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SetShopAgainSubmitListener implements View.OnClickListener {

	final SetShopAgainActivity activity;
	SetShopAgainSubmitListener(SetShopAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.shopNameEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入店铺名称！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The label passes only when it equals businessScope, so a scope that was never picked
		// fails.
		if(!activity.scopeText.getText().toString().equals(activity.businessScope)) {
			Toast.makeText(activity, "请选择店铺经营范围！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!activity.areaText.getText().toString().equals("四川省,成都市,"+activity.shopDistrict)) {
			Toast.makeText(activity, "请选择区域范围！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!activity.addressText.getText().toString().equals(activity.address)) {
			Toast.makeText(activity, "请选择详细地址！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The label must read start, then a hyphen, then end, built exactly as the time confirm
		// listener writes it.
		if(!activity.timeText.getText().toString().equals(activity.serviceStartTime + "-"
				+ activity.serviceEndTime)) {
			Toast.makeText(activity, "请选择服务时间！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(activity.personNameEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入负责人姓名！", Toast.LENGTH_SHORT).show();
			return;
		}
		Pattern p;
		Matcher m;
		String phone = activity.telephoneEdit.getText().toString();
		// Accepts 11 digits starting 13, 14, 15 or 18, or a landline made of 0, two or three
		// digits, a hyphen and seven or eight digits. For example, 13812345678 and 028-12345678
		// pass, while 02812345678 fails.
		String regex = "^(([1][3458][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$";
		p = Pattern.compile(regex);
		m = p.matcher(phone);
		if (m.matches() == false) {
			Toast.makeText(activity, "请输入正确联系方式(固话中间用 - 隔开)", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("shopName", activity.shopNameEdit.getText().toString());
		bundle.putString("shopAddress", activity.address);
		bundle.putString("shopProvince", "四川省");
		bundle.putString("shopCity", "成都市");
		bundle.putString("shopDistrict", activity.shopDistrict);
		bundle.putString("shopDistrict_code", activity.shopDistrictCode);
		bundle.putString("bussinessScope", activity.businessScope);
		bundle.putString("serviceStartTime", activity.serviceStartTime);
		// The coordinates go in as doubles beside the strings. The receiving activity must read
		// every value with these exact keys, spelling included.
		bundle.putDouble("latitude", activity.latitude);
		bundle.putString("shopContartName", activity.personNameEdit.getText().toString());
		bundle.putDouble("longitude", activity.longitude);
		bundle.putString("bussinessScope2", activity.businessScope2);
		bundle.putString("shopTelPhone", activity.telephoneEdit.getText().toString());
		bundle.putString("serviceEndTime", activity.serviceEndTime);
		bundle.putParcelable("photo", activity.photo);
		intent.putExtras(bundle);
		intent.setClass(activity, SetShopAgainTwoActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
