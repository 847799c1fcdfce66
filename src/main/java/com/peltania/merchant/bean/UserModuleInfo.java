/*
 * Carries a user's module context: user id, an int userType, an int userStatus, moduleId and
 * comeFrom, all set by the single constructor and each replaceable by its setter.
 */
package com.peltania.merchant.bean;

/**
 * 用户信息
 */

public class UserModuleInfo {

    private String userId;
    private int userType;
    private int userStatus;
    private String moduleId;

    private int comeFrom;

    /**
     * userType and userStatus are adjacent ints, so swapping them at a call site compiles and
     * stores each value in the other's field.
     */
    public UserModuleInfo(String userId, int userType, int userStatus, String moduleId, int comeFrom){
        this.userId =userId;
        this.userType =userType;
        this.userStatus =userStatus;
        this.moduleId =moduleId;
        this.comeFrom =comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
