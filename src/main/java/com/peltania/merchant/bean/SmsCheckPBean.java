/*
 * Pairs a phone string with an SMS code string, both given to the only constructor and replaceable
 * through setters.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class SmsCheckPBean implements Serializable {

    private String phone;
    private String smsCode;

    /**
     * Both arguments are Strings, so passing them in the wrong order still compiles.
     */
    public SmsCheckPBean(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
