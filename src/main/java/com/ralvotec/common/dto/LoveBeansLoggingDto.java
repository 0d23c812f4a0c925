/*
 * Serializable row describing one change to an account's love beans: an id, the account id, an
 * Integer change number, a change time string, a fromto string and a device name.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

public class LoveBeansLoggingDto implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
    private Long accountid;
    /**
     * Boxed Integer, null when unset; nothing here restricts its sign or range.
     */
    private Integer changenumber;
    private String changetime;
    private String fromto;
    private String devicename;

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getAccountid() {
        return accountid;
    }
    public void setAccountid(Long accountid) {
        this.accountid = accountid;
    }
    public Integer getChangenumber() {
        return changenumber;
    }
    public void setChangenumber(Integer changenumber) {
        this.changenumber = changenumber;
    }
    public String getChangetime() {
        return changetime;
    }
    /**
     * None of the setters in this class trims, so every string, including changetime, is kept
     * exactly as supplied.
     */
    public void setChangetime(String changetime) {
        this.changetime = changetime;
    }
    public String getFromto() {
        return fromto;
    }
    public void setFromto(String fromto) {
        this.fromto = fromto;
    }
	public String getDevicename() {
		return devicename;
	}
	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
}
