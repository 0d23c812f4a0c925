/*
 * Serializable set of sign-in counts held as boxed Integers: one plain sign value plus sign3,
 * sign5, sign10, sign20 and signmonth, with plain getters and setters.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 签到次数
 */

public class SignNumbersDto implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Each field reads null until set, so callers summing or comparing them must handle missing
	 * values.
	 */
	private Integer sign;
	private Integer sign3;
	private Integer sign5;
	private Integer sign10;
	private Integer sign20;
	private Integer signmonth;
	public Integer getSign() {
		return sign;
	}
	public void setSign(Integer sign) {
		this.sign = sign;
	}
	public Integer getSign3() {
		return sign3;
	}
	public void setSign3(Integer sign3) {
		this.sign3 = sign3;
	}
	public Integer getSign5() {
		return sign5;
	}
	public void setSign5(Integer sign5) {
		this.sign5 = sign5;
	}
	public Integer getSign10() {
		return sign10;
	}
	public void setSign10(Integer sign10) {
		this.sign10 = sign10;
	}
	public Integer getSign20() {
		return sign20;
	}
	public void setSign20(Integer sign20) {
		this.sign20 = sign20;
	}
	public Integer getSignmonth() {
		return signmonth;
	}
	public void setSignmonth(Integer signmonth) {
		this.signmonth = signmonth;
	}
}
