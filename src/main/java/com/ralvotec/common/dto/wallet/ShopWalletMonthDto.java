/*
 * Serializable summary of a shop's income over half a month: which month and half, the date range
 * covered, the income total and the order count. Every field is a nullable wrapper or a string set
 * through plain setters, so nothing here keeps the dates consistent with the month and half.
 */
package com.ralvotec.common.dto.wallet;

import java.io.Serializable;

/**
 * 店铺半月收入汇总
 */
public class ShopWalletMonthDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String month;	// 月份
	private String half;	// 上半月 / 下半月
	private String startDate;	// 开始日期
	private String endDate;	// 结束日期
	private Double totalIncome;	// 收入合计
	private Integer orders;	// 订单数

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getHalf() {
		return half;
	}

	public void setHalf(String half) {
		this.half = half;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Double getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(Double totalIncome) {
		this.totalIncome = totalIncome;
	}

	public Integer getOrders() {
		return orders;
	}

	public void setOrders(Integer orders) {
		this.orders = orders;
	}

}
