/*
 * Holds a response made of an int status code, its text and a RegisterData entry carrying an id
 * and a login mobile. All fields are plain get/set pairs with no checks.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceRegisterBean implements Serializable {

    private int code;
    private String codeText;
    private RegisterData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public RegisterData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(RegisterData data) {
        this.data = data;
    }

    public static class RegisterData implements Serializable {

        /**
         * int, so an id that was never set reads 0 rather than null.
         */
        private int id;
        private String loginMobile;

        public int getId() {
            return id;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }
    }
}
