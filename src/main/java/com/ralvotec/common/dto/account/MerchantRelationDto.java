/*
 * Pairs a head-store account ID, held as a nullable Long, with one String of branch manager IDs.
 * The class only holds and returns these two values, with no parsing or checks.
 */
package com.ralvotec.common.dto.account;

import java.io.Serializable;

public class MerchantRelationDto implements Serializable {

	private static final long serialVersionUID = 1L;
	//商户总店-总店外键
	private Long accountHeadMgrId;
	//商户分店-总店外键
	private String accountBranchMgrIds;
	
	public Long getAccountHeadMgrId() {
		return accountHeadMgrId;
	}
	public void setAccountHeadMgrId(Long accountHeadMgrId) {
		this.accountHeadMgrId = accountHeadMgrId;
	}
	public String getAccountBranchMgrIds() {
		return accountBranchMgrIds;
	}
	public void setAccountBranchMgrIds(String accountBranchMgrIds) {
		this.accountBranchMgrIds = accountBranchMgrIds;
	}

}
