/*
 * A Serializable base type with no fields of its own, only a fixed serial version id.
 */
package com.ralvotec.common.dto.account;

import java.io.Serializable;

/**
 * 账户基础信息 (base of AccountUserDto)
 */
public class BaseAccountDto implements Serializable {

	private static final long serialVersionUID = 1L;

}
