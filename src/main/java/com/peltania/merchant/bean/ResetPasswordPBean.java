/*
 * Holds an account, a vcode, a new password and a comeFrom value. The one declared constructor
 * supplies all four at once, and it is the only way to create an instance because no no-argument
 * constructor exists.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ResetPasswordPBean implements Serializable {

    private String account;
    private String vcode;
    private String newPwd;
    /**
     * An int, so it always carries some number and cannot be left unset.
     */
    private int comeFrom;

    public ResetPasswordPBean(String account, String vcode, String newPwd, int comeFrom) {
        this.account = account;
        this.vcode = vcode;
        this.newPwd = newPwd;
        this.comeFrom = comeFrom;
    }

    public String getAccount() {
        return account;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
