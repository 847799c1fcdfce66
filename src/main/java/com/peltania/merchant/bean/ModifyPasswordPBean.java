/*
 * Holds a user id, the old and new password and a source value for a password change; it stores
 * them exactly as given and checks nothing.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class ModifyPasswordPBean implements Serializable {
    private String userId;
    private String oldPwd;
    private String newPwd;
    private int comeFrom;

    /**
     * There is no empty constructor, so every instance starts with all four values; the setters
     * can replace them afterwards.
     */
    public ModifyPasswordPBean(String userId, String oldPwd, String newPwd, int comeFrom) {
        this.userId = userId;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
