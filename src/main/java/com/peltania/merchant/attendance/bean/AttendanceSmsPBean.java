/*
 * Serializable holder for a login mobile and an optional smsCode.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceSmsPBean implements Serializable {

    private String loginMobile;
    private String smsCode;

    /**
     * smsCode stays null here and is filled only through the two-argument constructor or
     * setSmsCode.
     */
    public AttendanceSmsPBean(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public AttendanceSmsPBean(String loginMobile, String smsCode) {
        this.loginMobile = loginMobile;
        this.smsCode = smsCode;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
