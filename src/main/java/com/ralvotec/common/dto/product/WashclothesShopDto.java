/*
 * A Serializable type with no fields besides its fixed serial version id.
 */
package com.ralvotec.common.dto.product;

import java.io.Serializable;

/**
 * 洗衣门店信息 (held by AccountMerchantLoginUserDto)
 */
public class WashclothesShopDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
