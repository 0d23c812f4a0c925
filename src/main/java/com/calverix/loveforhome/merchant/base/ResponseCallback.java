/*
 * Turns the JSON HTTP handler callbacks into one abstract deliver call carrying a status code, an
 * optional CommonDTO and a message. The failure callbacks and the object success callback hide the
 * optional dialog first, then choose the message from the status code. On a JSON object success,
 * the HTTP status must be 200, and then the body's own code field decides what happens: 200 with
 * data builds a CommonDTO, 401 opens the login screen, and any other code is delivered with the
 * body's description. Array and string successes go straight to the parent class and never call
 * deliver.
 */
package com.calverix.loveforhome.merchant.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.JsonHttpResponseHandler;
import com.calverix.loveforhome.merchant.view.activity.MechantLoginActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果回调
 * 
 * @param T
 *            业务对象
 */
public abstract class ResponseCallback<T> extends JsonHttpResponseHandler {

	private Dialog dialog;
	/**
	 * Must be an Activity when a 401 body can arrive, because that branch casts it to start the
	 * screen transition.
	 */
	private Context context;

	public ResponseCallback(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onSuccessArray(int statusCode, Header[] headers,
			JSONArray response) {
		super.onSuccessArray(statusCode, headers, response);
	}

	@Override
	public void onFailureObject(int statusCode, Header[] headers,
			Throwable error, JSONObject errorResponse) {
		handleError(statusCode);

	}

	@Override
	public void onFailureArray(int statusCode, Header[] headers,
			Throwable error, JSONArray errorResponse) {
		handleError(statusCode);
	}

	@Override
	public void onFailureString(int statusCode, Header[] headers,
			String responseString, Throwable error) {
		handleError(statusCode);
	}

	@Override
	public void onSuccessString(int statusCode, Header[] headers,
			String responseString) {
		super.onSuccessString(statusCode, headers, responseString);
	}

	/**
	 * Only HTTP ranges are checked here. For example, 503 gives "503，服务器出错啦！", 404 gets its own
	 * text, and 302 or 0 falls through to the unknown-error text.
	 */
	private void handleError(int statusCode) {

		if (dialog != null)
			dialog.hide();

		if (statusCode >= 500 && statusCode <= 599) {
			deliver(statusCode, null, statusCode + "，服务器出错啦！");
		} else if (statusCode >= 400 && statusCode <= 499) {
			switch (statusCode) {
			case 400:// 错误请求
				deliver(statusCode, null, statusCode + "，Bad Request/错误请求！");
				break;
			case 401:// 未授权
				deliver(statusCode, null, statusCode + "，Unauthorized/未授权！");
				break;
			case 403:// 禁止
				deliver(statusCode, null, statusCode + "，Forbidden/禁止！");
				break;
			case 404:// 未找到
				deliver(statusCode, null, statusCode + "，Not Found/未找到！");
				break;
			case 405:// 方法未允许
				deliver(statusCode, null, statusCode + "，Method Not Allowed/方法未允许！");
				break;
			case 406:// 无法访问
				deliver(statusCode, null, statusCode + "，Not Acceptable/无法访问！");
				break;
			default:
				deliver(statusCode, null, statusCode + "，未知错误！");
				break;
			}
		} else {
			deliver(statusCode, null, statusCode + "，未知错误！");
		}
	}

	@Override
	public void onSuccessObject(int statusCode, Header[] headers,
			JSONObject response) {
		if (dialog != null)
			dialog.hide();
		// A JSON object with any other HTTP status, such as 204, is reported as a request error
		// without reading its body.
		if (statusCode == 200) {
			try {
				// 请求数据成功，处理业务成功
				if (response.getInt("code") == 200) {
					// The second test catches a JSON null value, whose equals(null) is true. A
					// missing data key makes get throw JSONException instead, which is delivered
					// as "数据异常".
					if (response.get("data") == null
							|| response.get("data").equals(null)) {
						deliver(statusCode, null,
								response.getString("description"));
					} else {
						CommonDTO<T> commonDTO = new CommonDTO<T>(
								response.get("data"));
						commonDTO.setCode(response.getInt("code"));
						commonDTO.setDescription(response
								.getString("description"));

						deliver(statusCode, commonDTO, "请求成功");
					}
				} else if (response.getInt("code") == 401) {
					// 未授权，跳转到登录页面
					Intent intent = new Intent(context,
							MechantLoginActivity.class);
					// No deliver call is made on this path, so the caller's callback never runs
					// for an unauthorized body. The dialog is already hidden.
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(
							R.anim.push_bottom_in, R.anim.push_bottom_out);
				} else {
					// 请求数据成功，处理业务出错
					deliver(response.getInt("code"), null,
							response.getString("description"));
				}
			} catch (ClassCastException e) {
				// Reached, for example, when context is not an Activity. It is only printed, and
				// deliver is not called.
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				deliver(statusCode, null, "数据异常");
			} catch (Exception e) {
				e.printStackTrace();
				deliver(statusCode, null, "解析失败");
			}

		} else {
			deliver(statusCode, null, statusCode + ",请求异常");
		}
	}

	/**
	 * Implemented by each caller. commonDTO is non-null only when the body code is 200 with data.
	 * msg is then "请求成功"; otherwise it is the description, a fixed text, or a status-prefixed
	 * text.
	 */
	public abstract void deliver(int statusCode, CommonDTO<T> commonDTO,
			String msg);

}
