/*
 * Holds an int code, its text and one LoginInfo payload, which has account and identity strings, a
 * status and two lists of integer ids. Both classes rely on the implicit no-argument constructor
 * and setters, so every reference field is null and every int is 0 until set.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterBean implements Serializable {
    private int code;
    private String codeText;
    /**
     * Null until setData is called, so callers reading values such as getData().getSid() must
     * check it first.
     */
    private LoginInfo data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public LoginInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }

    public static class LoginInfo implements Serializable {
        private String loginAccount;
        private String sid;
        private String userId;
        private int userStatus;
        /**
         * Both lists are stored as given, not copied, so later changes a caller makes to the list
         * it passed in show up through the getter.
         */
        private List<Integer> roleList;
        private List<Integer> shopIdList;

        public String getLoginAccount() {
            return loginAccount;
        }

        public List<Integer> getRoleList() {
            return roleList;
        }

        public List<Integer> getShopIdList() {
            return shopIdList;
        }

        public String getSid() {
            return sid;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }

        public void setRoleList(List<Integer> roleList) {
            this.roleList = roleList;
        }

        public void setShopIdList(List<Integer> shopIdList) {
            this.shopIdList = shopIdList;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
