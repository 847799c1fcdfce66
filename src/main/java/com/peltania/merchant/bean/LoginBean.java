/*
 * Holds an int code, its text and one nested record of login details: account, session id string,
 * user id and name, an int status, a boolean privilege flag and a role list. Both classes only
 * store and return values through plain accessors.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {

    private int code;
    private String codeText;
    private LoginData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public LoginData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData implements Serializable {

        private String loginAccount;
        /**
         * sid is a plain string stored as given, and nothing here checks or expires it.
         */
        private String sid;
        private String userId;
        private String userName;
        /**
         * userStatus is an int with no range check, and it reads 0 when never set.
         */
        private int userStatus;
        /**
         * Defaults to false when never set, so a missing value reads the same as an explicit
         * false.
         */
        private boolean hasReceiveOrderPrivilege;   //是否有接单权限
        /**
         * Role entries are typed as Object, so callers must cast each element, and nothing here
         * checks their type.
         */
        private List<Object> roleList;

        public String getLoginAccount() {
            return loginAccount;
        }

        public List<Object> getRoleList() {
            return roleList;
        }

        public String getSid() {
            return sid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public boolean isHasReceiveOrderPrivilege() {
            return hasReceiveOrderPrivilege;
        }

        public void setHasReceiveOrderPrivilege(boolean hasReceiveOrderPrivilege) {
            this.hasReceiveOrderPrivilege = hasReceiveOrderPrivilege;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }

        public void setRoleList(List<Object> roleList) {
            this.roleList = roleList;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
