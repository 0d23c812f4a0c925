/*
 * Pairs a raw ResponseBean with the target class used for parsing and the parsed payload.
 */
package com.solnoro.sdk.response.wrapper;

import com.solnoro.sdk.response.ResponseBean;

public class ResponseWrapper {
	
	/** 响应数据解析的目标类型 */
	public Class<?> responseType; 
	/** http响应的数据元对象 */
	public ResponseBean response;
	/** 解析后的数据类型实例 */
	public Object payload;
}
