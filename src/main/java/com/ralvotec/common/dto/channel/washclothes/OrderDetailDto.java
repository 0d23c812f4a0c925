/*
 * A serializable bean for one line of an order, reached through OrderDto's detail list; each field
 * has a plain getter and setter.
 */
package com.ralvotec.common.dto.channel.washclothes;

import java.io.Serializable;

/**
 * 订单商品明细
 */
public class OrderDetailDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productName;	// 商品名称
	/**
	 * Boxed fields stay null when the source leaves them out, so readers must check before
	 * unboxing.
	 */
	private Integer count;	// 数量
	private String specName;	// 规格名称
	private Double specPrice;	// 规格单价
	private String imageUrl;	// 商品图片地址

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public Double getSpecPrice() {
		return specPrice;
	}

	public void setSpecPrice(Double specPrice) {
		this.specPrice = specPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
