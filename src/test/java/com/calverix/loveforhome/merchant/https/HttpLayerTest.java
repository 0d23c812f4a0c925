/*
 * Exercises the HTTP path on a real socket: a JDK HttpServer on a free local port records each
 * request as one text line and answers with whatever status and body the test last set. The
 * api.server property points requests there, so each URL's host is replaced while its path is
 * kept. Tests set reply and httpStatus, make a call, wait through TestSupport.waitFor, then check
 * the recorded line and what the callback got.
 */
package com.calverix.loveforhome.merchant.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.activity.MechantLoginActivity;
import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpHelper → HttpClient (api.server) → JsonHttpResponseHandler and its runnables → ResponseCallback /
 * ErrorHandlingJsonHandler, against a local server that records each request and answers as told.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    /**
     * Filled from the server's handler threads and read by the test thread, so every access is
     * synchronized on the list.
     */
    private final List<String> seen = new ArrayList<String>();
    /**
     * Volatile because the test thread changes them while the server thread reads them; they stay
     * set for later requests until changed.
     */
    private volatile int httpStatus = 200;
    private volatile String reply = "{}";
    private Activity activity;

    /** What a ResponseCallback delivered, and on which thread. */
    private static class Delivery {
        int status;
        CommonDTO<JSONObject> dto;
        String msg;
        boolean mainThread;
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below for api.server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            synchronized (seen) {
                // String.valueOf turns a missing query into the text null, so a request without a
                // query records q=null, which the POST check relies on.
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                        + " q=" + URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8")
                        + " body=" + URLDecoder.decode(body.toString("UTF-8"), "UTF-8")
                        + " token=" + exchange.getRequestHeaders().getFirst("token")
                        + " app_patch=" + exchange.getRequestHeaders().getFirst("app_patch")
                        + " signature=" + exchange.getRequestHeaders().getFirst("signature"));
            }
            byte[] out = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The length is counted in bytes, not chars, since each Chinese character takes
            // several UTF-8 bytes.
            exchange.sendResponseHeaders(httpStatus, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        System.setProperty("api.server", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With HttpHelper's token empty, the first test expects the token header to carry the
        // value stored in the preferences.
        HttpHelper.setToken("");
    }

    @After
    public void tearDown() {
        System.clearProperty("api.server");
        HttpHelper.setToken("");
        server.stop(0);
    }

    private Delivery get(String url, RequestParams params) {
        final Delivery d = new Delivery();
        // An array holds the flag because the anonymous callback can only capture effectively
        // final locals.
        final boolean[] done = {false};
        HttpHelper.get(url, params, activity, null, new ResponseCallback<JSONObject>(activity, null) {
            @Override
            public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String msg) {
                d.status = statusCode;
                d.dto = commonDTO;
                d.msg = msg;
                // Records whether delivery ran on the main looper's thread, which the first test
                // requires.
                d.mainThread = Looper.myLooper() == Looper.getMainLooper();
                done[0] = true;
            }
        });
        TestSupport.waitFor(() -> done[0]);
        return d;
    }

    private String lastSeen() {
        synchronized (seen) {
            return seen.get(seen.size() - 1);
        }
    }

    @Test
    public void requestCarriesHeadersAndParamsToApiServerAndAnswersOnMainThread() throws Exception {
        DialogUtils.getSharedPreferences(activity).edit().putString("token", "tok-1").commit();
        reply = "{\"code\":200,\"description\":\"ok\",\"data\":{\"newlyIncreasedCount\":2}}";
        RequestParams params = new RequestParams();
        params.put("status", 1);
        params.add("name", "张三");
        // The host differs from the local server, yet the request arrives there with this path.
        Delivery d = get("https://api.service.example/merchantorder/getshoporder", params);

        String req = lastSeen();
        assertTrue(req, req.startsWith("GET /merchantorder/getshoporder q="));
        assertTrue(req, req.contains("status=1") && req.contains("name=张三"));
        assertTrue(req, req.contains("token=tok-1 app_patch=ANDROID_CUSTOMER"));
        assertTrue(d.mainThread);
        assertEquals(200, d.status);
        assertEquals(200, d.dto.getCode());
        assertEquals(2, d.dto.getData().getInt("newlyIncreasedCount"));

        // POST with params: form body and the signature over the sorted text params.
        reply = "{\"code\":200,\"description\":\"设置成功\",\"data\":5}";
        // result[0] stays null until onResult runs, so it doubles as the done flag.
        final Object[] result = new Object[3];
        RequestParams post = new RequestParams();
        post.put("state", 5);
        post.put("orderId", "7");
        HttpHelper.post("https://api.merchant-service.example/accountMerchant/modifyShopState", post, activity, null,
                new ErrorHandlingJsonHandler() {
                    @Override
                    public void onResult(int code, String data, String description) {
                        result[0] = code;
                        result[1] = data;
                        result[2] = description;
                    }
                });
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals(200, result[0]);
        // The data field comes back as its JSON text, here the number 5 as "5".
        assertEquals("5", result[1]);
        assertEquals("设置成功", result[2]);
        req = lastSeen();
        assertTrue(req, req.startsWith("POST /accountMerchant/modifyShopState q=null body="));
        assertTrue(req, req.contains("state=5") && req.contains("orderId=7"));
        // Expected signature: MD5 over appKey, then the params sorted by name, each name followed
        // by its value (orderId7 before state5), then a fixed suffix; %032X prints it as 32
        // uppercase hex digits, restoring leading zeros that BigInteger drops.
        String sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("appKeyorderId7state5YOUR_APP_SECRET".getBytes("UTF-8"))));
        assertTrue(req, req.endsWith("signature=" + sign));
    }

    @Test
    public void responseCallbackRoutesBodyAndHttpCodes() {
        String url = "https://api.service.example/merchantorder/getshopordercount";

        reply = "{\"code\":200,\"description\":\"暂无数据\",\"data\":null}";
        Delivery d = get(url, null);
        assertEquals(200, d.status);
        assertNull(d.dto);
        assertEquals("暂无数据", d.msg);

        reply = "{\"code\":400,\"description\":\"该订单当前不能接单\",\"data\":null}";
        d = get(url, null);
        // The status reported is the body's code, since the HTTP status here is still 200.
        assertEquals(400, d.status);
        assertNull(d.dto);
        assertEquals("该订单当前不能接单", d.msg);

        httpStatus = 500;
        reply = "{\"error\":1}";
        // An HTTP error is reported with its status and a fixed server-error text that starts with
        // that code.
        d = get(url, null);
        assertEquals(500, d.status);
        assertEquals("500，服务器出错啦！", d.msg);

        // Reset, since httpStatus would otherwise stay 500 for the next call.
        httpStatus = 200;
        reply = "not json";
        d = get(url, null);
        assertEquals(200, d.status);
        assertNull(d.dto);
        assertEquals("200，未知错误！", d.msg);

        // Body code 401: the login screen opens and deliver is not called.
        reply = "{\"code\":401,\"description\":\"请登录\",\"data\":null}";
        final boolean[] delivered = {false};
        // Count taken before the call so the end can check that exactly one request went out.
        int before = seen.size();
        HttpHelper.get(url, activity, null, new ResponseCallback<JSONObject>(activity, null) {
            @Override
            public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String msg) {
                delivered[0] = true;
            }
        });
        // peek leaves the intent in place; getNextStartedActivity below takes it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MechantLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(delivered[0]);
        assertEquals(before + 1, seen.size());
    }
}
