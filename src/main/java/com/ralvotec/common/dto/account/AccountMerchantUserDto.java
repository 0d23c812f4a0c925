/*
 * Holds a merchant user's profile, login and audit data as a serializable bean. Almost every
 * member is a plain getter and setter. The exception is getUserRoleTypeName, which maps the
 * numeric merchantRole to a MerchantRoleEnum name on each call and stores it back into
 * userRoleTypeName. Because of that, setMerchantRole changes what the role name getter reports,
 * and setUserRoleTypeName takes effect only while merchantRole is null.
 */
package com.ralvotec.common.dto.account;

import com.ralvotec.common.enums.MerchantRoleEnum;

import java.io.Serializable;

public class AccountMerchantUserDto implements Serializable {

	/**
	 * A fixed value keeps serialized forms compatible across the field additions and removals that
	 * Java serialization tolerates; the login subclass declares its own value.
	 */
	private static final long serialVersionUID = 1L;

	private String merchantLoginPwd; // 商家登录密码	
	private Integer merchantRole;  //商户角色
	private Integer auditState;  //审核状态
    private String phoneNumber;	   //手机号
    private String icon;   //头像
    private String nickName;  //昵称
    /**
     * Primitive ints such as accountState, age and sex default to 0 when never set, while the
     * Integer fields stay null, so a zero here can't be told apart from an unset value.
     */
    private int accountState;   //用户状态
    private String registerDate;   //注册日期
    private String lastLoginDate;  //上次登录日期
    private String terminalType;   //登陆类型
    private String lastLoginIp;   //上次登录ip
    private int age;    //年龄
    private int sex;    //性别
    private String dateOfBirth;    //生日   
    private String realName;   //真实姓名/真实名称
    private String walletIds;        //钱包ID值

    private String userRoleTypeName; //用户身份类型名称
    /**
     * Primitive long, so an unset account ID reads as 0 rather than null.
     */
    private long accountId; //账户ID

    private Integer rowsIndex;   //序列号

    private String seccode;
    private String registerDateStr;
    
	public long getAccountId() {
		return accountId;
	}
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	/**
	 * Also read by getUserRoleTypeName, so the role stored here decides the role name reported
	 * there.
	 */
	public Integer getMerchantRole() {
		return merchantRole;
	}
	public void setMerchantRole(Integer merchantRole) {
		this.merchantRole = merchantRole;
	}
	public String getMerchantLoginPwd() {
		return merchantLoginPwd;
	}
	public void setMerchantLoginPwd(String merchantLoginPwd) {
		this.merchantLoginPwd = merchantLoginPwd;
	}
	
	public Integer getAuditState() {
		return auditState;
	}
	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getAccountState() {
		return accountState;
	}
	public void setAccountState(int accountState) {
		this.accountState = accountState;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getLastLoginDate() {
		return lastLoginDate;
	}
	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}
	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	public String getLastLoginIp() {
		return lastLoginIp;
	}
	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getWalletIds() {
		return walletIds;
	}
	public void setWalletIds(String walletIds) {
		this.walletIds = walletIds;
	}
	
	public String getSeccode() {
		return seccode;
	}
	public void setSeccode(String seccode) {
		this.seccode = seccode;
	}
	public String getUserRoleTypeName() {
		 // Recomputes the name from merchantRole on every call and overwrites the field, so a
		 // value from setUserRoleTypeName survives only while merchantRole is null.
		 if(this.getMerchantRole()!=null){
        	 // Codes are checked in the order HEAD_MANAGER, BRANCH_MANAGER, OPERATOR; intValue
        	 // unboxes the Integer, which the null check above allows.
        	 if((this.getMerchantRole().intValue()==MerchantRoleEnum.HEAD_MANAGER.getCode())){
        		 userRoleTypeName = MerchantRoleEnum.HEAD_MANAGER.toString();
             }else if(this.getMerchantRole().intValue()==MerchantRoleEnum.BRANCH_MANAGER.getCode()){
            	 userRoleTypeName = MerchantRoleEnum.BRANCH_MANAGER.toString();
             }else if(this.getMerchantRole().intValue()==MerchantRoleEnum.OPERATOR.getCode()){
            	 userRoleTypeName = MerchantRoleEnum.OPERATOR.toString();
             }else{
            	 // A code matching none of the three roles falls back to HEAD_MANAGER. Example:
            	 // the BRANCH_MANAGER code yields BRANCH_MANAGER.toString(), while an unlisted
            	 // code yields HEAD_MANAGER.toString().
            	 userRoleTypeName = MerchantRoleEnum.HEAD_MANAGER.toString();
             }
        	}
		// With a null role the stored field is returned as it stands, which is null if nothing was
		// ever set.
		return userRoleTypeName;
	}
	public void setUserRoleTypeName(String userRoleTypeName) {
		this.userRoleTypeName = userRoleTypeName;
	}
	
	public Integer getRowsIndex() {
		return rowsIndex;
	}
	public void setRowsIndex(Integer rowsIndex) {
		this.rowsIndex = rowsIndex;
	}
	

	

	
	
}
