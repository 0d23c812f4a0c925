/*
 * Wraps a single nullable head-store account ID as a serializable parameter object, with a getter
 * and setter and no checks.
 */
package com.ralvotec.common.dto.account;

import java.io.Serializable;

public class MerchantRelationParams implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long accountHeadMgrId;

	public Long getAccountHeadMgrId() {
		return accountHeadMgrId;
	}

	public void setAccountHeadMgrId(Long accountHeadMgrId) {
		this.accountHeadMgrId = accountHeadMgrId;
	}
	
}
