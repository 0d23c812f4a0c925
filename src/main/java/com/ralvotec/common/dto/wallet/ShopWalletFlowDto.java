/*
 * Serializable record of one income entry in a shop's wallet: the order it came from, the amount
 * and the deal time, held as nullable wrappers and a string with plain getters and setters and no
 * checks.
 */
package com.ralvotec.common.dto.wallet;

import java.io.Serializable;

/**
 * 店铺收入流水
 */
public class ShopWalletFlowDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long orderId;	// 订单号
	private Double cash;	// 金额
	private String dealDate;	// 交易时间

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Double getCash() {
		return cash;
	}

	public void setCash(Double cash) {
		this.cash = cash;
	}

	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

}
