/*
 * Holds the values for one login: account, password, registration id and two int codes. All of
 * them are set together by the only constructor and can be replaced through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class LoginPBean implements Serializable {
    private String loginAccount;    //登陆帐号
    private String loginPwd;    //登陆密码
    private String registrationId;  //推送ID
    /**
     * isDefault and comeFrom are ints with no checks. The constructor takes them last, in that
     * order, and swapping them still compiles, since both are int.
     */
    private int isDefault;
    private int comeFrom;

    /**
     * Every field is taken from its parameter as given, and the password string is stored
     * unchanged.
     */
    public LoginPBean(String loginAccount, String loginPwd, String registrationId, int isDefault, int comeFrom) {
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.registrationId = registrationId;
        this.isDefault = isDefault;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
