/*
 * Turns JSON HTTP responses into one onResult(code, data, description) callback for subclasses.
 * Failures with an object, array or string body go through handleError, which builds a message
 * from the HTTP status. A successful object response is unwrapped from a body that holds code,
 * description and data fields. Array and string successes go straight to the parent handler and do
 * not reach onResult.
 */
package com.calverix.loveforhome.merchant.view.handler;

import com.calverix.loveforhome.merchant.https.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorHandlingJsonHandler extends JsonHttpResponseHandler {

    @Override
    public void onSuccessArray(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccessArray(statusCode, headers, response);
    }

    @Override
    public void onFailureObject(int statusCode, Header[] headers,
                                Throwable throwable, JSONObject errorResponse) {
        handleError(statusCode);
    }

    @Override
    public void onFailureArray(int statusCode, Header[] headers,
                               Throwable throwable, JSONArray errorResponse) {
        handleError(statusCode);
    }

    @Override
    public void onFailureString(int statusCode, Header[] headers,
                                String responseString, Throwable throwable) {
        handleError(statusCode);
    }

    @Override
    public void onSuccessString(int statusCode, Header[] headers,
                                String responseString) {
        super.onSuccessString(statusCode, headers, responseString);
    }

    /**
     * All 5xx codes share one server-error message, six 4xx codes get their own text, and every
     * other code, including other 4xx values and 0, gets the unknown-error text; for example, 404
     * gives "404，Not Found/未找到！". data is always null on this path.
     */
    private void handleError(int statusCode) {
        if (statusCode >= 500 && statusCode <= 599) {
            String message = "" + statusCode + "，服务器出错啦！";
            onResult(statusCode, null, message);
        } else if (statusCode >= 400 && statusCode <= 499) {
            switch (statusCode) {
                case 400:
                    onResult(statusCode, null, "" + statusCode + "，Bad Request/错误请求！");
                    break;
                case 401:
                    onResult(statusCode, null, "" + statusCode + "，Unauthorized/未授权！");
                    break;
                case 403:
                    onResult(statusCode, null, "" + statusCode + "，Forbidden/禁止！");
                    break;
                case 404:
                    onResult(statusCode, null, "" + statusCode + "，Not Found/未找到！");
                    break;
                case 405:
                    onResult(statusCode, null, "" + statusCode + "，Method Not Allowed/方法未允许！");
                    break;
                case 406:
                    onResult(statusCode, null, "" + statusCode + "，Not Acceptable/无法访问！");
                    break;
                default:
                    onResult(statusCode, null, "" + statusCode + "，未知错误！");
                    break;
            }
        } else {
            onResult(statusCode, null, "" + statusCode + "，未知错误！");
        }
    }

    /**
     * Receives both HTTP-level failure codes and the response body's own code with no separate
     * flag between them; data is non-null only when the body's code is 200.
     */
    public abstract void onResult(int code, String data, String description);

    @Override
    public void onSuccessObject(int statusCode, Header[] headers,
                                JSONObject response) {
    	// Only HTTP 200 is handled, so any other success status produces no callback. onResult
    	// gets the body's code, not the HTTP status: {"code":500,"description":"x"} gives
    	// onResult(500, null, "x").
    	if (statusCode == 200) {
	        int code = 1;
	        String data = null;
	        String description = "";
	        try {
	            code = response.getInt("code");
	            description = response.getString("description");
				if (code == 200) {
					data = response.getString("data");
	                onResult(code, data, description);
				} else {
					onResult(code, null, description);
				}
	        } catch (JSONException e) {
	        	// A missing or wrongly typed field reports code 1 with whatever description was
	        	// read before the failure, or an empty one if description itself could not be
	        	// read.
	        	onResult(1, null, description);
	            e.printStackTrace();
	        }
		}
    }

}
