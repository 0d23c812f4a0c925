/*
 * Serializable response bundle holding a money amount, a love beans count, a signed-today flag and
 * a list of LoveBeansLoggingDto entries.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;
import java.util.List;

public class LoggingDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive fields default to 0.0, 0 and false when unset, so absent data cannot be told apart
	 * from real zero or false values.
	 */
	private double money;
	private int loveBeansNumber;
	private boolean signedToday;
	private List<LoveBeansLoggingDto> list;

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getLoveBeansNumber() {
		return loveBeansNumber;
	}

	public void setLoveBeansNumber(int loveBeansNumber) {
		this.loveBeansNumber = loveBeansNumber;
	}

	public List<LoveBeansLoggingDto> getList() {
		return list;
	}

	/**
	 * The list reference is stored directly, so later changes to the caller's list show through
	 * getList.
	 */
	public void setList(List<LoveBeansLoggingDto> list) {
		this.list = list;
	}

	public boolean isSignedToday() {
		return signedToday;
	}

	public void setSignedToday(boolean signedToday) {
		this.signedToday = signedToday;
	}
}
