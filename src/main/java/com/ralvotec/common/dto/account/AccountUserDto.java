/*
 * Carries a shopper's account summary on top of BaseAccountDto: counts of followed and collected
 * shops, order counts for each stage, balance, sale rolls, love beans and their money value, user
 * level, a wallet-password flag and the delivery address. Each of the fourteen fields has a plain
 * getter and setter, with no checks or derived values.
 */
package com.ralvotec.common.dto.account;

import java.io.Serializable;

/**
 * Fields inherited from BaseAccountDto are written by Java serialization only if that class is
 * itself Serializable; otherwise its no-argument constructor runs when an object is read back.
 */
public class AccountUserDto extends BaseAccountDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private int shopCount;            //关注店铺数量
	private int orderToPayCount;            //订单待支付数量
	private int orderToAcceptCount;         //订单待接单数量
	private int orderAcceptedCount;			//订单已接单数量
	private int orderFinishCount;			//订单已完成数量
	/**
	 * A double holds most decimal amounts only approximately, for example 0.1 + 0.2 gives
	 * 0.30000000000000004, so rounding matters when this balance is summed or shown.
	 */
	private double accountBalance;			//账户余额
	private int saleRoll;			//销售卷 
	private int loveBean;			//爱心豆
	private int userLevel;		    //用戶等級
	/**
	 * Boxed Integer, so it is null until set, and assigning that null to an int throws
	 * NullPointerException.
	 */
	private Integer isSetWalletPwdState;   // 钱包-是否设置钱包支付密码
	/**
	 * Also boxed and null until set, unlike the primitive counts above, which default to 0.
	 */
	private Double loveBeanMoney;		//爱心豆兑换
	private int collectingCount;			//收藏商铺数量
	private String provincialCity;            //收货地址（省市）
	private String receiptAddr;            //详细收货地址
	
	public int getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public String getReceiptAddr() {
		return receiptAddr;
	}
	public void setReceiptAddr(String receiptAddr) {
		this.receiptAddr = receiptAddr;
	}
	public int getShopCount() {
		return shopCount;
	}
	public void setShopCount(int shopCount) {
		this.shopCount = shopCount;
	}
	public int getOrderToPayCount() {
		return orderToPayCount;
	}
	public void setOrderToPayCount(int orderToPayCount) {
		this.orderToPayCount = orderToPayCount;
	}
	public int getOrderToAcceptCount() {
		return orderToAcceptCount;
	}
	public void setOrderToAcceptCount(int orderToAcceptCount) {
		this.orderToAcceptCount = orderToAcceptCount;
	}
	public int getOrderAcceptedCount() {
		return orderAcceptedCount;
	}
	public void setOrderAcceptedCount(int orderAcceptedCount) {
		this.orderAcceptedCount = orderAcceptedCount;
	}
	public int getOrderFinishCount() {
		return orderFinishCount;
	}
	public void setOrderFinishCount(int orderFinishCount) {
		this.orderFinishCount = orderFinishCount;
	}
	public double getAccountBalance() {
		return accountBalance;
	}
	public void setAccountBalance(double accountBalance) {
		this.accountBalance = accountBalance;
	}
	public int getSaleRoll() {
		return saleRoll;
	}
	public void setSaleRoll(int saleRoll) {
		this.saleRoll = saleRoll;
	}
	public String getProvincialCity() {
		return provincialCity;
	}
	public void setProvincialCity(String provincialCity) {
		this.provincialCity = provincialCity;
	}
	public int getLoveBean() {
		return loveBean;
	}
	public void setLoveBean(int loveBean) {
		this.loveBean = loveBean;
	}
	/**
	 * @return the isSetWalletPwdState
	 */
	public Integer getIsSetWalletPwdState() {
		return isSetWalletPwdState;
	}
	/**
	 * @param isSetWalletPwdState the isSetWalletPwdState to set
	 */
	public void setIsSetWalletPwdState(Integer isSetWalletPwdState) {
		this.isSetWalletPwdState = isSetWalletPwdState;
	}
	/**
	 * @return the loveBeanMoney
	 */
	public Double getLoveBeanMoney() {
		return loveBeanMoney;
	}
	/**
	 * @param loveBeanMoney
	 *            the loveBeanMoney to set
	 */
	public void setLoveBeanMoney(Double loveBeanMoney) {
		this.loveBeanMoney = loveBeanMoney;
	}
	/**
	 * @return the collectingCount
	 */
	public int getCollectingCount() {
		return collectingCount;
	}
	/**
	 * @param collectingCount the collectingCount to set
	 */
	public void setCollectingCount(int collectingCount) {
		this.collectingCount = collectingCount;
	}
	
	  

}
