/*
 * Gives Jackson the full OrderDto type for JsonUtils.parseObject; the parent field keeps the load
 * callback that created it.
 */
package com.calverix.loveforhome.merchant.view.orders;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;

class OrderDtoTypeReference extends com.fasterxml.jackson.core.type.TypeReference<OrderDto> {
    final OrderDetailLoadCallback parent;

    OrderDtoTypeReference(OrderDetailLoadCallback parent) {
        this.parent = parent;
    }
}
