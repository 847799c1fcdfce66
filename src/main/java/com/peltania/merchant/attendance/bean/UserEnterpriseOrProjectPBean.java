/*
 * Holds a user id, a type and a name string, all set together by the only constructor and
 * changeable through setters.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class UserEnterpriseOrProjectPBean implements Serializable {

    private int userId;
    private int type;
    /**
     * The only reference field, so it can be null. The constructor stores whatever string it
     * receives without checking.
     */
    private String projectOrCompanyName;

    /**
     * No no-arg constructor exists, because declaring this one removes the default. userId and
     * type are both int, so swapping them still compiles.
     */
    public UserEnterpriseOrProjectPBean(int userId, int type, String projectOrCompanyName) {
        this.userId = userId;
        this.type = type;
        this.projectOrCompanyName = projectOrCompanyName;
    }

    public String getProjectOrCompanyName() {
        return projectOrCompanyName;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setProjectOrCompanyName(String projectOrCompanyName) {
        this.projectOrCompanyName = projectOrCompanyName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
