/*
 * A serializable bean for the merchant login result: private fields, each with a plain getter and
 * setter, so name-based mappers and Bundles can carry it.
 */
package com.ralvotec.common.dto.account;

import java.io.Serializable;

/**
 * 商户登录返回数据 (data of /accountMerchant/login)
 */
public class MerchantLoginResponse implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String token;	// 登录令牌
	/**
	 * A boxed Integer, so it stays null when the value is absent, unlike authStatus.
	 */
	private Integer shopState;	// 店铺状态 2 平台关闭, 5 营业, 6 今日休息
	/**
	 * A primitive int, so when unset it reads as 0, which is none of the listed codes.
	 */
	private int authStatus;	// 认证状态 2 审核中, 3 通过, 4 未通过
	private String authDescription;	// 认证未通过原因
	private String shopLogo;	// 店铺 logo 地址
	private String shopName;	// 店铺名称
	private String businessScopes;	// 经营范围
	private String serviceTime;	// 营业时间
	/**
	 * The getter and setter keep the same spelling, so property-name mapping uses merchatRole as
	 * written.
	 */
	private Integer merchatRole;	// 商户角色 (2 无收入权限)

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getShopState() {
		return shopState;
	}

	public void setShopState(Integer shopState) {
		this.shopState = shopState;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public String getAuthDescription() {
		return authDescription;
	}

	public void setAuthDescription(String authDescription) {
		this.authDescription = authDescription;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getBusinessScopes() {
		return businessScopes;
	}

	public void setBusinessScopes(String businessScopes) {
		this.businessScopes = businessScopes;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public Integer getMerchatRole() {
		return merchatRole;
	}

	public void setMerchatRole(Integer merchatRole) {
		this.merchatRole = merchatRole;
	}

}
