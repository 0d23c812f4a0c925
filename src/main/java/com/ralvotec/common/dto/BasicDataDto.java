/*
 * Serializable holder for two boxed counts, a love beans number and a coupons number, each read
 * and written through plain accessors.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 入帐基本数据
 */

public class BasicDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so it stays null until set, and callers that unbox it must handle that case.
	 */
	private Integer loveBeansNumber;
	private Integer couponsNumber;

	public Integer getLoveBeansNumber() {
		return loveBeansNumber;
	}

	public void setLoveBeansNumber(Integer loveBeansNumber) {
		this.loveBeansNumber = loveBeansNumber;
	}

	public Integer getCouponsNumber() {
		return couponsNumber;
	}

	public void setCouponsNumber(Integer couponsNumber) {
		this.couponsNumber = couponsNumber;
	}

}
