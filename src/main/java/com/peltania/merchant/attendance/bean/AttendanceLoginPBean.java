/*
 * Holds the three values a login sends: mobile, password and registrationId. All three are set
 * together by the single constructor and can be changed later by setters.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceLoginPBean implements Serializable{

    private String loginMobile;//账号(手机号)
    private String loginPassword;//密码
    private String registrationId;//标识

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all three values at creation. Null arguments are stored as given.
     */
    public AttendanceLoginPBean(String loginMobile, String loginPassword, String registrationId) {
        this.loginMobile = loginMobile;
        this.loginPassword = loginPassword;
        this.registrationId = registrationId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
