/*
 * Holds a user ID string and an int source code, set by the constructor and changeable through
 * setters; the class is Serializable.
 */
package com.peltania.merchant.bean;

import java.io.Serializable;

public class UserQueryPBean implements Serializable {

    private String userId;
    private int comeFrom;

    public UserQueryPBean(String userId, int comeFrom) {
        this.userId = userId;
        this.comeFrom = comeFrom;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
