/*
 * Holds the values of one login attempt: role id, account, password, SMS code and comeFrom. The
 * constructor sets them together, and nothing is validated.
 */
package com.peltania.merchant.bean;

public class LoginRequest {
    private int roleId;
    private String loginAccount;
    /**
     * The password and SMS code are kept as ordinary Strings and returned unchanged by their
     * getters.
     */
    private String loginPwd;
    /**
     * Either the password or the SMS code may be null. No constructor requires both.
     */
    private String smsCode;
    private int comeFrom;

    /**
     * loginAccount, loginPwd and smsCode are consecutive Strings. Passing them in the wrong order
     * compiles but stores them in the wrong fields.
     */
    public LoginRequest(int roleId, String loginAccount, String loginPwd, String smsCode, int comeFrom) {
        this.roleId = roleId;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.smsCode = smsCode;
        this.comeFrom = comeFrom;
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

    public int getRoleId() {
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

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
