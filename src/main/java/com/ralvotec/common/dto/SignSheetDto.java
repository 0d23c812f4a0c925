/*
 * Serializable sign-in state for one account and task: a continuous count, a status flag, the last
 * sign date as a string, and Boolean flags sign3, sign5, sign10, sign20, signmonth and signdaily.
 * The flag names match the Integer fields of SignNumbersDto, but here each holds a yes or no value
 * rather than a count.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 签到记录
 */

public class SignSheetDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long accountid;
    private Long taskid;
    /**
     * continuous is a boxed Integer with no bound here, and it is not derived from lastsigndate,
     * so nothing in this class keeps the two consistent.
     */
    private Integer continuous;
    /**
     * These flags are Boolean objects rather than primitives, so each has three states: true,
     * false, or null when never set.
     */
    private Boolean status;
    private String lastsigndate;
    private Boolean sign3;
    private Boolean sign5;
    private Boolean sign10;
    private Boolean sign20;
    private Boolean signmonth;
    private Boolean signdaily;

    public Long getAccountid() {
        return accountid;
    }

    public void setAccountid(Long accountid) {
        this.accountid = accountid;
    }

    public Long getTaskid() {
        return taskid;
    }

    public void setTaskid(Long taskid) {
        this.taskid = taskid;
    }

    public Integer getContinuous() {
        return continuous;
    }

    public void setContinuous(Integer continuous) {
        this.continuous = continuous;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getLastsigndate() {
        return lastsigndate;
    }

    /**
     * The date is stored as given, with no trimming or parsing.
     */
    public void setLastsigndate(String lastsigndate) {
        this.lastsigndate = lastsigndate;
    }

    public Boolean getSign3() {
        return sign3;
    }

    public void setSign3(Boolean sign3) {
        this.sign3 = sign3;
    }

    public Boolean getSign5() {
        return sign5;
    }

    public void setSign5(Boolean sign5) {
        this.sign5 = sign5;
    }

    public Boolean getSign10() {
        return sign10;
    }

    public void setSign10(Boolean sign10) {
        this.sign10 = sign10;
    }

    public Boolean getSign20() {
        return sign20;
    }

    public void setSign20(Boolean sign20) {
        this.sign20 = sign20;
    }

    public Boolean getSignmonth() {
        return signmonth;
    }

    public void setSignmonth(Boolean signmonth) {
        this.signmonth = signmonth;
    }

    public Boolean getSigndaily() {
        return signdaily;
    }

    public void setSigndaily(Boolean signdaily) {
        this.signdaily = signdaily;
    }
}
