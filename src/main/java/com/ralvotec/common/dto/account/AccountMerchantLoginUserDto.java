/*
 * Extends the merchant user DTO with what a merchant login carries: a shop record, a branch-shop
 * flag, a nested merchant user, a second shop record, a list of authentication image DTOs and a
 * verification code. Every member is a plain field with a getter and setter, with no checks or
 * derived values, so callers decide which parts are filled.
 */
package com.ralvotec.common.dto.account;

import com.ralvotec.common.dto.channel.washclothes.WashclothesAuthenticatImgDto;
import com.ralvotec.common.dto.product.WashclothesShopDto;

import java.util.List;

public class AccountMerchantLoginUserDto extends AccountMerchantUserDto {

	private static final long serialVersionUID = -4063145483034380014L;

	private WashclothesShopDto washclothesShopDto;

	/**
	 * Starts false, so an object built with new reads as not a branch item until
	 * setBranchShopItem(true) is called.
	 */
	private boolean isBranchShopItem = false;
	
	public WashclothesShopDto getWashclothesShopDto() {
		return washclothesShopDto;
	}

	public void setWashclothesShopDto(WashclothesShopDto washclothesShopDto) {
		this.washclothesShopDto = washclothesShopDto;
	}

	public boolean isBranchShopItem() {
		return isBranchShopItem;
	}

	/**
	 * Under JavaBeans naming this pair exposes a boolean property called branchShopItem, not
	 * isBranchShopItem.
	 */
	public void setBranchShopItem(boolean isBranchShopItem) {
		this.isBranchShopItem = isBranchShopItem;
	}

	/**
	 * A separate user object held inside a class that already extends that user type, so the
	 * inherited fields and this nested one can differ.
	 */
	private AccountMerchantUserDto merchantUserItemDto;
	private WashclothesShopDto washclothesShopItemDto;         //分店 门店信息
	private List<WashclothesAuthenticatImgDto> authenticatImgDtos;
	private String verifycode;

	public AccountMerchantUserDto getMerchantUserItemDto() {
		return merchantUserItemDto;
	}

	public void setMerchantUserItemDto(AccountMerchantUserDto merchantUserItemDto) {
		this.merchantUserItemDto = merchantUserItemDto;
	}

	public WashclothesShopDto getWashclothesShopItemDto() {
		return washclothesShopItemDto;
	}

	public void setWashclothesShopItemDto(
			WashclothesShopDto washclothesShopItemDto) {
		this.washclothesShopItemDto = washclothesShopItemDto;
	}

	public List<WashclothesAuthenticatImgDto> getAuthenticatImgDtos() {
		return authenticatImgDtos;
	}

	public void setAuthenticatImgDtos(
			List<WashclothesAuthenticatImgDto> authenticatImgDtos) {
		this.authenticatImgDtos = authenticatImgDtos;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}


	
}
