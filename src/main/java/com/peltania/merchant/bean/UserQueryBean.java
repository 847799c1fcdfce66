/*
 * Holds a user-query result: an int code, a code text and a UserData payload with profile and
 * company strings plus a list of RoleInfo roles. No class here declares a constructor, so each
 * starts with code 0 and every reference field null, and is filled only through setters. Both
 * nested classes are static and Serializable, so a UserData or RoleInfo can be created and
 * serialized on its own, without an outer instance.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class UserQueryBean implements Serializable{

    /**
     * code and codeText sit beside data with nothing linking them, so data may be null whatever
     * code holds.
     */
    private int code;
    private String codeText;
    private UserData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public UserData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * Fourteen fields, thirteen Strings and one list; getters return them directly, so any field
     * never set reads as null and needs checking before use.
     */
    public static class UserData implements Serializable {

        private String userName;
        private String myImgUrl;
        private String companyName;
        private String qrCodeUrl;
        /**
         * mobile and phone are separate fields; neither is formatted or validated here.
         */
        private String mobile;
        private String position;
        private String profilePhotoUrl;
        private String phone;
        private String companyAddress;
        private String companySite;
        private String email;
        private String englishName;
        private String detail;
        /**
         * roleList stays null until setRoleList is called, and both an empty list and a null one
         * are possible values.
         */
        private List<RoleInfo> roleList;

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanySite() {
            return companySite;
        }

        public String getDetail() {
            return detail;
        }

        public String getEmail() {
            return email;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMyImgUrl() {
            return myImgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getProfilePhotoUrl() {
            return profilePhotoUrl;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public List<RoleInfo> getRoleList() {
            return roleList;
        }

        public String getUserName() {
            return userName;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanySite(String companySite) {
            this.companySite = companySite;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMyImgUrl(String myImgUrl) {
            this.myImgUrl = myImgUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProfilePhotoUrl(String profilePhotoUrl) {
            this.profilePhotoUrl = profilePhotoUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getRoleList.
         */
        public void setRoleList(List<RoleInfo> roleList) {
            this.roleList = roleList;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * One role entry: an int id, 0 until set, and a role name string.
         */
        public static class RoleInfo implements Serializable {

            private int id;
            private String roleName;

            public int getId() {
                return id;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
}
