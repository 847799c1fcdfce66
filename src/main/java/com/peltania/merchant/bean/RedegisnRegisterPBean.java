/*
 * Gathers a login account, a password text, an SMS code, a Long role id, an int role type id and a
 * comeFrom code, all set through a six-argument constructor and read or replaced through
 * accessors.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class RedegisnRegisterPBean implements Serializable {

    private int comeFrom;
    private String loginAccount;
    private String loginPwd;
    private int registerRoleTypeId;
    private Long roleId;
    private String smsCode;

    /**
     * Argument order differs from field order: roleId and smsCode come before registerRoleTypeId,
     * so a call reads (comeFrom, account, password, roleId, smsCode, roleTypeId). The account,
     * password and smsCode arguments are all Strings, so swapping any two of them still compiles.
     */
    public RedegisnRegisterPBean(int comeFrom, String loginAccount, String loginPwd, Long roleId, String smsCode, int registerRoleTypeId) {
        this.comeFrom = comeFrom;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.roleId = roleId;
        this.smsCode = smsCode;
        this.registerRoleTypeId = registerRoleTypeId;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public int getRegisterRoleTypeId() {
        return registerRoleTypeId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setRegisterRoleTypeId(int registerRoleTypeId) {
        this.registerRoleTypeId = registerRoleTypeId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
