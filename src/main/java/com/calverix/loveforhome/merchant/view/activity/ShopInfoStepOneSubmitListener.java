/*
 * Validates step one of the shop setup form in SetShopInfoStepOneActivity and, when every check
 * passes, opens SetShopInfoStepTwoActivity with all collected data. Checks run in a fixed order
 * and stop at the first failure, showing a toast for that field. Picker-filled labels are checked
 * by comparing their text with the value the activity stored when the choice was made, so a label
 * still showing other text fails. Account and bank values held by the activity are passed on along
 * with the form values.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShopInfoStepOneSubmitListener implements View.OnClickListener{
	final SetShopInfoStepOneActivity activity;

	ShopInfoStepOneSubmitListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only an empty name fails; a name made of spaces passes.
		if(activity.shopNameInput.getText().toString().equals("")){
			Toast.makeText(activity, "请输入店铺名称！", Toast.LENGTH_SHORT).show();
		}else if (!activity.rangeText.getText().toString().equals(activity.businessScope)) {
			Toast.makeText(activity, "请选择店铺经营范围！", Toast.LENGTH_SHORT).show();
		}else if (!activity.areaText.getText().toString().equals("四川省,成都市,"+activity.districtName)) {
			Toast.makeText(activity, "请选择区域范围！", Toast.LENGTH_SHORT).show();
		}else if (!activity.addressText.getText().toString().equals(activity.address)) {
			Toast.makeText(activity, "请选择详细地址！", Toast.LENGTH_SHORT).show();
		}else if (!activity.timeText.getText().toString().equals(activity.serviceStartTime+"-"+activity.serviceEndTime)) {
			Toast.makeText(activity, "请选择服务时间！", Toast.LENGTH_SHORT).show();
		}else if (activity.personNameInput.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入负责人姓名！", Toast.LENGTH_SHORT).show();
		}else{
			String phone=activity.telPhoneInput.getText().toString();
			// Accepts an 11-digit mobile number starting 13, 14, 15 or 18, or a landline of 0, a 2
			// or 3 digit area code, a hyphen and 7 or 8 digits. For example 028-12345678 passes,
			// while 02812345678 fails because it has no hyphen and does not start with 1.
			Pattern p = Pattern.compile("^(([1][3458][0-9]{9})|([0]{1}[0-9]{2,3}-[0-9]{7,8}))$");
	        Matcher m = p.matcher(phone);
	      if(!m.matches()){
	    	  Toast.makeText(activity, "请输入正确联系方式(固话中间用 - 隔开)", Toast.LENGTH_SHORT).show();
	      }else{
		   	//进入下一步
				Intent intent = new Intent();
				Bundle bundle = new Bundle();     
				bundle.putString("mobile", activity.mobile);
				bundle.putString("passWord", activity.password);
				bundle.putString("bankCardNo",activity.bankCardNo);
				bundle.putString("bankCardName", activity.bankCardName);
				bundle.putString("shopName", activity.shopNameInput.getText().toString());
				bundle.putString("shopAddress",activity.address);
				// Province and city are fixed, the same values shown in the area label.
				bundle.putString("shopProvince", "四川省");
				bundle.putString("shopCity", "成都市");
				// districtName and districtCode hold the district name and code chosen in the picker.
				bundle.putString("shopDistrict", activity.districtName);
				bundle.putString("shopDistrict_code", activity.districtCode);	
				bundle.putString("bussinessScope", activity.businessScope);
				bundle.putString("serviceStartTime", activity.serviceStartTime);	
				bundle.putDouble("latitude", activity.latitude);
				bundle.putDouble("longitude", activity.longitude);
				bundle.putString("bussinessScope2", activity.businessSubScope);
				bundle.putString("shopContartName", activity.personNameInput.getText().toString());
				bundle.putString("shopTelPhone", activity.telPhoneInput.getText().toString());
				bundle.putString("serviceEndTime", activity.serviceEndTime);	
				bundle.putParcelable("photo", activity.shopBitmap);
				intent.putExtras(bundle);      
				intent.setClass(activity, SetShopInfoStepTwoActivity.class);    
				activity.startActivity(intent);
				// The transition follows startActivity; this screen is not finished, so going back
				// returns to the filled form.
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	      }	
		}
	}
}
