/*
 * A serializable order bean. ServingOrdersLoadCallback parses it from the "data" array, and
 * ServingOrdersItemListener passes it to OrderDetailActivity under "OrderDto". Being Serializable
 * lets it travel in the Bundle. The nested OrderPayDto and OrderDetailDto are Serializable too, so
 * the whole tree goes along with it.
 */
package com.ralvotec.common.dto.channel.washclothes;

import java.io.Serializable;
import java.util.List;

/**
 * 洗衣订单
 */
public class OrderDto implements Serializable {

	/**
	 * Fixed at 1, so a Bundle written and read by the same build deserializes without a version
	 * mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Long, so it stays null when the source leaves it out.
	 */
	private Long id;	// 订单号
	private Integer status;	// 订单状态 (11 待接单, 12 待收衣)
	private Byte collectedByMerchant;	// 商户已收衣 1
	private String appointTime;	// 预约取衣时间
	private String orderTime;	// 下单时间
	private String receiptTime;	// 完成时间
	private String customerName;	// 客户姓名
	private String customerTelephone;	// 客户电话
	private String customerAddress;	// 客户地址
	private String shopName;	// 店铺名称
	private String remark;	// 客户备注
	private String servingRemark;	// 拒绝理由
	private String content;	// 客户评价
	private Integer attitude;	// 评分 1-5
	private OrderPayDto orderPayDto;	// 支付信息
	/**
	 * The setter stores the given list and the getter returns that same list, so changes made
	 * through either reach this order.
	 */
	private List<OrderDetailDto> orderDetailList;	// 商品明细
	/**
	 * A primitive boolean, so every parsed order starts as false; its getter is named getTag, and
	 * name-based mappers must match that name.
	 */
	private boolean tag;	// 列表中是否选中 (client only)

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Byte getCollectedByMerchant() {
		return collectedByMerchant;
	}

	public void setCollectedByMerchant(Byte collectedByMerchant) {
		this.collectedByMerchant = collectedByMerchant;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getReceiptTime() {
		return receiptTime;
	}

	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerTelephone() {
		return customerTelephone;
	}

	public void setCustomerTelephone(String customerTelephone) {
		this.customerTelephone = customerTelephone;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getServingRemark() {
		return servingRemark;
	}

	public void setServingRemark(String servingRemark) {
		this.servingRemark = servingRemark;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getAttitude() {
		return attitude;
	}

	public void setAttitude(Integer attitude) {
		this.attitude = attitude;
	}

	public OrderPayDto getOrderPayDto() {
		return orderPayDto;
	}

	public void setOrderPayDto(OrderPayDto orderPayDto) {
		this.orderPayDto = orderPayDto;
	}

	public List<OrderDetailDto> getOrderDetailList() {
		return orderDetailList;
	}

	public void setOrderDetailList(List<OrderDetailDto> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}

	public boolean getTag() {
		return tag;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

}
