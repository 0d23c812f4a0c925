/*
 * Serializable pair of a day and that day's income, one per day of a recent seven-day series;
 * fields are set and read without checks.
 */
package com.ralvotec.common.dto.wallet;

import java.io.Serializable;

/**
 * 店铺近 7 日每日收入
 */
public class WalletNearly7DaysIncomeDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dealDate;	// 日期
	private Double cash;	// 当日收入

	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public Double getCash() {
		return cash;
	}

	public void setCash(Double cash) {
		this.cash = cash;
	}

}
