/*
 * Holds one API response as a code, a description and a data value; the constructor casts data to
 * T unchecked, so a mismatched T fails only where getData's result is used as T.
 */
package com.calverix.loveforhome.merchant.base;

/**
 * 接口返回的统一结构 {code, description, data}
 *
 * @param T
 *            data 的类型 (JSONObject, JSONArray 或 String)
 */
public class CommonDTO<T> {

	private int code;
	private String description;
	private T data;

	@SuppressWarnings("unchecked")
	public CommonDTO(Object data) {
		this.data = (T) data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public T getData() {
		return data;
	}
}
