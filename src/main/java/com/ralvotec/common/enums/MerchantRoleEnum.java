/*
 * Three merchant roles, each with a fixed numeric code from 1 to 3 and a display name; nothing
 * here looks a role up from its code.
 */
package com.ralvotec.common.enums;

/**
 * 商户角色: code as sent in merchantRole, toString() gives the role's name.
 */
public enum MerchantRoleEnum {

	HEAD_MANAGER(1, "总店管理员"),
	BRANCH_MANAGER(2, "分店管理员"),
	OPERATOR(3, "操作员");

	private final int code;
	private final String name;

	private MerchantRoleEnum(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return name;
	}
}
