/*
 * Jackson type token that lets JsonUtils.parseObject build a MerchantLoginResponse for
 * LoginCallback; owner is only stored.
 */
package com.calverix.loveforhome.merchant.view.activity;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.fasterxml.jackson.core.type.TypeReference;

class LoginResponseType extends TypeReference<MerchantLoginResponse> {
    final LoginCallback owner;

    LoginResponseType(LoginCallback owner) {
        this.owner = owner;
    }
}
