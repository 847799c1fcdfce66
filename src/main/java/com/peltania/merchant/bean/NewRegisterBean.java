/*
 * Holds a registration response: a code and text, plus a RegisterData payload. The payload carries
 * the account, session id, user id, user and auth status, lists of role ids and shop ids, the
 * registered role type and the member type. Each accessor hands out or stores the reference it was
 * given, so the lists are shared with whoever set or reads them.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class NewRegisterBean implements Serializable{
    /**
     * Null until setData is called, so check it before reading the nested values.
     */
    private RegisterData data;
    private int code;
    private String codeText;

    public static class RegisterData implements Serializable{
        private String loginAccount;
        private String sid;
        private String userId;
        private int userStatus;

        private int userAuthStatus;
        /**
         * roleList and shopIdList are returned as the same List objects that were set, not copies,
         * so a caller that changes them changes this bean. Both stay null if never set.
         */
        private List<Integer> roleList;
        private List<Integer> shopIdList;

        /**
         * registerRoleTypeId and constructionMemberType read 0 when unset, the same as an explicit
         * 0.
         */
        private int registerRoleTypeId;

        private int constructionMemberType;

        public int getConstructionMemberType() {
            return constructionMemberType;
        }

        public String getLoginAccount() {
            return loginAccount;
        }

        public int getRegisterRoleTypeId() {
            return registerRoleTypeId;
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

        public int getUserAuthStatus() {
            return userAuthStatus;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setConstructionMemberType(int constructionMemberType) {
            this.constructionMemberType = constructionMemberType;
        }

        public void setLoginAccount(String loginAccount) {
            this.loginAccount = loginAccount;
        }

        public void setRegisterRoleTypeId(int registerRoleTypeId) {
            this.registerRoleTypeId = registerRoleTypeId;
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

        public void setUserAuthStatus(int userAuthStatus) {
            this.userAuthStatus = userAuthStatus;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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
}
