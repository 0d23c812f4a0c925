/*
 * Wraps one shared, statically configured HttpClient behind static get and post overloads that
 * check their inputs and the network before sending. Every overload follows the same path: an
 * empty URL or a null context is only logged, and a missing network shows a toast and hides the
 * optional progress dialog. In all three cases null is returned and the response handler is never
 * called. Otherwise loadToken adds the token header to the shared client, the request is sent and
 * its RequestHandle is returned. The post overload that takes params and a JsonHttpResponseHandler
 * also adds a signature header built by signParams, buildSignString and md5Sign.
 */
package com.calverix.loveforhome.merchant.https;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.text.HashUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.solnoro.sdk.request.TextResponseHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class HttpHelper {
    /**
     * Every overload sends through this one instance, and every addHeader call here and in
     * loadToken targets it, so its headers are shared by all requests made through this class.
     */
    private static HttpClient httpClient = new HttpClient();
    /**
     * Cached token; while it is null or empty, loadToken reads it again from shared preferences on
     * each call.
     */
    private static String token = null;
    static {
        // set timeout for http request
        httpClient.setTimeout(90000);
        // set app patch
        httpClient.addHeader("app_patch", "ANDROID_CUSTOMER");
    }

    /**
     * Callers must handle a null return, which means nothing was sent: urlString was empty,
     * context was null or no network was active.
     */
    public static RequestHandle post(String urlString, Context context, Dialog progressDialog, TextResponseHandler httpTextResponse) {
        // The checks run in this order, so an empty URL is reported even when context is also
        // null.
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            // loadToken runs first so the token header is added to the shared client before this
            // request is handed to it.
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.post(urlString,  httpTextResponse);
            } else {
                // Only the dialog is hidden here; the handler gets no callback on this path, so
                // anything waiting on it must rely on the null return.
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle post(String urlString, RequestParams params, Context context, Dialog progressDialog, TextResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.post(urlString, params, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle post(String urlString, Context context, Dialog progressDialog, JsonHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.post(urlString,  httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    /**
     * This is the only overload that signs its request. When params gives a non-null list, one
     * signature header is built from it; with null params or a null list, headers stays null and
     * no signature is sent.
     */
    public static RequestHandle post(String urlString, RequestParams params, Context context, Dialog progressDialog, JsonHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                Header[] headers = null;
                if(params != null){
                    List<BasicNameValuePair> paramsList = params.getParamsList();
                    if (null != paramsList) {
                        // For params a=1 and b=2, the signed text is the fixed key string, then
                        // a1b2, then the fixed secret string, hashed with MD5 and uppercased.
                        String signature = signParams("appKey", "YOUR_APP_SECRET", paramsList);
                        headers = new Header[] { new BasicHeader("signature", signature) };
                    }
                }
                return httpClient.post(null, urlString, headers, params, null, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    /**
     * Same checks and null returns as the other post overloads, for a plain
     * AsyncHttpResponseHandler, with no signing.
     */
    public static RequestHandle post(String urlString, Context context, Dialog progressDialog, AsyncHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.post(urlString,  httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    /**
     * The get overloads mirror the post overloads step for step; none of them adds a signature
     * header, even when params are given.
     */
    public static RequestHandle get(String urlString,  Context context, Dialog progressDialog, TextResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.get(urlString, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle get(String urlString, RequestParams params, Context context, Dialog progressDialog, TextResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.get(urlString, params, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle get(String urlString,  Context context, Dialog progressDialog, JsonHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.get(urlString, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle get(String urlString, RequestParams params, Context context, Dialog progressDialog, JsonHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.get(urlString, params, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    public static RequestHandle get(String urlString,  Context context, Dialog progressDialog, AsyncHttpResponseHandler httpTextResponse) {
        if ((TextUtils.isEmpty(urlString)))
            Log.e("HTTP post参数", "post参数，urlString为空");
        else if (context == null) {
            Log.e("HTTP post参数", "post参数，context为空");
        } else {
            if (isNetworkAvailable(context)) {
                loadToken(context);
                return httpClient.get(urlString, httpTextResponse);
            } else {
                Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }
        return null;
    }

    /**
     * Exposes the shared client, so headers or settings a caller changes on it affect every
     * request sent through this class.
     */
    public static HttpClient getHttpClient() {
        return httpClient;
    }

    // isNetworkAvailable: check network state
    public static boolean isNetworkAvailable(Context ctx) {
        // A null context yields false rather than an exception, and so does having no active
        // network. Otherwise the result is whatever isAvailable reports for the active network.
        if (ctx != null) {
            ConnectivityManager connectManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();

            if (activeNetInfo != null) {
                return activeNetInfo.isAvailable();
            }
        }

        return false;
    }

    // load token
    public static void loadToken(Context context) {
        // The token is read from preferences only while the cached value is null or empty. Once it
        // is non-empty, it is reused on every call until setToken replaces it.
        if (TextUtils.isEmpty(token)) {
            token = DialogUtils.getSharedPreferences(context).getString("token", "");
            // Both branches add the header, so an empty preference value still produces a token
            // header with an empty string.
            if (!TextUtils.isEmpty(token)) {
                httpClient.addHeader("token", token);
            } else {
                httpClient.addHeader("token", token);
            }
        } else {
            httpClient.addHeader("token", token);
        }
    }

    /**
     * Updates only the cache; the header changes at the next loadToken call, which happens at the
     * start of each request that passes the checks.
     */
    public static void setToken(String token) {
        HttpHelper.token = token;
    }
    
    
    /**		
     * 构建签名字符串，加入appKey,appSecret,请求参数		
     */		
    private static String buildSignString(String appKey, String appSecret,		
                                          Map<String, Object> params) {		
        // Arrays.sort uses String natural order, which compares UTF-16 code units, so uppercase
        // keys sort before lowercase ones (Zeta before alpha).
        String[] paramKeys = params.keySet().toArray(new String[0]);		
        Arrays.sort(paramKeys); //按照字母顺序排列，保证签名字符串一致		
        StringBuilder builder = new StringBuilder();		
        builder.append(appKey);		
        for (String key : paramKeys) {		
            // Keys and values are joined with no separator, and a null value is appended as the
            // text null. Example: key k, params {b=2, a=1} and secret s give ka1b2s.
            builder.append(key).append(params.get(key	));		
        }		
        builder.append(appSecret);		
        return builder.toString();		
    }

    /**
     * 对参数进行签名
     */
    private static String signParams(String appKey, String appSecret,
                                     List<BasicNameValuePair> params) {
        // Collapses the list into a map, so a name that appears twice is signed with its last
        // value only. Map order does not matter because buildSignString sorts the keys.
        Map<String, Object> paramNames = new HashMap<String, Object>();
        for (BasicNameValuePair entry : params) {
            paramNames.put(entry.getName(), entry.getValue());
        }
        return md5Sign(appKey, appSecret, paramNames);
    }

    /**
     * 计算Md5摘要
     */
    private static String md5Sign(String appKey, String appSecret,
                                  Map<String, Object> params) {
        // Uppercases whatever HashUtil.md5 returns, so the signature header value is always in
        // uppercase.
        return HashUtil.md5(buildSignString(appKey, appSecret, params))
                .toUpperCase();
    }
}
