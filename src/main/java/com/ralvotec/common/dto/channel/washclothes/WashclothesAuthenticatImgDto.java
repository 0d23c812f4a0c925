/*
 * A Serializable type with no fields, only a fixed serial version id, so it can be part of
 * serialized objects.
 */
package com.ralvotec.common.dto.channel.washclothes;

import java.io.Serializable;

/**
 * 门店认证图片 (held by AccountMerchantLoginUserDto)
 */
public class WashclothesAuthenticatImgDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
