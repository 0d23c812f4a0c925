/*
 * Serializable record of one coupon held by an account: identifiers, status, two money amounts,
 * scope and type strings, a date range kept as strings and an int kind. The setters for useScope,
 * couponScope, shopId and couponType trim surrounding whitespace and keep null as null, while the
 * date setters store their text unchanged.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 优惠卷信息
 */

public class CouponDataDto implements Serializable{
	private static final long serialVersionUID = 1L;
    private Long couponId;
    private Long accountId;
    private Integer status;
    /**
     * fullPrice and price are primitive doubles, so an unset amount reads as 0.0 rather than null,
     * unlike the boxed ids and status.
     */
    private double fullPrice;
    private double price;
    private String useScope;
    private String couponScope;
    private String shopId;
    private String couponType;
    private String effectiveDate;
    private String expiryDate;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int kind;

    public String getUseScope() {
        return useScope;
    }
    public void setUseScope(String useScope) {
        // Trimming means "  A " is stored as "A"; a null argument stays null instead of throwing.
        this.useScope = useScope == null ? null : useScope.trim();
    }
    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public double getFullPrice() {
		return fullPrice;
	}
	public void setFullPrice(double fullPrice) {
		this.fullPrice = fullPrice;
	}
	public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Long getAccountId() {
        return accountId;
    }
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
    public Long getCouponId() {
        return couponId;
    }
    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }
    public String getCouponScope() {
        return couponScope;
    }
    public void setCouponScope(String couponScope) {
        this.couponScope = couponScope == null ? null : couponScope.trim();
    }
    public String getShopId() {
        return shopId;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId == null ? null : shopId.trim();
    }
    public String getCouponType() {
        return couponType;
    }
    public void setCouponType(String couponType) {
        this.couponType = couponType == null ? null : couponType.trim();
    }
    public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		// Dates are stored exactly as given, untrimmed and unparsed, so their format is whatever
		// the caller supplies.
		this.effectiveDate = effectiveDate;
	}
	public String getExpiryDate() {
		return expiryDate;
	}
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	public int getKind() {
		return kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
}
