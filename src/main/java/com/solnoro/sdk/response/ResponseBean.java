/*
 * Plain holder for one server response: data, exception, status code, HTTP headers, request flag
 * id, cache marker and error text, all public and unchecked.
 */
package com.solnoro.sdk.response;

import java.util.Arrays;

import org.apache.http.Header;

/**
 * 响应消息类，汇总服务器响应的数据
 *
 */
public class ResponseBean {
	/** 服务器返回的数据 */
	public Object data;
	/** 异常对象 */
	public Throwable exception;
	/** 返回状态码 */
	public int code;
	/** http请求头 */
	public Header[] headers;
	/** 请求标识 */
	public String flagId;
	
	/** 是否为缓存数据 */
	public int isFromCache;
	
	public String errorMessage;

	@Override
	public String toString() {
		// headers may be null, in which case Arrays.toString yields "null".
		return "ResponseBean [code=" + code + ", data=" + data + ", errorMsg="
				+ errorMessage + ", headers=" + Arrays.toString(headers) + ", flagId=" + flagId
				+ ", isFromCache=" + isFromCache + "]";
	}
	
}
