/*
 * Serializable holder for a login mobile, a login password and an optional smsCode, built through
 * one of two constructors.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceRegisterPBean implements Serializable {

    private String loginMobile;
    private String loginPassword;
    private String smsCode;

    /**
     * Leaves smsCode null until setSmsCode is called, while the three-argument form sets all three
     * fields at once. Both constructors store their arguments unchecked, so a null mobile or
     * password is kept as given.
     */
    public AttendanceRegisterPBean(String loginMobile, String loginPassword) {
        this.loginMobile = loginMobile;
        this.loginPassword = loginPassword;
    }

    public AttendanceRegisterPBean(String loginMobile, String loginPassword, String smsCode) {
        this.loginMobile = loginMobile;
        this.loginPassword = loginPassword;
        this.smsCode = smsCode;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
