/*
 * Processes the login reply for MechantLoginActivity. A successful reply is parsed into a
 * MerchantLoginResponse through LoginResponseType and saved under the key MerchantLoginResponse.
 * Its token is stored in prefs and in HttpHelper for later requests. The shop state and auth
 * status then decide whether to stop with a toast or move on to the wait screen, MainActivity or
 * the failure screen.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.text.JsonUtils;

import java.io.IOException;

import org.json.JSONObject;

class LoginCallback extends ResponseCallback<JSONObject> {
    /**
     * Passed to Toast as its length; 0 is the value of Toast.LENGTH_SHORT.
     */
    private int duration = 0;
    final MechantLoginActivity activity;

    LoginCallback(MechantLoginActivity mechantLoginActivity, Context context, Dialog dialog) {
        super(context, dialog);
        this.activity = mechantLoginActivity;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        activity.loadingDialog.hide();
        // A null DTO or an envelope code other than 200 shows the reason and stops; the statusCode
        // argument is not consulted.
        if (commonDTO == null || commonDTO.getCode() != 200) {
            Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
            return;
        }
        String jsonString = commonDTO.getData().toString();
        // The response carries the session token, so only its size is logged
        Log.i("TAG", "data length=" + jsonString.length());
        LoginResponseType type = new LoginResponseType(this);
        try {
            MerchantLoginResponse response = (MerchantLoginResponse) JsonUtils.parseObject(jsonString, type);
            // Saved before any branching, so IncomeDetailClickListener and
            // OrdersFormPermissionClickListener can read it back later, even when login stops
            // below.
            DialogUtils.saveObject(activity, response, "MerchantLoginResponse");
            String token = response.getToken();
            // An empty token leaves both the stored pref and the HttpHelper token as they were.
            if (!TextUtils.isEmpty(token)) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("token", token);
                editor.commit();
                HttpHelper.setToken(token);
            }
            // getShopState must be non-null here, because only IOException is caught. A state of 0
            // is not written, so an earlier stored shopState stays in prefs.
            int shopState = response.getShopState().intValue();
            if (shopState != 0) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("shopState", shopState);
                editor.commit();
            }
            if (shopState == 2) {
                Toast.makeText(activity, "该店铺已被关闭，请联系平台！", duration).show();
                return;
            }
            // The status checks are separate ifs, but one value can match only one of them. A
            // status other than 2, 3 or 4 leaves the user on the login screen.
            int status = response.getAuthStatus();
            if (status == 2) {
                activity.startActivity(new Intent(activity, IdentificationWaitActivity.class));
                activity.finish();
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
            }
            if (status == 3) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // IncomeDetailClickListener and OrdersFormPermissionClickListener read this extra
                // from MainActivity's intent when the saved copy is missing.
                bundle.putSerializable("MerchantLoginResponse", response);
                intent.putExtras(bundle);
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
                activity.finish();
            }
            if (status == 4) {
                String desc = response.getAuthDescription();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("authDescription", desc);
                intent.putExtras(bundle);
                intent.setClass(activity, IdentificationFailureActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (IOException e) {
            Toast.makeText(activity, "JSON返回数据异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
