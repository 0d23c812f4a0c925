/*
 * Jackson type token that lets JsonUtils.parseObject build a TotalMessageDto for
 * MessageListCallback; owner is only stored.
 */
package com.calverix.loveforhome.merchant.view.activity;

import com.calverix.loveforhome.merchant.dto.TotalMessageDto;
import com.fasterxml.jackson.core.type.TypeReference;

class TotalMessageType extends TypeReference<TotalMessageDto> {
    final MessageListCallback owner;

    TotalMessageType(MessageListCallback owner) {
        this.owner = owner;
    }
}
