/*
 * Abstract serializable base for request parameter types; it declares no fields or methods.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 请求参数基类
 */

public abstract class BaseRequestParams implements Serializable {

	private static final long serialVersionUID = 1L;

}
