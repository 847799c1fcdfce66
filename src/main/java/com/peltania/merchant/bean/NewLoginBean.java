/*
 * Holds a login response: a numeric code and text, plus a LoginData payload with the session id,
 * account, user identity, role, status, member type and an order-receiving flag. Both classes are
 * plain holders with one getter and one setter per field, so whatever fills them decides which
 * values are present. Unset strings and the payload read null; unset ints read 0 and the flag
 * reads false.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class NewLoginBean implements Serializable{
    /**
     * Null until setData is called, so check it before reading any nested value.
     */
    private LoginData data;
    private int code;
    private String codeText;

    public static class LoginData implements Serializable{
        private String userName;
        private String loginAccount;
        private String userId;
        private String sid;
        private int registerRoleTypeId;
        private int userStatus;
        private int constructionMemberType;

        /**
         * Its accessors are isHasReceiveOrderPrivilege and setHasReceiveOrderPrivilege, so the
         * bean property derived from them is hasReceiveOrderPrivilege, matching the field.
         */
        private boolean hasReceiveOrderPrivilege;

        public int getConstructionMemberType() {
            return constructionMemberType;
        }

        public String getLoginAccount() {
            return loginAccount;
        }

        public int getRegisterRoleTypeId() {
            return registerRoleTypeId;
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

        public void setConstructionMemberType(int constructionMemberType) {
            this.constructionMemberType = constructionMemberType;
        }

        public void setHasReceiveOrderPrivilege(boolean hasReceiveOrderPrivilege) {
            this.hasReceiveOrderPrivilege = hasReceiveOrderPrivilege;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }

        public void setRegisterRoleTypeId(int registerRoleTypeId) {
            this.registerRoleTypeId = registerRoleTypeId;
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
}
