/*
 * Checks that JsonUtils maps JSON onto DTOs without failing on fields the DTOs lack. It does this
 * once for a single object read through a TypeReference, and once for a list read by collection
 * class and element class. The list case covers nested objects and nested lists.
 */
package com.calverix.loveforhome.merchant.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** JsonUtils binds the server's data to the DTOs, skipping properties they don't have. */
public class JsonUtilsTest {

    @Test
    public void bindsDtosIgnoringUnknownProperties() throws Exception {
        // notInDto (an object) and alsoNot (an array) have no matching property, so parsing
        // succeeds only if unknown properties of any shape are skipped.
        MerchantLoginResponse login = (MerchantLoginResponse) JsonUtils.parseObject(
                "{\"token\":\"t1\",\"shopState\":5,\"authStatus\":3,\"merchatRole\":2,\"shopName\":\"店\","
                        + "\"notInDto\":{\"x\":1},\"alsoNot\":[1,2]}",
                new TypeReference<MerchantLoginResponse>() {
                });
        assertEquals("t1", login.getToken());
        assertEquals(5, login.getShopState().intValue());
        assertEquals(3, login.getAuthStatus());
        assertEquals(2, login.getMerchatRole().intValue());
        assertEquals("店", login.getShopName());

        // The collection class and the element class are passed separately, so the result comes
        // back raw and the cast to List<OrderDto> is unchecked.
        @SuppressWarnings("unchecked")
        List<OrderDto> orders = (List<OrderDto>) JsonUtils.parseCollection(
                "[{\"id\":1001,\"status\":11,\"collectedByMerchant\":0,\"tag\":false,\"extra\":\"x\","
                        + "\"orderPayDto\":{\"payment\":1,\"totalPrice\":58.0,\"payPrice\":53.0,\"payNo\":\"p\"},"
                        + "\"orderDetailList\":[{\"productName\":\"衬衫\",\"count\":2,\"specPrice\":15.0,\"sku\":9}]}]",
                ArrayList.class, OrderDto.class);
        OrderDto order = orders.get(0);
        assertEquals(1001L, order.getId().longValue());
        assertEquals(11, order.getStatus().intValue());
        // The same JSON number 0 is bound as a byte here, and the literal false as a boolean for
        // tag.
        assertEquals(0, order.getCollectedByMerchant().byteValue());
        assertFalse(order.getTag());
        assertEquals(1, order.getOrderPayDto().getPayment().intValue());
        // A delta of 0 demands the exact value 53.0 from the nested orderPayDto.
        assertEquals(53.0, order.getOrderPayDto().getPayPrice(), 0);
        assertEquals("衬衫", order.getOrderDetailList().get(0).getProductName());
        assertEquals(2, order.getOrderDetailList().get(0).getCount().intValue());
    }
}
