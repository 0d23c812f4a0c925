/*
 * A serializable payment breakdown held by OrderDto, so it travels with the order through the
 * Bundle. The amounts are boxed fields with plain getters and setters.
 */
package com.ralvotec.common.dto.channel.washclothes;

import java.io.Serializable;

/**
 * 订单支付信息
 */
public class OrderPayDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer payment;	// 支付方式 1 线上
	/**
	 * Boxed, so each amount is null when absent and must be checked before any arithmetic.
	 */
	private Double totalPrice;	// 订单总价
	private Double couponPrice;	// 优惠券抵扣
	private Double creditsPrice;	// 爱心豆抵扣
	private Double payPrice;	// 实付金额

	public Integer getPayment() {
		return payment;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public Double getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(Double couponPrice) {
		this.couponPrice = couponPrice;
	}

	public Double getCreditsPrice() {
		return creditsPrice;
	}

	public void setCreditsPrice(Double creditsPrice) {
		this.creditsPrice = creditsPrice;
	}

	public Double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(Double payPrice) {
		this.payPrice = payPrice;
	}

}
