package com.calverix.loveforhome.merchant.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.calverix.loveforhome.merchant.TestSupport;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchBackendTry {
    @Test
    public void tryIt() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            // code through ErrorHandlingJsonHandler
            final Object[] r = new Object[3];
            RequestParams p0 = new RequestParams();
            p0.add("mobile", "13800000000");
            HttpHelper.get("https://api.service.example/general/getCode", p0, a, null, new ErrorHandlingJsonHandler() {
                public void onResult(int code, String data, String d) { r[0] = code; r[1] = data; r[2] = d; }
            });
            TestSupport.waitFor(() -> r[0] != null);
            System.out.println("getCode -> " + Arrays.toString(r) + " server code " + server.lastCode("13800000000"));

            DialogUtils.getSharedPreferences(a).edit().putString("token", server.token("13800000000")).commit();
            HttpHelper.setToken("");
            final List<Object> out = new ArrayList<>();
            RequestParams p = new RequestParams();
            p.put("status", 1); p.put("currentPage", 1); p.put("pageSize", 15);
            HttpHelper.post("https://api.merchant-service.example/merchantorder/getshoporder", p, a, null, new ResponseCallback<JSONObject>(a, null) {
                public void deliver(int s, CommonDTO<JSONObject> dto, String msg) {
                    out.add(s); out.add(msg);
                    try {
                        out.add(dto.getData().getInt("totalRows"));
                        List<OrderDto> l = (List<OrderDto>) JsonUtils.parseCollection(dto.getData().get("data").toString(), ArrayList.class, OrderDto.class);
                        out.add(l.size() + " first id " + l.get(0).getId() + " pay " + l.get(0).getOrderPayDto().getTotalPrice() + " goods " + l.get(0).getOrderDetailList().size());
                    } catch (Exception e) { out.add(e.toString()); }
                }
            });
            TestSupport.waitFor(() -> !out.isEmpty());
            System.out.println("getshoporder -> " + out + " server list1 " + server.orders("13800000000", 1).size());

            HttpHelper.setToken("bogus");
            HttpHelper.get("https://api.service.example/merchantorder/getshopordercount", a, null, new ResponseCallback<JSONObject>(a, null) {
                public void deliver(int s, CommonDTO<JSONObject> dto, String msg) { System.out.println("UNEXPECTED deliver " + s + msg); }
            });
            TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            System.out.println("401 -> " + shadowOf(a).getNextStartedActivity().getComponent());
        } finally {
            HttpHelper.setToken("");
            server.stop();
        }
    }
}
