/*
 * Serializable description of a coupon rule: its id, name, description, scope and type strings,
 * two extra reference strings, issue and release counts, and five date strings. Each String setter
 * except the five date ones trims its argument and passes null through unchanged; the date setters
 * and the Long setters store values as given.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 优惠卷规则
 */

public class CouponRulesDto implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so an unset id reads as null; the same holds for issuecount and releasecount.
	 */
	private Long        couponid;
    private String couponname;
    private String description;
    private String copponscope;
    private String scoperefid;
    private String coppontype;
    private String refn01;
    private String refn02;
    /**
     * issuecount and releasecount are independent fields; nothing here keeps one in step with or
     * bounded by the other.
     */
    private Long        issuecount;
    private Long        releasecount;
    private String effectivedate;
    private String expirydate;
    private String creationdate;
    private String changdate;
    private String voiddate;

    public Long getCouponid() {
        return couponid;
    }
    public void setCouponid(Long couponid) {
        this.couponid = couponid;
    }
    public String getCouponname() {
        return couponname;
    }
    public void setCouponname(String couponname) {
        this.couponname = couponname == null ? null : couponname.trim();
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }
    public String getCopponscope() {
        return copponscope;
    }
    public void setCopponscope(String copponscope) {
        // For example " x " becomes "x", and null stays null rather than raising an exception.
        this.copponscope = copponscope == null ? null : copponscope.trim();
    }
    public String getScoperefid() {
        return scoperefid;
    }
    public void setScoperefid(String scoperefid) {
        this.scoperefid = scoperefid == null ? null : scoperefid.trim();
    }
    public String getCoppontype() {
        return coppontype;
    }
    public void setCoppontype(String coppontype) {
        this.coppontype = coppontype == null ? null : coppontype.trim();
    }
    public String getRefn01() {
        return refn01;
    }
    public void setRefn01(String refn01) {
        this.refn01 = refn01 == null ? null : refn01.trim();
    }
    public String getRefn02() {
        return refn02;
    }
    public void setRefn02(String refn02) {
        this.refn02 = refn02 == null ? null : refn02.trim();
    }
    public Long getIssuecount() {
        return issuecount;
    }
    public void setIssuecount(Long issuecount) {
        this.issuecount = issuecount;
    }
    public Long getReleasecount() {
        return releasecount;
    }
    public void setReleasecount(Long releasecount) {
        this.releasecount = releasecount;
    }
    public String getEffectivedate() {
		return effectivedate;
	}
	/**
	 * Date fields keep the exact caller text, with no trimming or parsing, so a trailing space
	 * survives here but not in the name fields.
	 */
	public void setEffectivedate(String effectivedate) {
		this.effectivedate = effectivedate;
	}
	public String getExpirydate() {
		return expirydate;
	}
	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}
	public String getCreationdate() {
		return creationdate;
	}
	public void setCreationdate(String creationdate) {
		this.creationdate = creationdate;
	}
	public String getChangdate() {
		return changdate;
	}
	public void setChangdate(String changdate) {
		this.changdate = changdate;
	}
	public String getVoiddate() {
		return voiddate;
	}
	/**
	 * Like the other dates, voiddate is a plain string, and a null or empty value is stored as is.
	 */
	public void setVoiddate(String voiddate) {
		this.voiddate = voiddate;
	}
}
